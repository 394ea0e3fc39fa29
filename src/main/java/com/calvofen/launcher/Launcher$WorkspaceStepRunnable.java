/*
 * Deferred launcher step chosen by action code. The steps build workspace layers, leave drag mode
 * at once, move to the default screen, finish binding, bind the saved app list, show the
 * workspace, and run the deferred action for any other value. Cases 0 and 2 do nothing when
 * mWorkspace is null.
 */
package com.calvofen.launcher;

final class Launcher$WorkspaceStepRunnable implements Runnable {
    public final int action;
    final Launcher launcher;

    public Launcher$WorkspaceStepRunnable(final int action, final Launcher launcher) {
        this.action = action;
        this.launcher = launcher;
    }

    public final void run() {
        switch (action) {
            case 0:
                Launcher host = launcher;
                Workspace workspace = host.mWorkspace;
                if (workspace != null) {
                    // Child layers are enabled only while the build runs and are switched off
                    // afterwards. Hardware layers are built only when the workspace has a window
                    // token, and every child must be a CellLayout or the cast throws.
                    workspace.updateChildrenLayersEnabled(true);
                    if (workspace.getWindowToken() != null) {
                        int childCount = workspace.getChildCount();
                        for (int i = 0; i != childCount; ++i) {
                            ((CellLayout) workspace.getChildAt(i)).buildHardwareLayer();
                        }
                    }
                    workspace.updateChildrenLayersEnabled(false);
                    return;
                }
                return;
            case 1:
                launcher.exitSpringLoadedDragModeDelayed(0, false);
                return;
            case 2:
                Workspace defaultWorkspace = launcher.mWorkspace;
                if (defaultWorkspace != null) {
                    defaultWorkspace.moveToDefaultScreen(true);
                    return;
                }
                return;
            case 3:
                launcher.finishBindingItemsNow();
                return;
            case 4:
                Launcher appsHost = launcher;
                // mTmpAppsList is set to null after binding, so the launcher no longer holds that
                // list.
                appsHost.bindAllApplications(appsHost.mTmpAppsList);
                appsHost.mTmpAppsList = null;
                return;
            case 5:
                launcher.showWorkspace(false);
                return;
            default:
                Launcher.runDeferredAction(launcher);
                return;
        }
    }
}
