package unnamed;

/** A small particle of the trail behind a head particle; mode 1 rises (lamp sparks), 2 falls. */
public class TrailParticle extends Particle {
    public final int mode;

    public TrailParticle(int[] textureIds, int[] textureWidths, int[] textureHeights, int mode) {
        super(textureIds, textureWidths, textureHeights);
        this.mode = mode;
    }

    @Override
    public void initY() {
        if (mode == 1) {
            float start = startY;
            startY = endY;
            endY = start;
        }
    }

    @Override
    public void initScale() {
        startScale = randomBetween(0.3f, 0.6f);
        endScale = 0.1f;
    }
}
