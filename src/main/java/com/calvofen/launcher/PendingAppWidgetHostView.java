package com.calvofen.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * Stands on the home screen for a widget whose app is not installed; a tap on it
 * (Launcher$PendingWidgetStoreClickListener) offers the store page of that app.
 */
public class PendingAppWidgetHostView extends AppWidgetHostView {

    public PendingAppWidgetHostView(Context context) {
        super(context);
    }
}
