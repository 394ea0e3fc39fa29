/*
 * A colour index for a background-based generator; getBaseLayout delegates to BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class GradientCircleOptions extends BackgroundBasedOptions {
    public int colorIndex;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    public GradientCircleOptions() {
        super();
    }

    @Override
    public Options mutate(Context context) {
        // Only the colour counts and base creator carry over; colorIndex resets to 0 and the
        // background creator strings stay null.
        GradientCircleOptions newOptions = new GradientCircleOptions();
        newOptions.colorsCount = this.colorsCount;
        newOptions.strictColorsCount = this.strictColorsCount;
        newOptions.baseBitmapCreator = this.baseBitmapCreator;
        return newOptions;
    }
}
