/*
 * Holds the parameters for one generator; mutate returns a new AstralOptions with a fresh time
 * seed and every value nudged at random within limits.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class AstralOptions extends Options {
    public int densityLevel = 2;
    public long seed = System.currentTimeMillis();
    public int particleCount = 100;
    public float turbulence = 0.3f;

    @Override
    public Options mutate(Context context) {
        AstralOptions newOptions = new AstralOptions();
        newOptions.densityLevel = Math.max(1, Math.min(3,
                densityLevel + (int)(Math.random() * 3) - 1));
        newOptions.seed = System.currentTimeMillis();
        // Adds a value from -50 to 49 and keeps the result at 50 or more with no upper cap, so 100
        // becomes 50 to 149. Turbulence moves by less than 0.2 either way and is held between 0.1
        // and 0.8.
        newOptions.particleCount = Math.max(50,
                particleCount + (int)(Math.random() * 100 - 50));
        newOptions.turbulence = Math.max(0.1f,
                Math.min(0.8f, turbulence + (float)(Math.random() * 0.4 - 0.2)));
        return newOptions;
    }
}
