package unnamed;

/** A typed particle falling in one of two lanes: side 0 keeps to the left half, 1 to the right. */
public class SegmentParticle extends BlossomParticle {
    public final int side;

    public SegmentParticle(int[] textureIds, int[] textureWidths, int[] textureHeights, int type, int[] textureIndexes, boolean fixedTexture, int side) {
        super(textureIds, textureWidths, textureHeights, type, textureIndexes, fixedTexture);
        this.side = side;
    }

    @Override
    public void initX() {
        startX = side == 0 ? -Math.abs(startX) : Math.abs(startX);
        endX = startX;
    }
}
