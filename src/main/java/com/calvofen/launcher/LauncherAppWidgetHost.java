package com.calvofen.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The launcher's host of system app widgets; Launcher$DeleteWidgetIdTask frees a widget's id
 * through it.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }
}
