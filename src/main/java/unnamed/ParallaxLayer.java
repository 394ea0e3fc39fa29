package unnamed;

import android.graphics.Bitmap;

/** One picture of a parallax wallpaper; deeper layers (larger depth) move further with the tilt. */
public final class ParallaxLayer {
    public final String path;
    public final float depth;
    public Bitmap bitmap;
    public int textureId;

    public ParallaxLayer(String path, float depth, Bitmap bitmap) {
        this.path = path;
        this.depth = depth;
        this.bitmap = bitmap;
    }
}
