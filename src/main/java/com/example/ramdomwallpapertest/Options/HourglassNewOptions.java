/*
 * Holds three x values and a color index for an hourglass layout. The base bitmap comes from
 * BaseLayoutCreator, and mutate keeps only the color settings and bitmap creator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class HourglassNewOptions extends BackgroundBasedOptions {
    public int x1;
    public int x2;
    public int x3;
    public int colorIndex;

    /**
     * Passes its arguments unchanged to BaseLayoutCreator.createBaseLayout and returns the bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * x1, x2, x3 and colorIndex all start at 0 in the copy.
     */
    @Override
    public Options mutate(Context context) {
        HourglassNewOptions hourglassNewOptions = new HourglassNewOptions();
        hourglassNewOptions.colorsCount = this.colorsCount;
        hourglassNewOptions.strictColorsCount = this.strictColorsCount;
        hourglassNewOptions.baseBitmapCreator = this.baseBitmapCreator;
        return hourglassNewOptions;
    }
}
