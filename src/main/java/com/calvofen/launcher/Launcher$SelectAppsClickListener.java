/*
 * Puts the apps view into select mode 1 before showing it, so the view opens already in that mode.
 */
package com.calvofen.launcher;

import android.view.View;

public final class Launcher$SelectAppsClickListener implements View.OnClickListener {
    final Launcher launcher;

    public Launcher$SelectAppsClickListener(final Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        Launcher host = launcher;
        host.mAppsView.setSelectMode(1);
        host.showAppsView(true, true, true);
    }
}
