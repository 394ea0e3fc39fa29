/*
 * Item matcher that accepts only a LauncherAppWidgetInfo whose appWidgetId equals the id given at
 * construction; view and parent are ignored, and other item types or null never match.
 */
package com.calvofen.launcher;

import android.view.View;

import com.midelor.ItemInfo;

final class Workspace$AppWidgetIdMatcher implements Workspace$ItemOperator {
    final int appWidgetId;

    public Workspace$AppWidgetIdMatcher(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final boolean evaluate(ItemInfo info, View view, View parent) {
        if (info instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo)info).appWidgetId == this.appWidgetId) {
            return true;
        }

        return false;
    }
}
