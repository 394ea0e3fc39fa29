package com.calvofen.launcher;

import android.view.View;

import com.midelor.ItemInfo;

/**
 * Adds a resize frame for a widget cell (a LauncherLOWidgetHostView or a system widget's
 * AppWidgetHostView).
 */
final class Workspace$AddResizeFrameRunnable implements Runnable {
    final View cell;
    final CellLayout cellLayout;
    final Workspace workspace;

    public Workspace$AddResizeFrameRunnable(Workspace workspace, ItemInfo info, View view, CellLayout cellLayout) {
        this.workspace = workspace;
        this.cell = view;
        this.cellLayout = cellLayout;
    }

    @Override
    public final void run() {
        this.workspace.mLauncher.mDragLayer.addResizeFrame((android.widget.FrameLayout)this.cell, this.cellLayout);
    }
}
