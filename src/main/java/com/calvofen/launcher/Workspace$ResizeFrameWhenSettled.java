/*
 * Runs the add-resize-frame runnable at once if the workspace isn't moving between pages.
 * Otherwise it stores the runnable in mDelayedResizeRunnable, replacing any earlier one.
 */
package com.calvofen.launcher;

final class Workspace$ResizeFrameWhenSettled implements Runnable {
    final Runnable addResizeFrame;
    final Workspace workspace;

    public Workspace$ResizeFrameWhenSettled(Workspace workspace, Runnable runnable) {
        this.workspace = workspace;
        this.addResizeFrame = runnable;
    }

    @Override
    public final void run() {
        if (!this.workspace.mIsPageMoving) {
            this.addResizeFrame.run();
        } else {
            this.workspace.mDelayedResizeRunnable = this.addResizeFrame;
        }

    }
}
