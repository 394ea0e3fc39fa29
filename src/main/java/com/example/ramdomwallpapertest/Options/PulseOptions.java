/*
 * Holds a pulse width and one or two pulse values under one-letter Gson keys. The static
 * generators create fresh values, and mutate uses them to reroll a copy.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import unnamed.BitmapLoader;

public class PulseOptions extends Options{
    @SerializedName("w")
    public int pulseWidth;



    @SerializedName("p")
    public int[] pulses;

    public static int getPulseWidth() {
        // Width drawn from 100..150.
        return BitmapLoader.randomInt(100, 150);
    }

    public static int[] getPulses() {
        // A coin flip picks one or two pulses, each in 180..400; for example, heads gives a
        // single-element array.
        int count = BitmapLoader.coinFlip() ? 1 : 2;

        int[] res = new int[count];

        for (int i = 0; i < count; i++) {
            res[i] = BitmapLoader.randomInt(180, 400);
        }
        return res;
    }

    /**
     * The colour settings, pulseWidth and pulses are copied. pulseWidth and pulses are
     * replaced only when their 30% roll hits.
     */
    @Override
    public Options mutate(Context c) {
        PulseOptions res = new PulseOptions();

        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        res.pulseWidth = this.pulseWidth;
        // Shared with the source instance unless the roll below replaces it with a new array.
        res.pulses = this.pulses;



        if (BitmapLoader.chance(0.3f)) {
            res.pulseWidth = getPulseWidth();
        }

        if (BitmapLoader.chance(0.3f)) {
            res.pulses = getPulses();
        }

        return res;
    }
}
