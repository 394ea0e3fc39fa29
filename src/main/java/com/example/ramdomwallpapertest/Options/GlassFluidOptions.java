/*
 * Density and seed; mutate moves the density by -1, 0 or +1, clamped to 1..3, and replaces the
 * seed with the current time.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class GlassFluidOptions extends Options {
    public int densityLevel = 2;
    public long seed = System.currentTimeMillis();

    @Override
    public Options mutate(Context context) {
        GlassFluidOptions newOptions = new GlassFluidOptions();
        newOptions.densityLevel = Math.max(1, Math.min(3,
                densityLevel + (int)(Math.random() * 3) - 1));
        newOptions.seed = System.currentTimeMillis();
        return newOptions;
    }

}
