package com.calvofen.launcher.util;

import android.content.Context;

/**
 * The host app's paid-state query that library screens (IconAndLabelSet) look up by name as
 * "<package>.util.AppUtil.isPrimeUser(Context)"; it answers what UIUtil's paid check answers.
 */
public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isPrimeUser(Context context) {
        return UIUtil.isPrimeUser(context);
    }
}
