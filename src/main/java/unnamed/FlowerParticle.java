package unnamed;

/** A flower that falls turning slowly; stopRequested ends the shape particles (MorphPathIndicator). */
public class FlowerParticle extends Particle {
    public static boolean stopRequested;
    /** A flag that nothing reads. */
    public static boolean enabled;

    public FlowerParticle(int[] textureIds, int[] textureWidths, int[] textureHeights) {
        super(textureIds, textureWidths, textureHeights);
    }

    @Override
    public void initRotation() {
        endRotation = startRotation + 90f;
    }
}
