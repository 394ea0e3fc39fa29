/*
 * Static wrappers over androidx ColorUtils that replace a colour's alpha or measure the contrast
 * between two colours.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/** Colour helpers (androidx.core ColorUtils). */
public final class ColorMath {
    public static final int TRANSPARENT = 0;

    private ColorMath() {
    }

    public static int withAlpha(int color, int alpha) {
        // The given alpha, from 0 to 255, replaces the colour's own alpha.
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static double contrastRatio(int foreground, int background) {
        // contrast and contrastRatio call the same function; ColorUtils throws
        // IllegalArgumentException unless the background is opaque.
        return ColorUtils.calculateContrast(foreground, background);
    }

    public static double contrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, background);
    }
}
