/*
 * Density and seed for a generator. mutate always resets density to 2, whatever the current level,
 * and takes a new time seed, so two calls in the same millisecond share a seed.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class BubbleFloatOptions extends Options {
    public int densityLevel = 2;
    public long seed = System.currentTimeMillis();

    @Override
    public Options mutate(Context context) {
        BubbleFloatOptions newOptions = new BubbleFloatOptions();
        newOptions.densityLevel = 2; // 固定中等密度
        newOptions.seed = System.currentTimeMillis(); // 总是变化种子
        return newOptions;
    }
}
