/*
 * Holds wall wallpaper settings; getBaseLayout passes background creation straight to
 * BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class WallOptions extends BackgroundBasedOptions {

    public int centerWidth;
    public int lineCount;
    public int empty;
    public int bottom;

    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> bitmapCache, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, bitmapCache, context);
    }

    @Override
    public Options mutate(Context context) {
        // The copy keeps only the color counts and the base bitmap creator, and nothing new is
        // drawn. centerWidth, lineCount, empty and bottom start at 0 in it.
        Options options = new WallOptions();
        options.colorsCount = this.colorsCount;
        options.strictColorsCount = this.strictColorsCount;
        options.baseBitmapCreator = this.baseBitmapCreator;
        return options;
    }
}
