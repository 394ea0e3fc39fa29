/*
 * Adds spiral petal parameters to the splatter settings. mutate copies the inherited grid, angle,
 * blur and layout fields, then jitters each petal parameter within fixed bounds through small
 * clamp and normalize helpers. defaults builds a fixed starting instance.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import unnamed.BitmapLoader;

public class SpiralPetalOptions extends SplatterPixelsOptions {

    public int ringsCount;
    public int armsCount;
    public int startAngleDeg;
    public boolean clockwise;
    public int petalSpacingPx;
    public float radiusCoeff;
    public String typefacePath;

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative remainder is shifted up by 360: -15
     * gives 345, and 370 gives 10.
     */
    private static int normalizeAngleDeg(int angle) {
        int mod = angle % 360;
        return mod < 0 ? mod + 360 : mod;
    }

    /**
     * Moves value by up to ratio times itself (at least 1), then clamps. For armsCount 5 with
     * 0.15, floor(0.75) is 0, so the amplitude becomes 1 and the result is 4..6 within 3..8.
     */
    private static int jitterInt(int value, int minValue, int maxValue, float ratio) {
        int amplitude = Math.max(1, (int) Math.floor(value * ratio));
        int delta = BitmapLoader.randomInt(-amplitude, amplitude);
        return clamp(value + delta, minValue, maxValue);
    }

    @Override
    public Options mutate(Context c) {
        SpiralPetalOptions res = new SpiralPetalOptions();

        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;

        res.gridSize = this.gridSize;
        res.angle = this.angle;
        res.blur = this.blur;
        res.baseLayout = this.baseLayout;
        res.backgroundCreatorOptions = this.backgroundCreatorOptions;

        // A ringsCount of 1 gives amplitude 1, so 0..2, clamped to 1..2.
        res.ringsCount = jitterInt(this.ringsCount, 1, 2, 0.15f);
        res.armsCount = jitterInt(this.armsCount, 3, 8, 0.15f);
        res.startAngleDeg = normalizeAngleDeg(this.startAngleDeg + BitmapLoader.randomInt(-20, 20));
        // Drawn fresh each time, not taken from this instance.
        res.clockwise = BitmapLoader.randomBoolean();
        // 30 with ratio 0.2 gives amplitude 6, so the result is 24..36.
        res.petalSpacingPx = jitterInt(this.petalSpacingPx, 10, 100, 0.2f);
        float coeff = this.radiusCoeff;
        // scale is 0.80..1.20 in steps of 0.01; for example, 1.0 * 1.2 gives 1.2, which then
        // passes the 0.5..2.0 clamp.
        float scale = 1f + BitmapLoader.randomInt(-20, 20) / 100f;
        res.radiusCoeff = clamp(coeff * scale, 0.5f, 2.0f);

        // splats is not copied and starts as the empty map from its initializer.
        res.typefacePath = this.typefacePath;

        return res;
    }

    /**
     * The Context is not read; gridSize comes from getGridSize, which returns 100.
     */
    public static SpiralPetalOptions defaults(Context c) {
        SpiralPetalOptions o = new SpiralPetalOptions();
        o.colorsCount = 4;
        o.strictColorsCount = true;
        o.gridSize = getGridSize();
        o.angle = 0;
        o.blur = true;
        o.ringsCount = 1;
        o.armsCount = 5;
        o.startAngleDeg = 0;
        o.clockwise = false;
        o.petalSpacingPx = 30;
        o.radiusCoeff = 1f;
        o.typefacePath = "fonts/flowery.ttf";
        return o;
    }
}
