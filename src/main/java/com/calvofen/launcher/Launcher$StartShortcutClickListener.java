/*
 * Dialog button handler that starts the shortcut or app-info activity for the view it was built
 * with, whichever button was pressed.
 */
package com.calvofen.launcher;

import android.content.DialogInterface;
import android.view.View;

final class Launcher$StartShortcutClickListener implements android.content.DialogInterface.OnClickListener {
    final Launcher launcher;
    final View view;

    public Launcher$StartShortcutClickListener(Launcher launcher, View view) {
        super();
        this.launcher = launcher;
        this.view = view;
    }

    public final void onClick(DialogInterface dialog, int which) {
        launcher.startAppShortcutOrInfoActivity(view);
    }
}
