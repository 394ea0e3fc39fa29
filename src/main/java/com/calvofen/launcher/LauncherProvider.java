package com.calvofen.launcher;

import android.content.Context;

/**
 * Written from its one caller (the restore-default dialog of AdvancedPreferences, which runs it
 * after writing every default itself and swallows any exception). The class is not in the first
 * commit and nothing tells which preferences it pre-set, so the body is empty: lead to decide.
 */
public class LauncherProvider {

    public static void preSetDefaultPreferences(Context context, boolean force) {
    }
}
