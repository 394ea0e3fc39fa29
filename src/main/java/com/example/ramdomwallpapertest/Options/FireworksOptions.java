/*
 * Offsets, radii, a colour index and an x position for a background-based generator; getBaseLayout
 * delegates to BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class FireworksOptions extends BackgroundBasedOptions {


    public float[] offsetX,offsetY;
    public int colorIndex;
    public int[] radius;
    public int x;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    public FireworksOptions() {
        super();
    }

    @Override
    public Options mutate(Context context) {
        // The copy keeps only the colour counts and base creator; the offsets and radii are null,
        // and colorIndex and x are 0.
        FireworksOptions newOptions = new FireworksOptions();
        newOptions.colorsCount = this.colorsCount;
        newOptions.strictColorsCount = this.strictColorsCount;
        newOptions.baseBitmapCreator = this.baseBitmapCreator;
        return newOptions;
    }
}
