package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "Color Clock" widget (LauncherLOWidgetHost); its size is fixed at 2x2 cells. */
@Keep
public class ColorClockWidget extends FixedSizeWidget {
    public ColorClockWidget(Context context) {
        super("Color Clock", R.layout.widget_color_clock, 2, 2);
    }
}
