package unnamed;

/**
 * Falling blossom. mode picks the path: 0 floats up (dandelion seeds), 1 falls straight, 2 leads a
 * trail from the top corner, 3 falls with a sway, 4 is one typed petal. The typed form draws the
 * texture textureIndexes[type].
 */
public class BlossomParticle extends RotatingParticle {
    public final int mode;

    public BlossomParticle(int[] textureIds, int[] textureWidths, int[] textureHeights, int mode) {
        super(textureIds, textureWidths, textureHeights);
        this.mode = mode;
    }

    public BlossomParticle(int[] textureIds, int[] textureWidths, int[] textureHeights, int type, int[] textureIndexes, boolean fixedTexture) {
        this(textureIds, textureWidths, textureHeights, 4);
        this.fixedTexture = fixedTexture;
        this.textureIndex = textureIndexes[type];
    }

    @Override
    public void initY() {
        if (mode == 0) {
            float start = startY;
            startY = endY;
            endY = start;
        } else if (mode == 2) {
            startX = -rangeX;
            endX = rangeX;
        }
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        if (mode == 3) {
            currentX += (float) Math.sin(progress * Math.PI * 4) * rangeX * 0.1f;
        }
    }
}
