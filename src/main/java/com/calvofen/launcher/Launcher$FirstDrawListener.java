/*
 * On the first workspace draw, schedules mBuildLayersRunnable 500 ms later and posts this
 * listener's removal; mStarted makes later calls return at once.
 */
package com.calvofen.launcher;

import android.view.ViewTreeObserver;

final class Launcher$FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean mStarted;

    public Launcher$FirstDrawListener(final Launcher launcher) {
        this.launcher = launcher;
        this.mStarted = false;
    }

    public final void onDraw() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        Launcher host = launcher;
        host.mWorkspace.postDelayed(host.mBuildLayersRunnable, 500L);
        // Removal is posted rather than done here because an OnDrawListener cannot be removed
        // while onDraw is being dispatched.
        host.mWorkspace.post(new Launcher$FirstDrawListenerRemover(this, this));
    }
}
