/*
 * Holds a wave count, a step and six float arrays of per-wave offsets, frequencies and amplitudes.
 * equals and hashCode compare these by value. mutate returns a copy that shares the arrays, with
 * no random change.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import java.util.Arrays;

public class RiverWaveOptions extends Options {

    public int waveCount;

    public float[] yOffsets;
    public float[] xOffsets;
    public float[] frequencies;
    public float[] amplitudes;
    public float[] yFrequencies;
    public float[] yAmplitudes;
    public int step;

    /**
     * Compares waveCount, step and the six arrays element by element. Inherited fields such as
     * colorsCount and baseBitmapCreator are not compared, so instances that differ only there are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RiverWaveOptions riverWaveOptions = (RiverWaveOptions) o;
        return waveCount == riverWaveOptions.waveCount && step == riverWaveOptions.step && Arrays.equals(yOffsets, riverWaveOptions.yOffsets) && Arrays.equals(xOffsets, riverWaveOptions.xOffsets) && Arrays.equals(frequencies, riverWaveOptions.frequencies) && Arrays.equals(amplitudes, riverWaveOptions.amplitudes) && Arrays.equals(yFrequencies, riverWaveOptions.yFrequencies) && Arrays.equals(yAmplitudes, riverWaveOptions.yAmplitudes);
    }

    /**
     * Combines exactly the fields equals compares, in a 31-multiplier chain over content hashes,
     * so equal instances produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = waveCount;
        result = 31 * result + Arrays.hashCode(yOffsets);
        result = 31 * result + Arrays.hashCode(xOffsets);
        result = 31 * result + Arrays.hashCode(frequencies);
        result = 31 * result + Arrays.hashCode(amplitudes);
        result = 31 * result + Arrays.hashCode(yFrequencies);
        result = 31 * result + Arrays.hashCode(yAmplitudes);
        result = 31 * result + step;
        return result;
    }

    @Override
    public Options mutate(Context c) {
        RiverWaveOptions res = new RiverWaveOptions();
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        res.baseBitmapCreator = this.baseBitmapCreator;

        res.waveCount = this.waveCount;
        // Every array is shared by reference, so changing an element in one instance changes it in
        // both.
        res.yOffsets = this.yOffsets;
        res.xOffsets = this.xOffsets;
        res.frequencies = this.frequencies;
        res.amplitudes = this.amplitudes;
        res.yFrequencies = this.yFrequencies;
        res.yAmplitudes = this.yAmplitudes;
        res.step = this.step;

        return res;
    }
}
