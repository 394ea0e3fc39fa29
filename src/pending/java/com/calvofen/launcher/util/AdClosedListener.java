/*
 * When the ad closes, posts a CloseLoadingRunnable to the owning task's activity UI thread, which
 * removes the launcher's loading layout.
 */
package com.calvofen.launcher.util;

import unnamed.FocusUtils;

final class AdClosedListener extends FocusUtils {
    final AdShowTask owner;

    public AdClosedListener(AdShowTask task) {
        this.owner = task;
    }

    @Override
    public final void onAdClosed() {
        owner.context.runOnUiThread(new CloseLoadingRunnable(this));
    }
}
