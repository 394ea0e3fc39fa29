/*
 * Holds per-point centers, colors, direction flags and connection counts, plus a point count, for
 * a light point layout. mutate keeps the point count and color settings.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class LightPointOptions extends BackgroundBasedOptions {
    public int[] connectNum;
    public int[] pointColor;
    public boolean[] pointDown;
    public int pointNum;
    public int[] xCenters;
    public int[] yCenters;

    /**
     * Forwards the arguments unchanged to BaseLayoutCreator.createBaseLayout and returns its
     * bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * pointNum carries over, but the per-point arrays are left null. Their entries must be created
     * again for the copy.
     */
    @Override
    public Options mutate(Context context) {
        LightPointOptions lightPointOptions = new LightPointOptions();
        lightPointOptions.colorsCount = this.colorsCount;
        lightPointOptions.strictColorsCount = this.strictColorsCount;
        lightPointOptions.baseBitmapCreator = this.baseBitmapCreator;
        lightPointOptions.pointNum = this.pointNum;
        return lightPointOptions;
    }
}
