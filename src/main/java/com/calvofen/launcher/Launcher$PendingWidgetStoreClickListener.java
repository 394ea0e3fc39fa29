/*
 * Dialog button handler for a pending widget. It builds a market intent for the widget's package
 * with LoaderTask.getMarketIntent and starts it through startActivitySafely, passing along the
 * host view and widget info. The dialog and the button index are ignored.
 */
package com.calvofen.launcher;

import android.content.DialogInterface;
import android.content.Intent;

import com.calvofen.launcher.model.LoaderTask;

final class Launcher$PendingWidgetStoreClickListener implements android.content.DialogInterface.OnClickListener {
    final LauncherAppWidgetInfo info;
    final Launcher launcher;
    final String packageName;
    final PendingAppWidgetHostView view;

    public Launcher$PendingWidgetStoreClickListener(Launcher launcher, PendingAppWidgetHostView hostView, String packageName, LauncherAppWidgetInfo widgetInfo) {
        super();
        this.launcher = launcher;
        view = hostView;
        this.packageName = packageName;
        info = widgetInfo;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = LoaderTask.getMarketIntent(packageName);
        launcher.startActivitySafely(view, intent, info);
    }
}
