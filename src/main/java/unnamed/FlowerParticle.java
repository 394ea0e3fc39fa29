package unnamed;

/** A flower that falls turning slowly; stopRequested ends the shape particles (MorphPathIndicator). Written from EffectRenderer and the particle kinds that call it (the body is not in the first commit). */
public class FlowerParticle extends Particle {
    public static boolean stopRequested;
    /** Cleared by TaskRunnable2 kind 7; nothing in the first commit reads it. */
    public static boolean enabled;

    public FlowerParticle(int[] textureIds, int[] textureWidths, int[] textureHeights) {
        super(textureIds, textureWidths, textureHeights);
    }

    @Override
    public void initRotation() {
        endRotation = startRotation + 90f;
    }
}
