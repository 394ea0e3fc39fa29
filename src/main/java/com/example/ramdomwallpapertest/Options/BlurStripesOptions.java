/*
 * Holds stripe angle, width, colour indices and a coloured-stripe flag, serialized by Gson under
 * one-letter keys. The static getters draw fresh random values, which mutate uses for its rerolls.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BitmapLoader;

public class BlurStripesOptions extends BackgroundBasedOptions {

    @SerializedName("a")
    public int angle;

    @SerializedName("w")
    public int stripeWidth;

    /**
     * Starts as an empty map; mutate does not copy it, so a mutated copy begins empty.
     */
    @SerializedName("i")
    public HashMap<String, ArrayList<Integer>> indices = new HashMap<>();

    @SerializedName("c")
    public boolean coloredStripes;

    public static int getAngle() {
        // The magnitude comes from BitmapLoader.randomInt over 15 and 75, and the sign comes from
        // BitmapLoader.randomSign().
        int angle = BitmapLoader.randomInt(15, 75);
        return angle * BitmapLoader.randomSign();
    }

    public static int getStripeWidth() {
        // The width bounds 200 and 500 are passed to BitmapLoader.randomInt.
        return BitmapLoader.randomInt(200, 500);
    }

    public static boolean getColoredStripes() {
        return BitmapLoader.randomBool(0.3f);
    }

    public BlurStripesOptions() {
        super();
    }

    /**
     * The colour counts, angle, width and stripe colouring are carried over. Angle, width and stripe
     * colouring are each rerolled with a 30% chance.
     */
    @Override
    public Options mutate(Context context) {
        BlurStripesOptions result = new BlurStripesOptions();
        result.colorsCount = this.colorsCount;
        result.strictColorsCount = this.strictColorsCount;
        result.angle = this.angle;
        result.stripeWidth = this.stripeWidth;
        result.coloredStripes = this.coloredStripes;
        // Each of the three checks calls randomBool separately, so any combination may change in
        // one mutation; the background creator fields are not copied.
        if (BitmapLoader.randomBool(0.3f)) {
            result.angle = getAngle();
        }

        if (BitmapLoader.randomBool(0.3f)) {
            result.stripeWidth = getStripeWidth();
        }
        if (BitmapLoader.randomBool(0.3f)) {
            result.coloredStripes = getColoredStripes();
        }
        return result;
    }
}
