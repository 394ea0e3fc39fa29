/*
 * Holds the settings for a wave wallpaper: a step, a wave count, per-wave arrays of x offset,
 * height factor, stroke width and frequency, and background flags. Static helpers draw each random
 * value. mutate builds a copy that re-draws some of these values, and when it refills the arrays
 * it gives them one entry per wave.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.BaseLayoutCreator;

public class WaveOptions extends BackgroundBasedOptions {
    public int step;
    public int wavesCount;
    public int[] xOffsets;
    public double[] heightFactors;
    public int[] strokeWidths;
    public double[] frequencies;
    /**
     * Gson stores this flag and the two background flags under the short keys bts, bb and wb.
     */
    @SerializedName("bts")
    public boolean blackThinStroke;
    public boolean plainBackground;
    /**
     * mutate does not copy baseLayout, so a mutated copy starts with it null.
     */
    public Bitmap baseLayout;
    @SerializedName("bb")
    public boolean blackBackground;
    @SerializedName("wb")
    public boolean whiteBackground;

    public static int getStep() {
        return BitmapLoader.randomInt(10, 20);
    }

    public static int getWavesCount() {
        return BitmapLoader.randomInt(1, 5);
    }

    public static int getXOffset() {
        return BitmapLoader.randomInt(0, 500);
    }

    public static double getHeightFactor() {
        // The value is drawn in tenths, so a draw of 95 gives 9.5.
        return (double) BitmapLoader.randomInt(60, 160) / 10;
    }

    public static int getStrokeWidth() {
        return BitmapLoader.randomInt(2, 5);
    }

    public static double getFrequency() {
        // The value is drawn in thousandths, so a draw of 7 gives 0.007.
        return (double) BitmapLoader.randomInt(3, 10) / 1000;
    }

    public static boolean getBlackThinStroke() {
        return BitmapLoader.chance(0.5f);
    }

    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> bitmapCache, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, bitmapCache, context);
    }

    @Override
    public Options mutate(Context context) {
        WaveOptions options = new WaveOptions();
        options.colorsCount = this.colorsCount;
        options.strictColorsCount = this.strictColorsCount;
        options.step = this.step;
        options.wavesCount = this.wavesCount;
        // These arrays are shared by reference with this object until the block below replaces
        // them.
        options.xOffsets = this.xOffsets;
        options.heightFactors = this.heightFactors;
        options.strokeWidths = this.strokeWidths;
        options.frequencies = this.frequencies;
        options.plainBackground = this.plainBackground;
        options.blackBackground = this.blackBackground;
        options.whiteBackground = this.whiteBackground;
        options.blackThinStroke = this.blackThinStroke;

        if (BitmapLoader.chance(0.6f)) {
            options.step = getStep();
        }
        // wavesCount can change here on its own. If the array block below is then skipped, the
        // copy keeps the old arrays at their old lengths.
        if (BitmapLoader.chance(0.6f)) {
            options.wavesCount = getWavesCount();
        }
        if (BitmapLoader.chance(0.3f)) {
            options.blackThinStroke = getBlackThinStroke();
        }
        if (BitmapLoader.chance(0.6f)) {
            // heightFactors is copied at its old length, so its index below wraps by its own
            // length; the other three arrays are exactly wavesCount long.
            options.heightFactors = options.heightFactors.clone();
            // Take an old heightFactors length of 3 and a wavesCount of 5. The loop writes
            // heightFactors indexes 0, 1, 2, 0, 1, so entries 0 and 1 are drawn twice and keep the
            // second value. The new arrays have exactly wavesCount entries, so the modulo leaves i
            // unchanged for them.
            options.xOffsets = new int[options.wavesCount];
            options.strokeWidths = new int[options.wavesCount];
            options.frequencies = new double[options.wavesCount];
            for (int i = 0; i < options.wavesCount; i++) {
                options.heightFactors[i % options.heightFactors.length] = getHeightFactor();
                options.xOffsets[i % options.xOffsets.length] = getXOffset();
                options.strokeWidths[i % options.strokeWidths.length] = getStrokeWidth();
                options.frequencies[i % options.frequencies.length] = getFrequency();
            }
        }
        return options;
    }
}
