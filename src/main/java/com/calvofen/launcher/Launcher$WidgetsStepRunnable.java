/*
 * One runnable type for several deferred launcher steps, chosen by action: 0 restores the
 * workspace's restore page, 1 leaves drag mode after 300 ms, 2 focuses the widgets view, 3
 * finishes binding, and any other value binds all packages.
 */
package com.calvofen.launcher;

final class Launcher$WidgetsStepRunnable implements Runnable {
    public final int action;
    final Launcher launcher;
    
    public Launcher$WidgetsStepRunnable(final int action, final Launcher launcher) {
        this.action = action;
        this.launcher = launcher;
    }
    
    public final void run() {
        switch (action) {
        
        case 0:
            Launcher.restoreWorkspacePage(launcher.mWorkspace.getRestorePage(), launcher);
            return;
        case 1:
            launcher.exitSpringLoadedDragModeDelayed(300, true);
            return;
        case 2:
            launcher.mWidgetsView.requestFocus();
            return;
        case 3:
            launcher.finishBindingItemsNow();
            return;
        default:
            launcher.bindAllPackages(launcher.mWidgetsModel);
        }
    }
}
