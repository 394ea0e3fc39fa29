package com.calvofen.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Posted by the one-shot draw listener to detach it outside the draw pass.
 */
final class Launcher$21$1 implements Runnable {
    final Launcher$21 owner;
    final ViewTreeObserver.OnDrawListener listener;

    public Launcher$21$1(final Launcher$21 owner, final ViewTreeObserver.OnDrawListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void run() {
        Launcher host = owner.launcher;
        View workspace = host.mWorkspace;
        // The workspace may already be gone or detached when this runs.
        if (workspace != null && workspace.getViewTreeObserver() != null) {
            host.mWorkspace.getViewTreeObserver().removeOnDrawListener(listener);
        }
    }
}
