/*
 * Holds a color index and an array of android.graphics.Path for a light piping layout. The base
 * bitmap comes from BaseLayoutCreator, and mutate keeps only the color settings and bitmap
 * creator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class LightPipingOptions extends BackgroundBasedOptions {
    public int colorIndex;
    public Path[] paths;

    /**
     * Forwards the arguments unchanged to BaseLayoutCreator.createBaseLayout and returns its
     * bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * In the copy, paths is null and colorIndex is 0.
     */
    @Override
    public Options mutate(Context context) {
        LightPipingOptions lightPipingOptions = new LightPipingOptions();
        lightPipingOptions.colorsCount = this.colorsCount;
        lightPipingOptions.strictColorsCount = this.strictColorsCount;
        lightPipingOptions.baseBitmapCreator = this.baseBitmapCreator;
        return lightPipingOptions;
    }
}
