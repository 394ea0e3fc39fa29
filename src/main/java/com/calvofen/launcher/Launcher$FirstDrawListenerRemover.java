/*
 * Posted runnable that unregisters the first-draw listener from the workspace's view tree
 * observer. It skips removal when the workspace or its observer is null; owner is used only to
 * reach the launcher.
 */
package com.calvofen.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

final class Launcher$FirstDrawListenerRemover implements Runnable {
    final Launcher$FirstDrawListener owner;
    final ViewTreeObserver.OnDrawListener listener;

    public Launcher$FirstDrawListenerRemover(final Launcher$FirstDrawListener owner, final ViewTreeObserver.OnDrawListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void run() {
        Launcher host = owner.launcher;
        View workspace = host.mWorkspace;
        if (workspace != null && workspace.getViewTreeObserver() != null) {
            host.mWorkspace.getViewTreeObserver().removeOnDrawListener(listener);
        }
    }
}
