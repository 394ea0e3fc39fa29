package unnamed;

/** A particle whose fall follows the effect's rotation state (the renderer hands it over each frame). Written from EffectRenderer and the particle kinds that call it (the body is not in the first commit). */
public class RotatingParticle extends Particle {
    public RotatingParticle(int[] textureIds, int[] textureWidths, int[] textureHeights) {
        super(textureIds, textureWidths, textureHeights);
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        currentX += rotationState * easedProgress * rangeX;
    }
}
