/*
 * Grid, shape and rotation settings; mutate keeps the density level, takes a new time seed and
 * rerolls the rest.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class BauhausOptions extends Options {
    public int densityLevel = 2;
    public long seed = System.currentTimeMillis();
    public int gridSize = 4;
    public int shapeCombo = 0;
    public int rotation = 45;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    @Override
    public Options mutate(Context context) {
        BauhausOptions newOptions = new BauhausOptions();
        newOptions.densityLevel = densityLevel;
        newOptions.seed = System.currentTimeMillis();
        // The (int) cast truncates toward zero, so the step is -2 to 1 with 0 most likely; the
        // result is then clamped to 2..8.
        newOptions.gridSize = Math.max(2, Math.min(8,
                gridSize + (int)(Math.random() * 4 - 2)));
        // shapeCombo is drawn from 0 to 5 and rotation is a multiple of 45 from 0 to 315, both
        // independent of the current values.
        newOptions.shapeCombo = (int)(Math.random() * 6);
        newOptions.rotation = (int)(Math.random() * 8) * 45;
        return newOptions;
    }
}
