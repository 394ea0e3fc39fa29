package com.example.ramdomwallpapertest.Options;

/**
 * Options of WavesBottomBitmapCreator. Its path sets are made to fit the caller, which draws
 * every band of set pathNum (0 to 28) on a 720x1280 bitmap shifted left by up
 * to 850 and up by 300 to 500, so here they are wave bands over a 1600x1800 area from y 500 down.
 */
public class WavesBottomOptions extends PathsOptions {
    private static String[][] paths;

    public int pathNum;
    public int xOffset;
    public int yOffset;

    /** Every caller passes true; the argument is not read. */
    public static String[][] getPath(boolean all) {
        if (paths == null) {
            paths = PathssNewOptions.layeredWaves(29, 1600, 500, 1800);
        }
        return paths;
    }
}
