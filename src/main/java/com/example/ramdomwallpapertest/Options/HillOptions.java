/*
 * Holds the count, heights, base positions, widths and bottom line for a set of hills. mutate
 * produces a copy that reuses every value from the source without any randomness.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

public class HillOptions extends Options {
    public float[] hillBaseWidths;
    public float[] hillBaseXPositions;
    public int[] hillHeights;
    public int hillCount;
    public int bottomY;

    /**
     * The three arrays are assigned by reference, not cloned. Writing into hillHeights,
     * hillBaseXPositions or hillBaseWidths of either instance changes both.
     */
    @Override
    public Options mutate(Context context) {
        HillOptions hillOptions = new HillOptions();
        hillOptions.colorsCount = this.colorsCount;
        hillOptions.strictColorsCount = this.strictColorsCount;
        hillOptions.baseBitmapCreator = this.baseBitmapCreator;
        hillOptions.hillCount = this.hillCount;
        hillOptions.hillHeights = this.hillHeights;
        hillOptions.hillBaseXPositions = this.hillBaseXPositions;
        hillOptions.hillBaseWidths = this.hillBaseWidths;
        hillOptions.bottomY = this.bottomY;
        return hillOptions;
    }
}
