/*
 * Runs one of three workspace actions chosen by kind: 0 turns on the launcher's long-click edit
 * mode, 1 leaves spring-loaded drag mode with a delay argument of 300, and any other value
 * refreshes the time tick view.
 */
package com.calvofen.launcher;

final class Workspace$EditModeOrTimeTickRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance performs the same action each time it is posted.
     */
    public final int kind;
    final Workspace workspace;

    public Workspace$EditModeOrTimeTickRunnable(Workspace workspace, int kind) {
        this.kind = kind;
        this.workspace = workspace;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Workspace workspace = this.workspace;
        switch (kind) {
            case 0:
                workspace.mLauncher.isLongClickEditMode = true;
                return;
            case 1:
                workspace.mLauncher.exitSpringLoadedDragModeDelayed(300, true);
                return;
            default:
                workspace.updateTimeTickView();
                return;
        }
    }
}
