package com.calvofen.launcher;

import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Packages the user hid (pref_hide_apps, read as Launcher.hideAndPfolderAppIfNeeds reads it); the
 * widget list (WidgetsModel) leaves their widgets out.
 */
public final class ProtectedComponentsHelper {
    public static boolean isProtectedPackage(String packageName) {
        String hiddenApps = PreferenceManager.getDefaultSharedPreferences(LauncherAppState.getContext()).getString("pref_hide_apps", "");
        return isHiddenIn(hiddenApps, packageName);
    }

    /** Whether the package is one of the ';'-separated packages of the stored list, matched whole. */
    public static boolean isHiddenIn(String hiddenApps, String packageName) {
        return !TextUtils.isEmpty(hiddenApps) && !TextUtils.isEmpty(packageName)
                && java.util.Arrays.asList(hiddenApps.split(";")).contains(packageName);
    }
}
