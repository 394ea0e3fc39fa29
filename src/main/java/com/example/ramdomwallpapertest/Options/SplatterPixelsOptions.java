/*
 * Holds grid size, angle, blur and splat dots grouped under string keys, with one-letter Gson
 * keys, plus static generators. SpiralPetalOptions builds on it. mutate copies the instance and
 * may reroll angle and blur.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BitmapLoader;
import unnamed.BaseLayoutCreator;
import unnamed.SplatterDot;

public class SplatterPixelsOptions extends BackgroundBasedOptions {
    public static int getGridSize() {
        // A fixed value of 100.
        return 100;
    }

    public static boolean getBlur() {
        // True with the 0.8 chance passed to BitmapLoader.chance.
        return BitmapLoader.chance(0.8f);
    }

    @SerializedName("g")
    public int gridSize;

    @SerializedName("a")
    public int angle;

    /**
     * Carries no SerializedName, unlike the fields around it.
     */
    public BitmapCreator baseLayout;

    @SerializedName("b")
    public boolean blur;

    public static int getAngle() {
        // Magnitude 15..75 with a random sign.
        int res = BitmapLoader.randomInt(15, 75);
        return BitmapLoader.randomSign() * res;
    }


    public static Bitmap getBaseLayout(Rect area, int[] colors, Map<String, Integer> rangesLength, Context context) {
        // Delegates entirely to BaseLayoutCreator.
        return BaseLayoutCreator.createBaseLayout(area, colors, rangesLength, context);
    }

    /**
     * Each key maps to a list of SplatterDot entries.
     */
    @SerializedName("s")
    public HashMap<String, ArrayList<SplatterDot>> splats = new HashMap<>();

    /**
     * Keeps grid size, angle, blur and colours; angle and blur are each rerolled with a 30% chance.
     * splats starts empty and baseLayout is not copied.
     */
    @Override
    public Options mutate(Context c) {

        SplatterPixelsOptions res = new SplatterPixelsOptions();

        res.gridSize = this.gridSize;
        res.angle = this.angle;
        res.blur = this.blur;
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;

        if (BitmapLoader.chance(0.3f)) {
            res.angle = getAngle();
        }
        if (BitmapLoader.chance(0.3f)) {
            res.blur = getBlur();
        }
        return res;
    }
}
