/*
 * Holds block size and angle, serialized by Gson under the short keys s and a, plus background
 * fields and a base layout bitmap; mutate copies them and may reroll size or angle.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.BaseLayoutCreator;

public class BlocksOptions extends Options {
    @SerializedName("s")
    public int size;
    @SerializedName("a")
    public int angle;

    public String backgroundCreatorName;
    public String backgroundCreatorOptions;
    public Bitmap baseLayout;

    public static Bitmap getBaseLayout(Rect bounds, int[] colors, Map<String, Integer> indices, Context context) {
        return BaseLayoutCreator.createBaseLayout(bounds, colors, indices, context);
    }

    /**
     * The angle is fixed, so an angle reroll always lands on 300.
     */
    public static int getAngle() {
        return 300;
    }

    /**
     * The bounds 120 and 230 are passed to BitmapLoader.randomInt.
     */
    public static int getSize() {
        return BitmapLoader.randomInt(120, 230);
    }

    @Override
    public Options mutate(Context context) {
        final BlocksOptions result = new BlocksOptions();
        result.size = this.size;
        result.angle = this.angle;
        result.colorsCount = this.colorsCount;
        result.strictColorsCount = this.strictColorsCount;
        result.baseBitmapCreator = this.baseBitmapCreator;
        // The old and new options share the same base layout bitmap reference. The background
        // creator name and options are not carried over and stay null.
        result.baseLayout = this.baseLayout;
        // Size and angle are each rerolled independently, whenever a separate
        // BitmapLoader.randomBool(0.3f) call returns true.
        if (BitmapLoader.randomBool(0.3f)) {
            result.size = getSize();
        }
        if (BitmapLoader.randomBool(0.3f)) {
            result.angle = getAngle();
        }
        return result;
    }
}
