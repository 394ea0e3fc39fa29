/*
 * Star counts and line layout arrays for a background-based generator; getBaseLayout delegates to
 * BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class BlurOptions extends BackgroundBasedOptions {
    public int starNum;

    public boolean[] drawLineRate;

    public int[] xRadius;
    public int[] yCenters, xCenters;

    public Bitmap baseLayout;

    public int[] lineXOffsets,lineYOffsets;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    public BlurOptions() {
        super();
    }

    @Override
    public Options mutate(Context context) {
        // Only the colour counts, base creator and star count carry over; the per-star arrays,
        // line offsets and base layout stay null in the copy.
        BlurOptions newOptions = new BlurOptions();
        newOptions.colorsCount = this.colorsCount;
        newOptions.strictColorsCount = this.strictColorsCount;
        newOptions.baseBitmapCreator = this.baseBitmapCreator;
        newOptions.starNum = this.starNum;
        return newOptions;
    }

}
