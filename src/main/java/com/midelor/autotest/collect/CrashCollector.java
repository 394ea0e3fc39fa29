package com.midelor.autotest.collect;

import android.content.Context;

import kotlin.collections.ArraysKt;

public final class CrashCollector {

    public static final Object lock = new Object();

    private static final String PREFS_NAME = "autotest_crash_collect";
    private static final String KEY_ENABLED = "enabled";

    /**
     * Stored as a set, so duplicate tags collapse into one.
     */
    private static final java.util.Set<String> APP_TAGS = ArraysKt.toSet(new String[]{
        "AndroidRuntime", "CrashCollector", "AutotestUpload"});

    /** 查询采集是否启用。默认 true。*/
    public static final boolean isEnabled(Context context) {
        // Uses the application context, so every caller reads the same preference file.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_ENABLED, true);
    }
}
