/*
 * Wraps two platform constructors, BlendModeColorFilter and the copying WindowInsets.Builder, as
 * static factories; both platform classes exist from API level 29.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.WindowInsets;

 public abstract class GraphicsCompat {

    public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }


    public static WindowInsets.Builder createInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
