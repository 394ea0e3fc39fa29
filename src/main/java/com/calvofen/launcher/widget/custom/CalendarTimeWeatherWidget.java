package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "Calendar&Weather" widget (LauncherLOWidgetHost); its size is fixed at 4x2 cells. */
@Keep
public class CalendarTimeWeatherWidget extends FixedSizeWidget {
    public CalendarTimeWeatherWidget(Context context) {
        super("Calendar&Weather", R.layout.widget_calendar_time_weather, 4, 2);
    }
}
