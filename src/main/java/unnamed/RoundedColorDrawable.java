package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/** A white rounded rectangle with the given corner radius in pixels, the frame of a colour swatch. */
public final class RoundedColorDrawable extends GradientDrawable {
    public RoundedColorDrawable(int radius) {
        setColor(Color.WHITE);
        setCornerRadius(radius);
    }
}
