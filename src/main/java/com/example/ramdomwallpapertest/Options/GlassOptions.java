/*
 * Density and seed for a generator; getBaseLayout delegates to BaseLayoutCreator, and mutate
 * returns new options with a fresh seed.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class GlassOptions extends Options {
    public int densityLevel = 2;
    public long seed = System.currentTimeMillis();

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    @Override
    public Options mutate(Context context) {
        GlassOptions newOptions = new GlassOptions();
        // From 1, a step of -1 clamps back to 1, so the result is 1 or 2.
        newOptions.densityLevel = Math.max(1, Math.min(3,
                densityLevel + (int)(Math.random() * 3) - 1));
        newOptions.seed = System.currentTimeMillis();
        return newOptions;
    }

}
