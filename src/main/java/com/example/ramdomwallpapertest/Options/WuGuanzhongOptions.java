package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class WuGuanzhongOptions extends Options {

    public int densityLevel = 2;

    public long seed = System.currentTimeMillis();

    @Override
    public Options mutate(Context context) {
        WuGuanzhongOptions options = new WuGuanzhongOptions();
        // The change is 0 or -1, and -2 only when random() returns 0; the result is clamped to
        // 1..3, so 2 becomes 1 or 2.
        options.densityLevel = Math.max(1, Math.min(3, densityLevel + (int)(Math.random() * 2 - 2)));

        options.seed = System.currentTimeMillis();
        return options;
    }
}
