package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "Simple Calendar" widget (LauncherLOWidgetHost); its size is fixed at 2x2 cells. */
@Keep
public class ColorSimpleCalendarWidget extends FixedSizeWidget {
    public ColorSimpleCalendarWidget(Context context) {
        super("Simple Calendar", R.layout.widget_color_simple_calendar, 2, 2);
    }
}
