package unnamed;

import android.graphics.Bitmap;

/**
 * One picture of a parallax wallpaper and how it follows the tilt: offsetX/Y how far it moves
 * (-3..3; deeper layers more), uvX/Y a shift of the picture inside the layer (-1..1),
 * angleX/Y how far it turns (degrees, -90..90), hasMask whether it is cut out by a mask.
 */
public final class ParallaxLayer {
    public final String path;
    public Bitmap bitmap;
    public int textureId;
    public float offsetX, offsetY, uvX, uvY, angleX, angleY;
    public boolean hasMask;

    public ParallaxLayer(String path, float depth, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
        this.offsetX = depth;
        this.offsetY = depth;
    }
}
