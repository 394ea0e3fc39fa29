/*
 * Holds rain angle, count and distances. mutate returns a copy of the colour settings, base bitmap
 * creator and these three fields, with no random change.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class RainDropOptions  extends Options{

    public int rainAngle = 30;
    public int[] rainDist;
    public int rainCount = 0;
    

    @Override
    public Options mutate(Context c) {
        RainDropOptions res = new RainDropOptions();
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        res.baseBitmapCreator = this.baseBitmapCreator;

        res.rainAngle = this.rainAngle;
        // rainDist is the same array object in both instances.
        res.rainDist = this.rainDist;
        res.rainCount = this.rainCount;


        return res;
    }
}
