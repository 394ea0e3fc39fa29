/*
 * Builds particles from the same array inputs, and the mode fixed at construction chooses the
 * particle type and flag.
 */
package unnamed;

import java.util.Arrays;

public final class SegmentFactory extends ParticleFactory {
    public final int mode;

    public SegmentFactory(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Particle create(int[] a, int[] b, int[] c, int d, int[] e) {
        switch (this.mode) {
            case 0:
                return new SegmentParticle(a, b, c, d, e, true, 0);
            case 1:
                return new SegmentParticle(a, b, c, d, e, true, 1);
            case 2:
                // Mode 2 with d of 3 or more builds a BlossomParticle from one element of a, b and
                // c at index e[d]: with e[3] = 7, each copy is the range 7 to 8, which holds
                // element 7 alone.
                if (d < 3) {
                    return new SegmentParticle(a, b, c, d, e, true, 1);
                } else {
                    int from = e[d];
                    int to = from + 1;
                    return new BlossomParticle(Arrays.copyOfRange(a, from, to),
                            Arrays.copyOfRange(b, from, to),
                            Arrays.copyOfRange(c, from, to),
                            4);

                }
            default:
                return new BlossomParticle(a, b, c, d, e, true);
        }
    }
}
