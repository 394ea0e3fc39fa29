/*
 * Per-bubble radius, shape, alpha and centre arrays plus gradient endpoints for a background-based
 * generator; getBaseLayout delegates to BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class BubbleOptions extends BackgroundBasedOptions {
    public int bubbleNum;
    public int[] radius;
    public int[] shape;

    public float[] alphas;

    public int[] yCenters, xCenters;

    public int gradientY1, gradientY2;

    public int gradientX1, gradientX2;
    public int colorIndex;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    public BubbleOptions() {
        super();
    }

    @Override
    public Options mutate(Context context) {
        // The copy keeps the colour counts, base creator and bubble count. Every per-bubble array
        // is null, and the gradient coordinates and colorIndex are 0.
        BubbleOptions newOptions = new BubbleOptions();
        newOptions.colorsCount = this.colorsCount;
        newOptions.strictColorsCount = this.strictColorsCount;
        newOptions.baseBitmapCreator = this.baseBitmapCreator;
        newOptions.bubbleNum = this.bubbleNum;
        return newOptions;
    }
}
