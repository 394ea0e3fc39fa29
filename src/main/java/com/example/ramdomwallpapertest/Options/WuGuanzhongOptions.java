package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class WuGuanzhongOptions extends Options {

    public int densityLevel = 2;

    public long seed = System.currentTimeMillis();

    @Override
    public Options mutate(Context context) {
        WuGuanzhongOptions options = new WuGuanzhongOptions();
        // The change is -1, 0 or +1; the result is clamped to
        // 1..3, so 2 becomes 1, 2 or 3.
        options.densityLevel = Math.max(1, Math.min(3, densityLevel + (int)(Math.random() * 3) - 1));

        options.seed = System.currentTimeMillis();
        return options;
    }
}
