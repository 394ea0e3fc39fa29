package unnamed;

/** A particle whose fall follows the effect's rotation state (the renderer hands it over each frame). */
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
