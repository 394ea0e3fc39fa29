/*
 * Holds triangulation settings on top of the background options, with static helpers that draw
 * random values for them.
 */
package com.example.ramdomwallpapertest.Options;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BitmapLoader;
import unnamed.GridPoint;

public class TriangulationOptions extends BackgroundBasedOptions {

    public boolean shake;
    public float shakeFactor;
    public int distance;
    public int angle;
    public boolean border;
    public HashMap<String, ArrayList<ArrayList<GridPoint>>> grids = new HashMap<>();

    public static boolean getBorder() {
        return BitmapLoader.chance(0.3f);
    }

    public static int getAngle() {
        // The result is always a multiple of 30; a draw of 4 gives 120.
        return BitmapLoader.randomInt(1, 12) * 30;
    }

    public static int getDistance(boolean shake) {
        // When shake is on, the distance is drawn from a narrower range than when it is off.
        if (shake) {
            return BitmapLoader.randomInt(50, 200);
        } else {
            return BitmapLoader.randomInt(50, 700);
        }
    }

    public static int getShakeFactor() {
        return BitmapLoader.randomInt(2, 5);
    }
}
