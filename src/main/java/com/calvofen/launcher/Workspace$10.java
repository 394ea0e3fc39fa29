package com.calvofen.launcher;

import android.view.View;

import com.midelor.ItemInfo;
import com.weather.widget.LauncherLOWidgetHostView;

/**
 * Adds a resize frame for a widget cell. The cell is cast to LauncherLOWidgetHostView, so any
 * other view type throws ClassCastException.
 */
final class Workspace$10 implements Runnable {
    final View cell;
    final CellLayout cellLayout;
    final Workspace workspace;

    public Workspace$10(Workspace workspace, ItemInfo info, View view, CellLayout cellLayout) {
        this.workspace = workspace;
        this.cell = view;
        this.cellLayout = cellLayout;
    }

    @Override
    public final void run() {
        this.workspace.mLauncher.mDragLayer.addResizeFrame((LauncherLOWidgetHostView)this.cell, this.cellLayout);
    }
}
