/*
 * Describes the "Weather&Time" custom widget: its label, icon, layout and preview image, resizable
 * in both directions, placed at 4×1 cells by default with a 1×1 minimum. The category comes from
 * the CustomAppWidget default.
 */
package com.calvofen.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

/**
 * The fully qualified name of this class is a string key in WidgetCategoryMapping, so renaming or
 * moving it breaks that lookup.
 */
@Keep
public class WeatherWidget implements CustomAppWidget {
    @Override
    public String getLabel() {
        return "Weather&Time";
    }

    @Override
    public int getIcon() {
        return R.drawable.custom_app_widget_show_weather;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.custom_widget_weather;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.custom_widget_weather;
    }


    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public WidgetCategory getCategory() {
        return CustomAppWidget.super.getCategory();
    }
}
