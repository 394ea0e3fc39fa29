/*
 * Holds a sun disc, optional corona rings and rays as plain values and parallel arrays. mutate
 * returns an exact copy with no random change.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class SunOptions extends Options {

    // Sun base
    public float sunCenterX;
    public float sunCenterY;
    public float sunRadius;

    // Corona rings (optional)
    public int sunRingCount;
    public float[] sunRingRadii;
    public int[] sunRingAlphas;

    // Rays
    public int rayCount;
    public float rayCenterX;
    public float rayCenterY;
    public float[] rayAngles;
    public float[] rayLengths;
    public float[] rayWidths;

    @Override
    public Options mutate(Context c) {
        // Each array is copied element by element with System.arraycopy, so later edits to either
        // instance's arrays do not affect the other.
        SunOptions res = new SunOptions();

        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        res.baseBitmapCreator = this.baseBitmapCreator;

        res.sunCenterX = this.sunCenterX;
        res.sunCenterY = this.sunCenterY;
        res.sunRadius = this.sunRadius;

        res.sunRingCount = this.sunRingCount;
        // A null array stays null in the copy, so an instance without rings or rays copies without
        // error.
        if (this.sunRingRadii != null) {
            res.sunRingRadii = new float[this.sunRingRadii.length];
            System.arraycopy(this.sunRingRadii, 0, res.sunRingRadii, 0, this.sunRingRadii.length);
        }
        if (this.sunRingAlphas != null) {
            res.sunRingAlphas = new int[this.sunRingAlphas.length];
            System.arraycopy(this.sunRingAlphas, 0, res.sunRingAlphas, 0, this.sunRingAlphas.length);
        }

        res.rayCount = this.rayCount;
        // The ray centre is stored separately from the sun centre and copied on its own.
        res.rayCenterX = this.rayCenterX;
        res.rayCenterY = this.rayCenterY;

        if (this.rayAngles != null) {
            res.rayAngles = new float[this.rayAngles.length];
            System.arraycopy(this.rayAngles, 0, res.rayAngles, 0, this.rayAngles.length);
        }
        if (this.rayLengths != null) {
            res.rayLengths = new float[this.rayLengths.length];
            System.arraycopy(this.rayLengths, 0, res.rayLengths, 0, this.rayLengths.length);
        }
        if (this.rayWidths != null) {
            res.rayWidths = new float[this.rayWidths.length];
            System.arraycopy(this.rayWidths, 0, res.rayWidths, 0, this.rayWidths.length);
        }

        return res;
    }
}
