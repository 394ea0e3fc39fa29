package unnamed;

/** A leaf that drifts across the screen from left to right as it falls. */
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
