/*
 * Immutable hue, chroma and tone triple, built only by fromInt, which has androidx ColorUtils
 * write the three values into an array.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/** A colour as Material hue, chroma and tone. */
public final class ColorHct {
    public final float hue, chroma, tone;

    private ColorHct(float hue, float chroma, float tone) {
        this.hue = hue;
        this.chroma = chroma;
        this.tone = tone;
    }

    public static ColorHct fromInt(int argb) {
        float[] hct = new float[3];
        // ColorUtils fills the array in the order hue, chroma, tone.
        ColorUtils.colorToM3HCT(argb, hct);
        return new ColorHct(hct[0], hct[1], hct[2]);
    }
}
