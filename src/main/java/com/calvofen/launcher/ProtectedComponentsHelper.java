package com.calvofen.launcher;

import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Packages the user hid (pref_hide_apps, read as Launcher.hideAndPfolderAppIfNeeds reads it); the
 * widget list leaves their widgets out. Not in the first commit: written from WidgetsModel.
 */
public final class ProtectedComponentsHelper {
    public static boolean isProtectedPackage(String packageName) {
        String hiddenApps = PreferenceManager.getDefaultSharedPreferences(LauncherAppState.getContext()).getString("pref_hide_apps", "");
        return !TextUtils.isEmpty(packageName) && hiddenApps.contains(packageName);
    }
}
