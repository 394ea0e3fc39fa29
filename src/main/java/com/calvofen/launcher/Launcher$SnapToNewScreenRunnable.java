/*
 * Snaps the workspace to a newly added screen, then schedules the bounce animation
 * NEW_APPS_ANIMATION_DELAY after this call. Nothing happens if the workspace is null.
 */
package com.calvofen.launcher;

final class Launcher$SnapToNewScreenRunnable implements Runnable {
    final int newScreenIndex;

    final Runnable startBounceAnimRunnable;

    final Launcher launcher;
    
    public Launcher$SnapToNewScreenRunnable(final Launcher launcher, final int newScreenIndex, final Runnable startBounceAnimRunnable) {
        this.launcher = launcher;
        this.newScreenIndex = newScreenIndex;
        this.startBounceAnimRunnable = startBounceAnimRunnable;
    }
    
    public final void run() {
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.snapToPage(this.newScreenIndex);
            launcher.mWorkspace.postDelayed(this.startBounceAnimRunnable, Launcher.NEW_APPS_ANIMATION_DELAY);
        }
    }
}
