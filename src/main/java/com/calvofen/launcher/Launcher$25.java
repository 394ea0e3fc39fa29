package com.calvofen.launcher;

import android.os.AsyncTask;

/**
 * Frees a widget's id on a background thread.
 */
final class Launcher$25 extends AsyncTask {
    final LauncherAppWidgetHost appWidgetHost;
    final LauncherAppWidgetInfo widgetInfo;
    
    public Launcher$25(final LauncherAppWidgetHost appWidgetHost, final LauncherAppWidgetInfo widgetInfo) {
        this.appWidgetHost = appWidgetHost;
        this.widgetInfo = widgetInfo;
    }
    
    /**
     * Params are unused. Nothing is returned, and the id comes from widgetInfo at run time.
     */
    protected final Object doInBackground(final Object[] params) {
        this.appWidgetHost.deleteAppWidgetId(this.widgetInfo.appWidgetId);
        return null;
    }
}
