/*
 * Holds wire wallpaper settings, with static helpers that draw each random value. mutate copies
 * every setting and then may re-draw seven of them, each on its own chance. It leaves strokeWidth
 * and the shapes unchanged.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;
import android.graphics.Color;

import unnamed.BitmapLoader;
import unnamed.IconUtils;
import unnamed.ShapeOptions;

public class WireOptions extends Options {
    public int angle;
    public ShapeOptions[] shapes;
    public int strokeWidth;
    public int strokeColor;
    public boolean sameStrokeColor;
    public int alpha;
    public boolean shadow;
    public boolean noWires;
    public boolean wiresSameLayer;

    public static boolean getNoWires() {
        return BitmapLoader.chance(0.05f);
    }

    public static int getAlpha() {
        return BitmapLoader.randomInt(100, 200);
    }

    public static int getAngle() {
        // Picks a 15-degree step, since 360 / 24 is 15; a draw of 5 gives 75.
        return (BitmapLoader.randomInt(0, 24)) * (360 / 24);
    }

    public static boolean getWiresSameLayer() {
        return BitmapLoader.chance(0.75f);
    }

    public static boolean getShadow() {
        return BitmapLoader.chance(0.7f);
    }

    public static int getStrokeColor() {
        int r = IconUtils.toColorInt(new int[]{0, 255, 255, 255});
        int b = IconUtils.toColorInt(new int[]{0, 0, 0, 0});
        // The result is only ever white or black, with white on the 0.6 chance.
        if (BitmapLoader.chance(0.6f)) {
            return Color.WHITE;
        } else {
            return Color.BLACK;
        }
    }

    public static boolean getSameStrokeColor() {
        return BitmapLoader.randomBoolean();
    }

    @Override
    public Options mutate(Context context) {
        WireOptions options = new WireOptions();
        options.angle = this.angle;
        // clone gives the copy its own array, but the ShapeOptions objects in it are the same ones
        // this object holds.
        options.shapes = this.shapes.clone();
        options.strokeWidth = this.strokeWidth;
        options.strokeColor = this.strokeColor;
        options.sameStrokeColor = this.sameStrokeColor;
        options.alpha = this.alpha;
        options.shadow = this.shadow;
        options.noWires = this.noWires;
        options.wiresSameLayer = this.wiresSameLayer;
        options.colorsCount = this.colorsCount;
        options.strictColorsCount = this.strictColorsCount;

        // Each field below is re-drawn on its own chance, and a re-draw may return the same value
        // as before.
        if (BitmapLoader.chance(0.8f)) {
            options.angle = getAngle();
        }
        if (BitmapLoader.chance(0.6f)) {
            options.alpha = getAlpha();
        }
        if (BitmapLoader.chance(0.4f)) {
            options.strokeColor = getStrokeColor();
        }
        if (BitmapLoader.chance(0.2f)) {
            options.noWires = getNoWires();
        }
        if (BitmapLoader.chance(0.2f)) {
            options.wiresSameLayer = getWiresSameLayer();
        }
        if (BitmapLoader.chance(0.3f)) {
            options.shadow = getShadow();
        }
        if (BitmapLoader.chance(0.3f)) {
            options.sameStrokeColor = getSameStrokeColor();
        }
        return options;
    }
}
