package unnamed;

/** A falling leaf, mirrored at random unless flipEnabled is off. Written from EffectRenderer and the particle kinds that call it (the body is not in the first commit). */
public class LeafParticle extends BlossomParticle {
    public boolean flipEnabled = true;

    public LeafParticle(int[] textureIds, int[] textureWidths, int[] textureHeights, int mode) {
        super(textureIds, textureWidths, textureHeights, mode);
    }

    @Override
    public void resetFlip() {
        if (flipEnabled) {
            super.resetFlip();
        } else {
            flippedX = flippedY = false;
        }
    }
}
