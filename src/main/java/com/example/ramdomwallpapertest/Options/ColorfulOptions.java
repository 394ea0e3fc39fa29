/*
 * A colour index and a set of Path objects for a background-based generator; getBaseLayout
 * delegates to BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class ColorfulOptions extends BackgroundBasedOptions {
    public int colorIndex;
    public Path[] paths;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    public ColorfulOptions() {
        super();
    }

    @Override
    public Options mutate(Context context) {
        // Only the colour counts and base creator carry over; paths starts as null and colorIndex
        // as 0.
        ColorfulOptions newOptions = new ColorfulOptions();
        newOptions.colorsCount = this.colorsCount;
        newOptions.strictColorsCount = this.strictColorsCount;
        newOptions.baseBitmapCreator = this.baseBitmapCreator;
        return newOptions;
    }
}
