/*
 * Holds a rotate flag on top of a background layout; getBaseLayout delegates to BaseLayoutCreator.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;

public class TransparentPathsOptions extends BackgroundBasedOptions {

    public static Bitmap getBaseLayout(Rect area, int[] colors, Map<String, Integer> rangesLength, Context context) {
        return BaseLayoutCreator.createBaseLayout(area, colors, rangesLength, context);
    }



    public boolean rotate;

    @Override
    public Options mutate(Context c) {
        // Declared as Options, so only base-class fields are set here, and rotate is left false in
        // the copy.
        Options res = new TransparentPathsOptions();
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        res.baseBitmapCreator = this.baseBitmapCreator;
        return res;
    }
}
