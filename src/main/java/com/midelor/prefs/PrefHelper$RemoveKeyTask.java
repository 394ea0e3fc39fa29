/*
 * Runnable that removes one key through a held editor and commits at once; PrefHelper posts it to
 * its prefs thread for removals.
 */
package com.midelor.prefs;

import android.content.SharedPreferences;

class PrefHelper$RemoveKeyTask implements Runnable {
    public final SharedPreferences.Editor editor;
    public final String key;

    public PrefHelper$RemoveKeyTask(SharedPreferences.Editor editor, String key) {
        this.editor = editor;
        this.key = key;
    }

    @Override
    public final void run() {
        this.editor.remove(this.key).commit();
    }
}
