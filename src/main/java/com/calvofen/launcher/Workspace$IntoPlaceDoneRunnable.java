/*
 * Completion step for animating a view into place. It clears mAnimatingViewIntoPlace and turns
 * child layers off before running the optional resize runnable.
 */
package com.calvofen.launcher;

final class Workspace$IntoPlaceDoneRunnable implements Runnable {
    final Runnable finalResizeRunnable;

    final Workspace workspace;

    public Workspace$IntoPlaceDoneRunnable(Workspace workspace, Runnable runnable) {
        this.workspace = workspace;
        this.finalResizeRunnable = runnable;
    }

    @Override
    public final void run() {
        this.workspace.mAnimatingViewIntoPlace = false;
        this.workspace.updateChildrenLayersEnabled(false);
        // A null runnable is allowed and simply skipped; the flags are reset either way.
        Runnable runnable = this.finalResizeRunnable;
        if (runnable != null) {
            runnable.run();
        }

    }
}
