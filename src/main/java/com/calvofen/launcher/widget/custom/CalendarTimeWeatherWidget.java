package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

/** Describes the launcher's own "Calendar&Weather" widget (LauncherLOWidgetHost); its size is fixed at 4x2 cells. */
@Keep
public class CalendarTimeWeatherWidget implements CustomAppWidget {
    Context mContext;

    public CalendarTimeWeatherWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return "Calendar&Weather";
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.widget_calendar_time_weather;
    }

    @Override
    public int getPreviewImage() {
        return 0;
    }

    @Override
    public int getResizeMode() {
        return 0;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 2;
    }

    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }
}
