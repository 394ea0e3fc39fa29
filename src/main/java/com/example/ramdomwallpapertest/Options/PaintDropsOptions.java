/*
 * Holds an array of waves and a height for a paint drop drawing. Three static factories build 1 to
 * 3 random waves, each with its own ranges for width, offsets and height. mutate carries the wave
 * array over and sometimes replaces it with waves from the first factory.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import unnamed.BitmapLoader;

public class PaintDropsOptions extends Options {
    public double height;
    public PaintDropsWave[] waves;

    /**
     * Builds randomInt(1, 3) waves, each with a width from randomInt(50, 200), upper offsets
     * divided by 2 and lower offsets undivided. Only these fields are set: height stays 0f and
     * waveRadius stays null.
     */
    public static PaintDropsWave[] createWaves() {
        int count = BitmapLoader.randomInt(1, 3);
        PaintDropsWave[] paintDropsWaveArr = new PaintDropsWave[count];
        for (int i = 0; i < count; i++) {
            PaintDropsWave paintDropsWave = new PaintDropsWave();
            paintDropsWaveArr[i] = paintDropsWave;
            paintDropsWave.width = BitmapLoader.randomInt(50, 200);
            paintDropsWave.xStartOffset = 0;
            // Each array holds 50 entries. For example, a randomFloat() of 0.8 becomes 0.4 in
            // yUpOffsets, because getRandomOffsets divides it by 2.
            paintDropsWave.yUpOffsets = getRandomOffsets(50, 2);
            paintDropsWave.yDownOffsets = getRandomOffsets(50, 1);
        }
        return paintDropsWaveArr;
    }

    /**
     * Widths come from randomInt(100, 200). Upper offsets are divided by 5 and lower offsets by
     * 24, so a draw of 0.48 becomes 0.02 when divided by 24.
     */
    public static PaintDropsWave[] createWaves2() {
        int count = BitmapLoader.randomInt(1, 3);
        PaintDropsWave[] paintDropsWaveArr = new PaintDropsWave[count];
        for (int i = 0; i < count; i++) {
            PaintDropsWave paintDropsWave = new PaintDropsWave();
            paintDropsWaveArr[i] = paintDropsWave;
            paintDropsWave.width = BitmapLoader.randomInt(100, 200);
            paintDropsWave.xStartOffset = 0;
            paintDropsWave.yUpOffsets = getRandomOffsets(50, 5);
            paintDropsWave.yDownOffsets = getRandomOffsets(50, 24);
            // Height is randomInt(15, 25) scaled by 0.1f. For example, 20 gives 2.0.
            paintDropsWave.height = BitmapLoader.randomInt(15, 25) * 0.1f;
            paintDropsWave.waveRadius = new int[50];
            // Each of the 50 radii is drawn between half the wave's width and its full width. For
            // example, width 150 gives randomInt(75, 150).
            for (int j = 0; j < 50; j++) {
                int width = paintDropsWave.width;
                paintDropsWave.waveRadius[j] = BitmapLoader.randomInt(width / 2, width);
            }
        }
        return paintDropsWaveArr;
    }

    /**
     * Widths fall in a narrow band from randomInt(180, 200). Offsets are divided by 2 and 4, and
     * height is randomInt(20, 50) * 0.1f, so a draw of 35 gives 3.5.
     */
    public static PaintDropsWave[] createWaves3() {
        int count = BitmapLoader.randomInt(1, 3);
        PaintDropsWave[] paintDropsWaveArr = new PaintDropsWave[count];
        for (int i = 0; i < count; i++) {
            PaintDropsWave paintDropsWave = new PaintDropsWave();
            paintDropsWaveArr[i] = paintDropsWave;
            paintDropsWave.width = BitmapLoader.randomInt(180, 200);
            paintDropsWave.xStartOffset = 0;
            paintDropsWave.yUpOffsets = getRandomOffsets(50, 2);
            paintDropsWave.yDownOffsets = getRandomOffsets(50, 4);
            paintDropsWave.height = BitmapLoader.randomInt(20, 50) * 0.1f;
            paintDropsWave.waveRadius = new int[50];
            for (int j = 0; j < 50; j++) {
                int width = paintDropsWave.width;
                paintDropsWave.waveRadius[j] = BitmapLoader.randomInt(width / 2, width);
            }
        }
        return paintDropsWaveArr;
    }

    /**
     * Fills num entries, each an independent randomFloat() divided by denominator. Every entry is
     * therefore scaled down by the same factor.
     */
    private static float[] getRandomOffsets(int num, int denominator) {
        float[] array = new float[num];
        for (int v = 0; v < num; ++v)
            array[v] = BitmapLoader.randomFloat() / denominator;
        return array;
    }

    /**
     * Only waves carries over. height, colorsCount and strictColorsCount start at their defaults.
     */
    @Override
    public Options mutate(Context context) {
        PaintDropsOptions paintDropsOptions = new PaintDropsOptions();
        // clone copies only the array itself, so both instances share the same PaintDropsWave
        // objects. waves must be non-null here.
        paintDropsOptions.waves = (PaintDropsWave[]) this.waves.clone();
        // On a 30% roll, the whole array is replaced with waves from createWaves, which leaves
        // height and waveRadius unset.
        if (BitmapLoader.chance(0.3f)) {
            paintDropsOptions.waves = createWaves();
        }
        return paintDropsOptions;
    }
}
