/*
 * Runnable that PrefHelper posts when a typed put happens on the main thread; it commits the held
 * editor on the prefs thread, printing a failed commit's exception instead of letting it escape
 * run.
 */
package com.midelor.prefs;

import android.content.SharedPreferences;

import java.util.Objects;

class PrefHelper$SerializableCommitTask implements Runnable {
    public final Object value;
    public final SharedPreferences.Editor editor;

    public PrefHelper$SerializableCommitTask(SharedPreferences.Editor editor, Object value, String key) {
        this.value = value;
        this.editor = editor;
    }

    @Override
    public final void run() {
        Objects.toString(this.value);
        try {
            this.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
