package com.midelor.prefs;

import android.content.SharedPreferences;

import java.util.Objects;

class PrefHelper$4 implements Runnable {
    public final Object value;
    public final SharedPreferences.Editor editor;

    public PrefHelper$4(SharedPreferences.Editor editor, Object obj, String str) {
        this.value = obj;
        this.editor = editor;
    }

    @Override
    public final void run() {
        Objects.toString(this.value);
        // A failed commit is caught and printed, so it never propagates out of prefs_thread.
        try {
            this.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
