package unnamed;

/** A leaf that drifts across the screen from left to right as it falls. Written from EffectRenderer and the particle kinds that call it (the body is not in the first commit). */
public class DriftParticle extends Particle {
    public DriftParticle(int[] textureIds, int[] textureWidths, int[] textureHeights) {
        super(textureIds, textureWidths, textureHeights);
    }

    @Override
    public void initX() {
        startX = -rangeX * 1.2f + startX / 2f;
        endX = rangeX * 1.2f;
    }
}
