/*
 * Holds several center points, two x/y pairs, a color index and a colorful flag for a half-circle
 * layout. BaseLayoutCreator builds the base bitmap, and mutate creates a copy that retains only
 * colorsCount, strictColorsCount and baseBitmapCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class HalfCircleOptions extends BackgroundBasedOptions {
    public int centerX;
    public int centerX1;
    public int centerX2;
    public int centerX3;
    public int centerX4;

    public int centerY;
    public int centerY1;
    public int centerY2;
    public int centerY3;
    public int centerY4;

    public int colorIndex;
    public boolean colorful;

    public int x1;
    public int x2;

    public int y1;
    public int y2;

    /**
     * Hands all arguments unchanged to BaseLayoutCreator.createBaseLayout and returns the bitmap
     * it creates.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * Every center, x/y pair and colorIndex in the copy is 0, and colorful is false.
     */
    @Override
    public Options mutate(Context context) {
        HalfCircleOptions halfCircleOptions = new HalfCircleOptions();
        halfCircleOptions.colorsCount = this.colorsCount;
        halfCircleOptions.strictColorsCount = this.strictColorsCount;
        halfCircleOptions.baseBitmapCreator = this.baseBitmapCreator;
        return halfCircleOptions;
    }
}
