/*
 * Holds stroke-layer settings, with Gson keys shortened to one letter, plus static generators for
 * count, crazyStrokes and strokeWidth. mutate copies an instance and rerolls those three values
 * through the same generators.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Path;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BitmapLoader;
import unnamed.StrokeConfig;

public class PathsOptions extends Options{

    @SerializedName("l")
    public HashMap<String, ArrayList<StrokeConfig>> layers = new HashMap<>();

    @SerializedName("c")
    public int count;

    @SerializedName("z")
    public boolean crazyStrokes;

    @SerializedName("s")
    public int strokeWidth;

    public static int getCount() {
        // Drawn by BitmapLoader.randomInt(1, 3).
        return BitmapLoader.randomInt(1, 3);
    }

    public static boolean getCrazyStrokes() {
        // True with the 0.4 chance passed to BitmapLoader.chance.
        return BitmapLoader.chance(0.4f);
    }

    public static  int getStrokeWidth() {
        // On a coin flip, either a hairline width of 1 or a width of 20..40.
        return BitmapLoader.coinFlip() ? 1 : BitmapLoader.randomInt(20, 40);

    }

    public ArrayList<Path> paths;

    /**
     * The colour settings, layers and paths are carried over; count, crazyStrokes and strokeWidth
     * too, each rerolled with a 30% chance on the returned instance.
     */
    @Override
    public Options mutate(Context c) {
        PathsOptions res = new PathsOptions();
        res.colorsCount = this.colorsCount;
        res.strictColorsCount = this.strictColorsCount;
        // layers and paths are assigned by reference, so changes to either collection show up in
        // both instances.
        res.layers = this.layers;
        res.paths = this.paths;
        res.count = this.count;
        res.crazyStrokes = this.crazyStrokes;
        res.strokeWidth = this.strokeWidth;

        if (BitmapLoader.chance(0.3f)) {
            res.count = getCount();
        }
        if (BitmapLoader.chance(0.3f)) {
            res.crazyStrokes = getCrazyStrokes();
        }
        if (BitmapLoader.chance(0.3f)) {
            res.strokeWidth = getStrokeWidth();
        }

        return res;
    }
}
