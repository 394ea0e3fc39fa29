/*
 * Runs on the UI thread after an ad closes and removes the loading layout from the Launcher
 * reached through the listener's task; the cast throws if that context is not a Launcher.
 */
package com.calvofen.launcher.util;

import com.calvofen.launcher.Launcher;

final class CloseLoadingRunnable implements Runnable {
    final AdClosedListener listener;

    public CloseLoadingRunnable(AdClosedListener o) {
        listener = o;
    }

    @Override
    public final void run() {
        ((Launcher) listener.owner.context).removeChayeLoadingLayout();
    }
}
