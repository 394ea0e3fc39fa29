/*
 * Holds an angle and per-stripe strokes, shadow radii, shadow depths and texture names for a
 * striped layout. mutate clones every array and then redraws the angle and all strokes, each with
 * its own 30% chance.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import unnamed.BitmapLoader;

public class MaterialStripesOptions extends Options {
    public int angle;
    public int[] shadowDepths;
    public int[] shadowRadiuses;
    public int[] strokes;
    public String[] textures;

    /**
     * Picks a right-angle base from randomInt(0, 3) * 90 and adds a 15 to 75 tilt. For example, 1
     * and 20 give 110.
     */
    public static int getAngle() {
        int i = BitmapLoader.randomInt(0, 3) * 90;

        return i + BitmapLoader.randomInt(15, 75);
    }

    /**
     * Each stroke is an independent draw from randomInt(100, 800).
     */
    public static int getStrokeWidth() {
        return BitmapLoader.randomInt(100, 800);
    }

    /**
     * Returns true as soon as one texture name is not the empty string. It returns false when
     * textures is null, empty, or contains only empty strings.
     */
    private boolean hasTexture() {
        if (this.textures != null && this.textures.length != 0) {
            for (String str : this.textures) {
                if (!str.equals("")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * All four arrays are cloned, so each one must be non-null before mutate runs. Redrawing
     * strokes in the copy then leaves the source untouched.
     */
    @Override
    public Options mutate(Context context) {
        MaterialStripesOptions materialStripesOptions = new MaterialStripesOptions();
        materialStripesOptions.angle = this.angle;
        materialStripesOptions.strokes = (int[]) this.strokes.clone();
        materialStripesOptions.shadowRadiuses = (int[]) this.shadowRadiuses.clone();
        materialStripesOptions.shadowDepths = (int[]) this.shadowDepths.clone();
        materialStripesOptions.textures = (String[]) this.textures.clone();
        materialStripesOptions.colorsCount = this.colorsCount;
        materialStripesOptions.strictColorsCount = this.strictColorsCount;
        if (BitmapLoader.chance(0.3f)) {
            materialStripesOptions.angle = getAngle();
        }
        // One roll covers the whole array: either every stroke is redrawn or none is.
        if (BitmapLoader.chance(0.3f)) {
            for (int i = 0; i < materialStripesOptions.strokes.length; i++) {
                materialStripesOptions.strokes[i] = getStrokeWidth();
            }
        }
        return materialStripesOptions;
    }
}
