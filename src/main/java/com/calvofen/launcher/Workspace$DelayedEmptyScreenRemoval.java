/*
 * Runnable that calls the workspace's removeExtraEmptyScreenDelayed with the captured animate
 * flag, completion callback and strip flag, passing 0 as the third argument.
 */
package com.calvofen.launcher;

final class Workspace$DelayedEmptyScreenRemoval implements Runnable {
    final boolean animate;
    final Runnable onComplete;
    final boolean stripEmptyScreens;

    final Workspace workspace;

    public Workspace$DelayedEmptyScreenRemoval(Workspace workspace, boolean animate, Runnable runnable, boolean stripEmptyScreens) {
        this.workspace = workspace;
        this.animate = animate;
        this.onComplete = runnable;
        this.stripEmptyScreens = stripEmptyScreens;
    }

    @Override
    public final void run() {
        this.workspace.removeExtraEmptyScreenDelayed(this.animate, this.onComplete, 0, this.stripEmptyScreens);
    }
}
