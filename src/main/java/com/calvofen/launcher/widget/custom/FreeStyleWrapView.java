/*
 * Hosts a FreeStyleWidgetView inside a launcher widget host. Each time a widget id is bound, any
 * FreeStyleWidgetView added by an earlier binding is removed and a new one is built for the new
 * id, so at most one such child stays attached.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.calvofen.launcher.R;
import com.midelor.freestyle.FreeStyleWidgetView;
import com.weather.widget.LauncherLOWidgetHostView;

public class FreeStyleWrapView extends LauncherLOWidgetHostView {

    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeStyleWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public String getTitle() {
        return getContext().getResources().getString(R.string.key_freestyle_widget);
    }

    public FreeStyleWidgetView freeStyleWidgetView;

    public int widgetId = 0;

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        widgetId = appWidgetId;
        // Replace any previously attached widget view for the new id
        if (freeStyleWidgetView != null) {
            removeView(freeStyleWidgetView);
        }
        // This is created after widgetId is assigned, so the new view is built with the id just
        // bound.
        freeStyleWidgetView = new FreeStyleWidgetView(getContext(), widgetId);
        addView(freeStyleWidgetView);
    }
}
