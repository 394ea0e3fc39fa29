/*
 * Holds a density level and a seed. mutate steps the level by -1, 0 or +1, keeps it between 1 and
 * 3, and sets a fresh time-based seed.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class OrganicOptions extends Options {
    /** 密度等级：1-3，默认2 */
    public int densityLevel = 2;
    /** 随机种子，每次突变重新生成 */
    public long seed = System.currentTimeMillis();

    @Override
    public Options mutate(Context context) {
        OrganicOptions opt = new OrganicOptions();
        final int maxLevel = 3;
        final int minLevel = 1;
        // Example: level 2 with random term 2 gives 2 + 2 - 1 = 3, which is inside the range and
        // kept.
        opt.densityLevel = Math.max(minLevel, Math.min(maxLevel,
                densityLevel + (int)(Math.random() * 3) - 1));
        opt.seed = System.currentTimeMillis();
        return opt;
    }
}
