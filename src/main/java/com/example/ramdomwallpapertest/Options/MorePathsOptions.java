/*
 * Holds line and point counts, per-line point coordinates, an offset, a color index, a blur index
 * and a gradient flag for a multi-path layout. mutate keeps the color settings, bitmap creator,
 * gradient flag and blur index.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class MorePathsOptions extends BackgroundBasedOptions {
    public boolean backgroundGradient;
    public int colorIndex;
    public int lineCount;
    public int offset;
    public int[] pointCount;
    public int[][] pointsX;
    public int[][] pointsY;
    /**
     * Starts at 0 unless it is set elsewhere, and mutate passes it on unchanged.
     */
    public int randomBlurIndex = 0;

    /**
     * Forwards the arguments unchanged to BaseLayoutCreator.createBaseLayout and returns its
     * bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * The copy keeps backgroundGradient and randomBlurIndex. The counts, offset, colorIndex and
     * the pointsX and pointsY grids are reset to defaults.
     */
    @Override
    public Options mutate(Context context) {
        MorePathsOptions morePathsOptions = new MorePathsOptions();
        morePathsOptions.colorsCount = this.colorsCount;
        morePathsOptions.strictColorsCount = this.strictColorsCount;
        morePathsOptions.baseBitmapCreator = this.baseBitmapCreator;
        morePathsOptions.backgroundGradient = this.backgroundGradient;
        morePathsOptions.randomBlurIndex = this.randomBlurIndex;
        return morePathsOptions;
    }
}
