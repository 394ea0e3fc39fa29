package com.weather.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Host view of the launcher's own widgets (the ids 8081-8102 of LauncherLOWidgetHost): it keeps
 * the widget id it is bound to; subclasses give the title and react to binding and resizing.
 */
public class LauncherLOWidgetHostView extends FrameLayout {
    private int appWidgetId = -1;
    private AppWidgetProviderInfo appWidgetInfo;

    public LauncherLOWidgetHostView(Context context) {
        super(context);
    }

    public LauncherLOWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherLOWidgetHostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getTitle() {
        return "";
    }

    public void setAppWidget(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    /**
     * Binds the id together with the provider info that describes this widget. The widget view
     * inflated into this host (an OSBasicWidget, itself a LauncherLOWidgetHostView) takes the id
     * too: its setAppWidget loads the widget's settings for it and builds its content.
     */
    public void setAppWidget(int appWidgetId, AppWidgetProviderInfo info) {
        this.appWidgetInfo = info;
        setAppWidget(appWidgetId);
        if (getChildAt(0) instanceof LauncherLOWidgetHostView) {
            ((LauncherLOWidgetHostView) getChildAt(0)).setAppWidget(appWidgetId);
        }
    }

    public AppWidgetProviderInfo getAppWidgetInfo() {
        return appWidgetInfo;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    /** Called after the cell span changed; the view measures again. */
    public void sizeChange() {
        requestLayout();
    }
}
