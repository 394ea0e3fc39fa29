/*
 * Stores the arguments of a drop completion so that Workspace can finish the drop later. When it
 * runs, it passes them unchanged to onDropCompleted.
 */
package com.calvofen.launcher;

import android.view.View;

final class Workspace$DeferredDropCompletion implements Runnable {
    final View target;
    final DropTarget.DragObject dragObject;
    final boolean flingToDelete;
    final boolean success;

    final Workspace workspace;

    public Workspace$DeferredDropCompletion(Workspace workspace, View view, DropTarget.DragObject dragObject, boolean flingToDelete, boolean success) {
        this.workspace = workspace;
        this.target = view;
        this.dragObject = dragObject;
        this.flingToDelete = flingToDelete;
        this.success = success;
    }

    @Override
    public final void run() {
        // Finishes the drop with the values captured at construction, then clears mDeferredAction.
        this.workspace.onDropCompleted(this.target, this.dragObject, this.flingToDelete, this.success);
        // This is cleared only after onDropCompleted returns, so mDeferredAction still points at
        // this runnable while the completion runs.
        this.workspace.mDeferredAction = null;
    }
}
