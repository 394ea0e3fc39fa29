/*
 * Deferred task that first sets the workspace's mDeferRemoveExtraEmptyScreen flag and then asks
 * the launcher to add the pending item, placing it at the workspace's target cell and sizing it by
 * the captured item's spans.
 */
package com.calvofen.launcher;

import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.midelor.ItemInfo;

final class Workspace$AddPendingItemRunnable implements Runnable {
    final PendingAddItemInfo pendingInfo;
    final long container;
    final long screenId;
    final ItemInfo item;
    final Workspace workspace;

    public Workspace$AddPendingItemRunnable(Workspace workspace, PendingAddItemInfo pendingAddItemInfo, long container, long screenId, ItemInfo item) {
        this.workspace = workspace;
        this.pendingInfo = pendingAddItemInfo;
        this.container = container;
        this.screenId = screenId;
        this.item = item;
    }

    @Override
    public final void run() {
        Workspace workspace = this.workspace;
        workspace.mDeferRemoveExtraEmptyScreen = true;
        Launcher launcher = workspace.mLauncher;
        // mTargetCell is read from the workspace when run() executes, not when the task is built,
        // while spanX and spanY come from the item captured at construction.
        launcher.addPendingItem(this.pendingInfo, this.container, this.screenId, this.workspace.mTargetCell, this.item.spanX, this.item.spanY);
    }
}
