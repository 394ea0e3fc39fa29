/*
 * Runs after a widget has been bound: it adds the widget's host view to the launcher, then leaves
 * spring-loaded drag mode after a 300 ms delay.
 */
package com.calvofen.launcher;

import android.appwidget.AppWidgetHostView;

final class Launcher$AddBoundWidgetRunnable implements Runnable {
    final int appWidgetId;
    final int resultCode;
    final AppWidgetHostView layout;
    final Launcher launcher;

    public Launcher$AddBoundWidgetRunnable(final int appWidgetId, final int resultCode, final AppWidgetHostView layout, final Launcher launcher) {
        this.launcher = launcher;
        this.appWidgetId = appWidgetId;
        this.layout = layout;
        this.resultCode = resultCode;
    }

    public final void run() {
        Launcher host = launcher;
        // Container and screen are read from mPendingAddInfo when this runs, so it must still
        // describe this widget's drop target at that moment.
        host.completeAddAppWidget(this.appWidgetId, host.mPendingAddInfo.container, host.mPendingAddInfo.screenId, this.layout, null);
        host.exitSpringLoadedDragModeDelayed(300, resultCode != 0);
    }
}
