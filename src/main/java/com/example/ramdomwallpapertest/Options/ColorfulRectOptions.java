/*
 * A line count plus per-line length, radius, position, width, side and background-radius arrays;
 * getBaseLayout delegates to BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class ColorfulRectOptions extends BackgroundBasedOptions {
    public int lineCount;
    public int[] lineLong;
    public int[] radius;
    public int[] rectX,rectWidth;
    public int colorIndex;
    public boolean[] left;
    public int[] bgRadius;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    public ColorfulRectOptions() {
        super();
    }

    @Override
    public Options mutate(Context context) {
        // lineCount is kept, but every per-line array is null in the copy, so the arrays no longer
        // match lineCount.
        ColorfulRectOptions newOptions = new ColorfulRectOptions();
        newOptions.colorsCount = this.colorsCount;
        newOptions.strictColorsCount = this.strictColorsCount;
        newOptions.baseBitmapCreator = this.baseBitmapCreator;
        newOptions.lineCount = this.lineCount;
        return newOptions;
    }
}
