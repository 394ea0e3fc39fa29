/*
 * Runnable that synchronously commits a held editor, so PrefHelper can move the commit onto its
 * prefs thread.
 */
package com.midelor.prefs;

import android.content.SharedPreferences;

class PrefHelper$CommitTask implements Runnable {
    public final SharedPreferences.Editor editor;

    public PrefHelper$CommitTask(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        this.editor.commit();
    }
}
