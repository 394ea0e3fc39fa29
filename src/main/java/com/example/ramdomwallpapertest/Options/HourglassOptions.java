/*
 * Holds rotation, offset, a stroke-width flag, a gradient type and a bindToLast set for an
 * hourglass drawing. Three of these fields are serialized under short JSON keys. mutate copies
 * rotation, offset and the flag, then independently redraws rotation and offset.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import unnamed.BitmapLoader;

public class HourglassOptions extends Options {
    public Set<Integer> bindToLast;
    /**
     * toJson writes this field as "i", rotation as "r" and offset as "o". gradientType and
     * bindToLast keep their Java names.
     */
    @SerializedName("i")
    public boolean isSetStrokeWidth;
    public int gradientType;
    @SerializedName("r")
    public int rotation;
    @SerializedName("o")
    public float offset;

    /**
     * Multiplies 1.2 by BitmapLoader.randomFloat() and by BitmapLoader.randomSign(). For example,
     * a float of 0.5 gives 0.6 with the sign applied.
     */
    public static float getOffset() {
        return 1.2f * BitmapLoader.randomFloat() * BitmapLoader.randomSign();
    }

    public static int getRotation() {
        return BitmapLoader.randomInt(0, 360);
    }

    /**
     * bindToLast and gradientType are not copied and start as null and 0.
     */
    @Override
    public Options mutate(Context context) {
        HourglassOptions hourglassOptions = new HourglassOptions();
        hourglassOptions.colorsCount = this.colorsCount;
        hourglassOptions.strictColorsCount = this.strictColorsCount;
        hourglassOptions.rotation = this.rotation;
        hourglassOptions.offset = this.offset;
        hourglassOptions.isSetStrokeWidth = this.isSetStrokeWidth;
        // Each redraw has its own 70% roll, so a mutation may change both values, one of them, or
        // neither.
        if (BitmapLoader.chance(0.7f)) {
            hourglassOptions.rotation = getRotation();
        }
        if (BitmapLoader.chance(0.7f)) {
            hourglassOptions.offset = getOffset();
        }
        return hourglassOptions;
    }
}
