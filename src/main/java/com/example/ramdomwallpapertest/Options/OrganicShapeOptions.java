/*
 * Holds a density level and a seed for organic shapes. mutate changes the level by at most one
 * step within 1 to 3 and replaces the seed with the current time.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class OrganicShapeOptions extends Options {
    /** 密度等级：1-3，默认2 */
    public int densityLevel = 2;
    /** 随机种子 */
    public long seed = System.currentTimeMillis();

    @Override
    public Options mutate(Context context) {
        OrganicShapeOptions opt = new OrganicShapeOptions();
        final int maxLevel = 3;
        final int minLevel = 1;
        // Casting Math.random() * 3 to int gives 0, 1 or 2. Subtracting 1 centers the step on the
        // current level before the clamp.
        opt.densityLevel = Math.max(minLevel, Math.min(maxLevel,
                densityLevel + (int)(Math.random() * 3) - 1));
        opt.seed = System.currentTimeMillis();
        return opt;
    }
}
