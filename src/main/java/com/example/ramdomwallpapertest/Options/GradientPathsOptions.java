/*
 * Holds curve, gradient and endpoint coordinates plus a rotate flag for a gradient path layout.
 * Base bitmap creation is handed to BaseLayoutCreator, and mutate builds a fresh copy that carries
 * over only the color settings and the bitmap creator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class GradientPathsOptions extends BackgroundBasedOptions {
    public boolean rotate;
    public int cubicX1;
    public int cubicX2;
    public int cubicY1;
    public int cubicY2;
    public int endY1;
    public int endY2;
    public int gradientX1;
    public int gradientX2;
    public int gradientY1;
    public int gradientY2;
    public int startY1;
    public int startY2;
    public int x1;
    public int x2;
    public int y1;
    public int y2;

    /**
     * Forwards all four arguments unchanged to BaseLayoutCreator.createBaseLayout and returns its
     * bitmap, so every options class using it produces the same base layout.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * Only colorsCount, strictColorsCount and baseBitmapCreator survive. Every cubic, gradient,
     * start, end and x/y coordinate is left at 0 and rotate is false in the copy.
     */
    @Override
    public Options mutate(Context context) {
        GradientPathsOptions gradientPathsOptions = new GradientPathsOptions();
        gradientPathsOptions.colorsCount = this.colorsCount;
        gradientPathsOptions.strictColorsCount = this.strictColorsCount;
        gradientPathsOptions.baseBitmapCreator = this.baseBitmapCreator;
        return gradientPathsOptions;
    }
}
