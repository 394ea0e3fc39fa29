package com.calvofen.launcher;

import android.view.View;

import com.midelor.ItemInfo;

final class Workspace$20 implements Workspace$ItemOperator {
    final int appWidgetId;

    public Workspace$20(int i) {
        this.appWidgetId = i;
    }

    @Override
    public final boolean evaluate(ItemInfo info, View view, View parent) {
        // Only app widget items with this appWidgetId match. Every other item type is rejected.
        if (info instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo)info).appWidgetId == this.appWidgetId) {
            return true;
        }

        return false;
    }
}
