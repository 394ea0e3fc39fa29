/*
 * Holds blur bounds, coordinates, a type, a blur type and a color index for a frosted layout. The
 * base bitmap comes from BaseLayoutCreator, and mutate produces a copy that keeps only
 * colorsCount, strictColorsCount and baseBitmapCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class GroundGlassOptions extends BackgroundBasedOptions {
    public int colorIndex;
    public float blurX1;
    public float blurX2;
    public float blurY1;
    public float blurY2;
    public int type;
    public float x1;
    public float x2;
    public float y1;
    public float y2;
    public int blurType;

    /**
     * Forwards its arguments unchanged to BaseLayoutCreator.createBaseLayout and returns the
     * resulting bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * All float coordinates in the copy start at 0f, and type, blurType and colorIndex start at 0.
     */
    @Override
    public Options mutate(Context context) {
        GroundGlassOptions groundGlassOptions = new GroundGlassOptions();
        groundGlassOptions.colorsCount = this.colorsCount;
        groundGlassOptions.strictColorsCount = this.strictColorsCount;
        groundGlassOptions.baseBitmapCreator = this.baseBitmapCreator;
        return groundGlassOptions;
    }
}
