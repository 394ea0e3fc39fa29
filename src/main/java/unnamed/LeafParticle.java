package unnamed;

/** A falling leaf, mirrored at random unless flipEnabled is off. */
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
