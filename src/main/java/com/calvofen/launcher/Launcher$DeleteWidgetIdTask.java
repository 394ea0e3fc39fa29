/*
 * Deletes a widget's id from the app widget host on an AsyncTask worker thread rather than the
 * caller's thread. The task returns null and defines no completion step.
 */
package com.calvofen.launcher;

import android.os.AsyncTask;

final class Launcher$DeleteWidgetIdTask extends AsyncTask {
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo widgetInfo;
    
    public Launcher$DeleteWidgetIdTask(final LauncherAppWidgetHost appWidgetHost, final LauncherAppWidgetInfo widgetInfo) {
        this.appWidgetHost = appWidgetHost;
        this.widgetInfo = widgetInfo;
    }
    
    protected final Object doInBackground(final Object[] params) {
        this.appWidgetHost.deleteAppWidgetId(this.widgetInfo.appWidgetId);
        return null;
    }
}
