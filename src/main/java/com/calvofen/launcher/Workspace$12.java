package com.calvofen.launcher;

final class Workspace$12 implements Runnable {
    final Runnable finalResizeRunnable;

    final Workspace workspace;

    public Workspace$12(Workspace workspace, Runnable runnable) {
        this.workspace = workspace;
        this.finalResizeRunnable = runnable;
    }

    @Override
    public final void run() {
        // Ends the animating state before the resize runnable runs; a null resize runnable is
        // skipped.
        this.workspace.mAnimatingViewIntoPlace = false;
        this.workspace.updateChildrenLayersEnabled(false);
        Runnable runnable = this.finalResizeRunnable;
        if (runnable != null) {
            runnable.run();
        }

    }
}
