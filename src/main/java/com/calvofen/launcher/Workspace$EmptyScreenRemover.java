/*
 * Runnable that removes the workspace's extra empty screen if one still exists when it runs. It
 * drops the screen id from both mWorkspaceScreens and mScreenOrder and removes the given
 * CellLayout view, and may then strip other empty screens.
 */
package com.calvofen.launcher;

final class Workspace$EmptyScreenRemover implements Runnable {
    final CellLayout cellLayout;

    final boolean stripEmptyScreens;

    final Workspace workspace;

    public Workspace$EmptyScreenRemover(Workspace workspace, CellLayout cellLayout, boolean stripEmptyScreens) {
        this.workspace = workspace;
        this.cellLayout = cellLayout;
        this.stripEmptyScreens = stripEmptyScreens;
    }

    @Override
    public final void run() {
        // The check is made at run time because the screen may be gone by then. Removing the id
        // from both the map and the order list keeps the two in step.
        if (this.workspace.hasExtraEmptyScreen()) {
            this.workspace.mWorkspaceScreens.remove(LauncherModel.EXTRA_EMPTY_SCREEN_ID);
            this.workspace.mScreenOrder.remove(Long.valueOf(LauncherModel.EXTRA_EMPTY_SCREEN_ID));
            this.workspace.removeView(this.cellLayout);
            if (this.stripEmptyScreens) {
                this.workspace.stripEmptyScreens();
            }
        }

    }
}
