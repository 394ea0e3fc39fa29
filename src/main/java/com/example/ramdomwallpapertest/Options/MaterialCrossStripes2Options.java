/*
 * Holds a stripe angle, a center offset, per-stripe widths, offsets, directions and texture names
 * for crossing stripes. Static helpers draw random values for each. mutate clones the numeric
 * arrays, then runs five independent 30% rolls. The rolls redraw the angle, each center offset,
 * both offset arrays together, and all stroke widths, while array lengths stay fixed.
 */
package com.example.ramdomwallpapertest.Options;

import android.content.Context;

import unnamed.BitmapLoader;

public class MaterialCrossStripes2Options extends Options {
    public int angle;
    public int[] strokeWidths;
    public float[] xOffsets;
    public float[] yOffsets;
    public String[] textures;
    public int centerOffsetY;
    public int centerOffsetX;
    public boolean[] stripesDirections;
    public boolean hasTextures;


    /**
     * Empty arrays let mutate clone strokeWidths and stripesDirections on an instance that was
     * never filled in. xOffsets and yOffsets get no default, so they must be assigned before
     * mutate is called.
     */
    public MaterialCrossStripes2Options() {
        this.strokeWidths = new int[0];
        this.stripesDirections = new boolean[0];
    }

    /**
     * A base of randomInt(0, 3) * 90 picks a right angle, and randomInt(15, 75) tilts it. For
     * example, 2 and 40 give 180 + 40 = 220 degrees.
     */
    public static int getAngle() {
        int i = BitmapLoader.randomInt(0, 3) * 90;

        return i + BitmapLoader.randomInt(15, 75);
    }

    /**
     * randomSign() times randomInt(100, 600). The same helper serves both the x and y center
     * offsets.
     */
    public static int getCenterOffset() {
        return BitmapLoader.randomSign() * BitmapLoader.randomInt(100, 600);
    }

    /**
     * Applies randomSign() to randomFloat(). Each array entry gets its own draw.
     */
    public static float getOffset() {
        return BitmapLoader.randomSign() * BitmapLoader.randomFloat();
    }

    /**
     * Each stripe gets its own independent draw from randomInt(40, 700).
     */
    public static int getStrokeWidth() {
        return BitmapLoader.randomInt(40, 700);
    }

    /**
     * The offset, width and direction arrays are cloned so that redrawn entries do not leak into
     * the source. textures is assigned by reference, so both instances share it. baseBitmapCreator
     * is not copied.
     */
    @Override
    public Options mutate(Context context) {
        MaterialCrossStripes2Options materialCrossStripes2Options = new MaterialCrossStripes2Options();
        materialCrossStripes2Options.angle = this.angle;
        materialCrossStripes2Options.centerOffsetX = this.centerOffsetX;
        materialCrossStripes2Options.centerOffsetY = this.centerOffsetY;
        materialCrossStripes2Options.xOffsets = (float[]) this.xOffsets.clone();
        materialCrossStripes2Options.yOffsets = (float[]) this.yOffsets.clone();
        materialCrossStripes2Options.textures = this.textures;
        materialCrossStripes2Options.strokeWidths = (int[]) this.strokeWidths.clone();
        materialCrossStripes2Options.stripesDirections = (boolean[]) this.stripesDirections.clone();
        materialCrossStripes2Options.hasTextures = this.hasTextures;
        materialCrossStripes2Options.colorsCount = this.colorsCount;
        materialCrossStripes2Options.strictColorsCount = this.strictColorsCount;
        if (BitmapLoader.chance(0.3f)) {
            materialCrossStripes2Options.angle = getAngle();
        }
        if (BitmapLoader.chance(0.3f)) {
            materialCrossStripes2Options.centerOffsetX = getCenterOffset();
        }
        if (BitmapLoader.chance(0.3f)) {
            materialCrossStripes2Options.centerOffsetY = getCenterOffset();
        }
        // A single roll redraws every x and every y offset together, never just one axis.
        if (BitmapLoader.chance(0.3f)) {
            for (int i = 0; i < materialCrossStripes2Options.xOffsets.length; i++) {
                materialCrossStripes2Options.xOffsets[i] = getOffset();
            }
            for (int i = 0; i < materialCrossStripes2Options.yOffsets.length; i++) {
                materialCrossStripes2Options.yOffsets[i] = getOffset();
            }
        }
        // When the roll succeeds, every stroke width is replaced. The loop runs over the copy's
        // array length, so an empty array changes nothing.
        if (BitmapLoader.chance(0.3f)) {
            for (int i = 0; i < materialCrossStripes2Options.strokeWidths.length; i++) {
                materialCrossStripes2Options.strokeWidths[i] = getStrokeWidth();
            }
        }
        return materialCrossStripes2Options;
    }
}
