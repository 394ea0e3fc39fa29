/*
 * Holds start coordinates, bitmaps and matrices for small triangles, plus two static generators.
 * mutate copies the instance without any random change.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import unnamed.BitmapLoader;

public class SmallTriangleOptions  extends Options {

    public int[] xStarts;
    public int[] yStarts;
    public Bitmap[] bitmaps;

    public Matrix[] matrices;

    public static int getPulseWidth() {
        // Width in 100..150.
        return BitmapLoader.randomInt(100, 150);
    }

    public static int[] getPulses() {
        // A coin flip picks one or two values, each in 180..400.
        int count = BitmapLoader.coinFlip() ? 1 : 2;

        int[] res = new int[count];

        for (int i = 0; i < count; i++) {
            res[i] = BitmapLoader.randomInt(180, 400);
        }
        return res;
    }

    /**
     * The colour settings, xStarts, yStarts, bitmaps and matrices are carried over.
     */
    @Override
    public Options mutate(Context c) {
        SmallTriangleOptions res = new SmallTriangleOptions();

        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        // All four arrays are shared by reference, and so are the Bitmap and Matrix objects they
        // hold.
        res.xStarts = this.xStarts;
        res.yStarts = this.yStarts;
        res.bitmaps = this.bitmaps;
        res.matrices = this.matrices;

        return res;
    }
}
