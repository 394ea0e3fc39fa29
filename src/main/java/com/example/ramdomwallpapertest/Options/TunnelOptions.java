/*
 * Holds tunnel wallpaper settings. mutate returns a copy in which the center offsets and the
 * darkness may each be re-drawn, while the other fields are carried over.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import unnamed.BitmapLoader;

public class TunnelOptions extends Options {

    public int randomInt1;
    public int randomInt2;
    /**
     * Gson writes these three fields under the short keys x, y and d, so renaming the Java fields
     * leaves saved JSON readable.
     */
    @SerializedName("x")
    public float centerOffsetX;
    @SerializedName("y")
    public float centerOffsetY;
    @SerializedName("d")
    public int darkness;

    public static int getDarkness() {
        return BitmapLoader.randomInt(10, 70);
    }

    @Override
    public Options mutate(Context context) {
        TunnelOptions options = new TunnelOptions();
        options.colorsCount = this.colorsCount;
        options.strictColorsCount = this.strictColorsCount;
        options.centerOffsetX = this.centerOffsetX;
        options.centerOffsetY = this.centerOffsetY;
        options.darkness = this.darkness;
        options.randomInt1 = this.randomInt1;
        options.randomInt2 = this.randomInt2;
        // Each of the three re-draws is decided on its own, so a copy can change none, some or all
        // of them.
        if (BitmapLoader.chance(0.3f)) {
            options.centerOffsetX = BitmapLoader.randomFloat();
        }
        if (BitmapLoader.chance(0.3f)) {
            options.centerOffsetY = BitmapLoader.randomFloat();
        }
        if (BitmapLoader.chance(0.3f)) {
            options.darkness = getDarkness();
        }
        return options;
    }


}
