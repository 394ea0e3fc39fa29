/*
 * Holds stripe widths and a tilt angle. mutate copies them and rerolls the angle and the full set
 * of widths, each with a 30% chance.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import unnamed.BitmapLoader;

public class StripesOptions extends Options {

    public static int getStrokeWidth() {
        // 50..1000.
        return BitmapLoader.randomInt(50, 1000);
    }

    public static int getAngle() {
        // Magnitude 15..75 with a random sign.
        int res = BitmapLoader.randomInt(15, 75);
        return BitmapLoader.randomSign() * res;
    }




    public int[] strokes;
    public int angle;

    @Override
    public Options mutate(Context c) {
        StripesOptions res = new StripesOptions();
        res.angle = this.angle;
        // Cloned so the reroll below leaves this instance's widths alone; strokes must be
        // non-null.
        res.strokes = this.strokes.clone();
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;

        if (BitmapLoader.chance(0.3f)) {
            res.angle = getAngle();
        }
        if (BitmapLoader.chance(0.3f)) {
            // One roll rerolls every width together.
            for (int i = 0; i < res.strokes.length; i++) {
                res.strokes[i] = getStrokeWidth();
            }
        }
        return res;
    }
}
