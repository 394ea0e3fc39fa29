/*
 * Holds per-element arrays and flags for a colorful gradient layout, hands base bitmap creation to
 * BaseLayoutCreator, and builds mutated copies. The copies carry over only the shared color
 * settings and the bitmap creator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class GradientColorfulOptions extends BackgroundBasedOptions {
    public int[] centerXs;
    public int[] centerYs;
    public int colorIndex;
    public int[] radius;
    public int[] rotateXs;
    public int[] rotateYs;
    public boolean rotate;

    /**
     * Forwards the bounds, palette, integer parameter map and context unchanged to
     * BaseLayoutCreator.createBaseLayout and returns whatever bitmap it builds.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * The copy keeps colorsCount, strictColorsCount and baseBitmapCreator. Centers, radii,
     * rotation values and colorIndex are left at Java defaults (0, null, false).
     */
    @Override // com.example.ramdomwallpapertest.Options.Options
    public Options mutate(Context context) {
        GradientColorfulOptions gradientColorfulOptions = new GradientColorfulOptions();
        gradientColorfulOptions.colorsCount = this.colorsCount;
        gradientColorfulOptions.strictColorsCount = this.strictColorsCount;
        gradientColorfulOptions.baseBitmapCreator = this.baseBitmapCreator;
        return gradientColorfulOptions;
    }
}
