/*
 * Converts percentages and dip values to pixels using the display metrics from
 * Resources.getSystem() rather than from any context.
 */
package com.midelor.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    public static int widthPercent(int percent) {
        // For 50 percent of a 1080-pixel width, 50 * 0.01 * 1080 = 540; fractional results are
        // truncated.
        return (int) (percent * 0.01f * Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public static float getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels * 1.0f;
    }

    public static float getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels * 1.0f;
    }

    public static int dipToPixels(int dipValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Truncates toward zero: 3 dip at density 2.75 gives 8.25, returned as 8.
        return (int) (dipValue * metrics.density);
    }

    public static float dipToFloatPixels(int dipValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dipValue * metrics.density;
    }
}
