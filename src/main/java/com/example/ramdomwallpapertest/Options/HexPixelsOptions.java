/*
 * Holds grid size, border size and tilt angle for a hex pixel layout, with helpers that draw fresh
 * random values for each. mutate copies the current values and then redraws each one independently
 * with its own probability. The grid is drawn first, so a redrawn border size is based on the grid
 * size the copy will actually use.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

import unnamed.BaseLayoutCreator;
import unnamed.BitmapLoader;

public class HexPixelsOptions extends BackgroundBasedOptions {
    public int angle;
    public Bitmap baseLayout;
    public int borderSize;
    public int gridSize;

    /**
     * Draws a magnitude with BitmapLoader.randomInt(15, 75) and applies BitmapLoader.randomSign()
     * to it.
     */
    public static int getAngle() {
        int i = BitmapLoader.randomInt(15, 75);
        return i * BitmapLoader.randomSign();
    }

    public static Bitmap getBaseLayout(Rect rect, int[] colors, Map<String, Integer> map, Context context) {
        return BaseLayoutCreator.createBaseLayout(rect, colors, map, context);
    }

    /**
     * The upper bound grows with the grid. For example, gridSize 400 gives 400 / 40 + 1 = 11, so
     * the call is randomInt(2, 11). Integer division drops any remainder.
     */
    public static int getBorderSize(int gridSize) {
        return BitmapLoader.randomInt(2, (gridSize / 40) + 1);
    }

    public int getGridSize() {
        return BitmapLoader.randomInt(80, 550);
    }

    /**
     * baseBitmapCreator and baseLayout are not copied.
     */
    @Override
    public Options mutate(Context context) {
        HexPixelsOptions hexPixelsOptions = new HexPixelsOptions();
        hexPixelsOptions.gridSize = this.gridSize;
        hexPixelsOptions.borderSize = this.borderSize;
        hexPixelsOptions.angle = this.angle;
        hexPixelsOptions.colorsCount = this.colorsCount;
        hexPixelsOptions.strictColorsCount = this.strictColorsCount;
        // The chances are 30% for the grid, 20% for the border and 30% for the angle. The order
        // matters because getBorderSize reads the copy's gridSize after a possible redraw.
        if (BitmapLoader.chance(0.3f)) {
            hexPixelsOptions.gridSize = getGridSize();
        }
        if (BitmapLoader.chance(0.2f)) {
            hexPixelsOptions.borderSize = getBorderSize(hexPixelsOptions.gridSize);
        }
        if (BitmapLoader.chance(0.3f)) {
            hexPixelsOptions.angle = getAngle();
        }
        return hexPixelsOptions;
    }
}
