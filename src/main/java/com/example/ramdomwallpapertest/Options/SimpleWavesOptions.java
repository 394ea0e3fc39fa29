/*
 * Holds a colour index and a rotate flag on top of a background layout; getBaseLayout delegates to
 * BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class SimpleWavesOptions extends BackgroundBasedOptions {

    public static Bitmap getBaseLayout(Rect m, int[] colors, Map<String, Integer> ranges, Context context) {
        return BaseLayoutCreator.createBaseLayout(m, colors, ranges, context);
    }

    public int colorIndex;

    public boolean rotate;

    @Override
    public Options mutate(Context c) {
        // Only the colour settings and base bitmap creator carry over, so colorIndex and rotate
        // are reset to 0 and false.
        SimpleWavesOptions res = new SimpleWavesOptions();
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        res.baseBitmapCreator = this.baseBitmapCreator;
        return res;
    }
}
