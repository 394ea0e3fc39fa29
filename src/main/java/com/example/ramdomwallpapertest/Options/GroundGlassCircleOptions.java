/*
 * Holds circle centers, radii, a count and a color index for a frosted circle layout.
 * BaseLayoutCreator supplies the base bitmap, and mutate returns a fresh copy that keeps only the
 * color settings and bitmap creator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class GroundGlassCircleOptions extends BackgroundBasedOptions {
    public int[] centerX;
    public int[] centerY;

    public int colorIndex;
    public int count;
    public int[] radius;

    /**
     * Forwards the arguments unchanged to BaseLayoutCreator.createBaseLayout and returns its
     * bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * The copy's centerX, centerY and radius arrays are null and count and colorIndex are 0.
     */
    @Override
    public Options mutate(Context context) {
        GroundGlassCircleOptions groundGlassCircleOptions = new GroundGlassCircleOptions();
        groundGlassCircleOptions.colorsCount = this.colorsCount;
        groundGlassCircleOptions.strictColorsCount = this.strictColorsCount;
        groundGlassCircleOptions.baseBitmapCreator = this.baseBitmapCreator;
        return groundGlassCircleOptions;
    }
}
