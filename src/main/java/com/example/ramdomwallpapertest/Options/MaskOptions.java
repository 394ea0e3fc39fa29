/*
 * Has no fields of its own. It only supplies a base bitmap through BaseLayoutCreator and makes
 * copies that keep the color settings and bitmap creator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class MaskOptions extends BackgroundBasedOptions {
    /**
     * Forwards the arguments unchanged to BaseLayoutCreator.createBaseLayout and returns its
     * bitmap.
     */
    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * Builds a new instance rather than returning this, so the caller can change the copy without
     * touching the original.
     */
    @Override
    public Options mutate(Context context) {
        MaskOptions maskOptions = new MaskOptions();
        maskOptions.colorsCount = this.colorsCount;
        maskOptions.strictColorsCount = this.strictColorsCount;
        maskOptions.baseBitmapCreator = this.baseBitmapCreator;
        return maskOptions;
    }
}
