/*
 * Holds swirl stroke widths, a smallest radius, centre offsets, border and shadow settings. mutate
 * produces a copy whose arrays are independent of the source and rerolls widths and radius with
 * the static generators.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import unnamed.BitmapLoader;

public class ShwirlOptions extends Options {

    public int[] strokes;
    public int smallest_radius;

    public float x_offset_factor;
    public float y_offset_factor;

    public int[] x_center_offsets;
    public int[] y_center_offsets;

    public int borderColor;

    public boolean isTop;
    public boolean isxBorder;
    public boolean isLeftOrTop;

    public boolean shadow;
    public int shadowDepth;

    public static int getStrokeWidth() {
        // 200..350.
        return BitmapLoader.randomInt(200, 200 + 150);
    }

    public static int getSmallestRadius() {
        // 300..500.
        return BitmapLoader.randomInt(100 * 3, 500);
    }

    @Override
    public Options mutate(Context c) {
        ShwirlOptions res = new ShwirlOptions();
        // strokes and both centre offset arrays are cloned, so rerolling strokes leaves this
        // instance untouched. All three must be non-null or clone throws.
        res.strokes = this.strokes.clone();
        res.smallest_radius = this.smallest_radius;
        res.x_offset_factor = this.x_offset_factor;
        res.y_offset_factor = this.y_offset_factor;
        res.x_center_offsets = this.x_center_offsets.clone();
        res.y_center_offsets = this.y_center_offsets.clone();
        // isTop, isxBorder and isLeftOrTop are not copied, so they stay false in res.
        res.shadow = this.shadow;
        res.shadowDepth = this.shadowDepth;

        res.borderColor = this.borderColor;
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;

        if (BitmapLoader.chance(0.3f)) {
            // A single 30% roll rerolls every stroke width together, each in 200..350.
            for (int i = 0; i < res.strokes.length; i++) {
                res.strokes[i] = getStrokeWidth();
            }
        }
        if (BitmapLoader.chance(0.3f)) {
            res.smallest_radius = getSmallestRadius();
        }
        return res;
    }
}
