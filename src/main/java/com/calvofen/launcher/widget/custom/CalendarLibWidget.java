package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "Calendar" widget (LauncherLOWidgetHost); its size is fixed at 4x2 cells. */
@Keep
public class CalendarLibWidget extends FixedSizeWidget {
    public CalendarLibWidget(Context context) {
        super("Calendar", R.layout.widget_calendar_lib, 4, 2);
    }
}
