package com.calvofen.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

import com.midelor.ItemInfo;

/**
 * A widget on the home screen: its place and size (cell, span) and the id the widget host gave it.
 */
public class LauncherAppWidgetInfo extends ItemInfo {

    /** The id from AppWidgetHost.allocateAppWidgetId, or -1 before one is bound. */
    public int appWidgetId = -1;

    /** The widget's provider: a system one, or the class of one of the launcher's own widgets. */
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int appWidgetId) {
        itemType = ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
        values.put("appWidgetProvider", providerName == null ? null : providerName.flattenToString());
    }
}
