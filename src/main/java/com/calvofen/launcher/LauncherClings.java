package com.calvofen.launcher;

import android.content.Context;
import android.preference.PreferenceManager;

/** The first-run cling's state, kept in the default preferences. */
public final class LauncherClings {
    public static final String FIRST_RUN_CLING_DISMISSED_KEY = "cling_gel.first_run.dismissed";

    /** Written with commit(), so it is stored before the caller goes on. */
    public static void synchonouslyMarkFirstRunClingDismissed(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(FIRST_RUN_CLING_DISMISSED_KEY, true).commit();
    }
}
