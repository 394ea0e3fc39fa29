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
        return BitmapLoader.randomInt(100, 150);
    }

    public static int[] getPulses() {
        int count = BitmapLoader.coinFlip() ? 1 : 2;

        int[] res = new int[count];

        for (int i = 0; i < count; i++) {
            res[i] = BitmapLoader.randomInt(180, 400);
        }
        return res;
    }

    /**
     * Returns a PulseOptions, so xStarts, yStarts, bitmaps and matrices are not carried over.
     */
    @Override
    public Options mutate(Context c) {
        PulseOptions res = new PulseOptions();

        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;



        if (BitmapLoader.chance(0.3f)) {
            res.pulseWidth = getPulseWidth();
        }

        if (BitmapLoader.chance(0.3f)) {
            res.pulses = getPulses();
        }

        return res;
    }
}
