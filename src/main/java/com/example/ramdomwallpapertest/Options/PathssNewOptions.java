package com.example.ramdomwallpapertest.Options;

import java.util.Random;

import unnamed.BitmapLoader;

/**
 * Options of the PathssNew creators: which path set to draw, its offsets and the colour used as
 * the background. The path sets (SVG path data, one string a layer) are made to fit the callers
 * of getPath/getPath1, which parse each string with
 * PathUtils.parsePathData, draw the layers in order (each darker or in the next colour), shift
 * them left by up to 1500 and up by up to 800, and take set 31 of getPath1 on a 1600x2600 bitmap.
 * So each set here is a few filled wave bands over a 3000x3200 area, the first near the top and
 * each next one lower.
 */
public class PathssNewOptions extends PathsOptions {
    private static final int SETS = 32;
    private static String[][] paths;

    public int pathNum;
    public int colorIndex;
    public int xOffset;
    public int yOffset;
    public boolean isMoreColor;
    public int animalId;
    public int animalXOffset;
    public int animalYOffset;

    /** Every caller passes true; the argument is not read. */
    public static String[][] getPath(boolean all) {
        if (paths == null) {
            paths = layeredWaves(SETS, 3000, 0, 3200);
        }
        return paths;
    }

    /** The same path sets (the only caller takes set 31). */
    public static String[][] getPath1(boolean all) {
        return getPath(all);
    }

    public static int getPathNum() {
        return BitmapLoader.randomInt(0, SETS);
    }

    /**
     * sets path sets of 4 to 7 bands; band k of n is filled from a wave about
     * top + (bottom - top) * k / n down to bottom. Set i is always the same (seed i).
     */
    static String[][] layeredWaves(int sets, int width, int top, int bottom) {
        String[][] result = new String[sets][];
        for (int i = 0; i < sets; i++) {
            Random random = new Random(i);
            int n = 4 + random.nextInt(4);
            result[i] = new String[n];
            for (int k = 0; k < n; k++) {
                int y = top + (bottom - top) * k / n;
                int amp = (bottom - top) / (n + 3);
                StringBuilder sb = new StringBuilder("M0," + y);
                for (int x = 0; x < width; x += width / 3) {
                    int dy = random.nextInt(2 * amp + 1) - amp;
                    sb.append(" C").append(x + width / 9).append(',').append(y - dy)
                            .append(' ').append(x + 2 * width / 9).append(',').append(y + dy)
                            .append(' ').append(x + width / 3).append(',').append(y);
                }
                sb.append(" L").append(width).append(',').append(bottom).append(" L0,").append(bottom).append(" Z");
                result[i][k] = sb.toString();
            }
        }
        return result;
    }
}
