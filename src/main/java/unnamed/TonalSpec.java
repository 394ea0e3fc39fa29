package unnamed;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

/**
 * One palette of a colour scheme: the seed's hue turned by hueShift, at a fixed chroma or (when
 * chromaFactor is above 0) the seed's chroma times chromaFactor.
 */
public final class TonalSpec {
    /** Tones of the 12 shades 10, 50, 100, 200 ... 900, 1000. */
    public static final float[] TONES = {99f, 95f, 90f, 80f, 70f, 60f, 49.6f, 40f, 30f, 20f, 10f, 0f};
    public final float hueShift, chroma, chromaFactor;

    public TonalSpec(float hueShift, float chroma, float chromaFactor) {
        this.hueShift = hueShift;
        this.chroma = chroma;
        this.chromaFactor = chromaFactor;
    }

    public ArrayList<Integer> shades(ColorHct seed) {
        float hue = ((seed.hue + hueShift) % 360f + 360f) % 360f;
        float c = chromaFactor > 0f ? seed.chroma * chromaFactor : chroma;
        ArrayList<Integer> shades = new ArrayList<>(TONES.length);
        for (float tone : TONES) {
            shades.add(ColorUtils.M3HCTToColor(hue, c, tone));
        }
        return shades;
    }
}
