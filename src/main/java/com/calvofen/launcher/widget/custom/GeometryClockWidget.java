package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.R;

/** Describes the launcher's own "Geometry Clock" widget (LauncherLOWidgetHost); its size is fixed at 4x2 cells. */
@Keep
public class GeometryClockWidget extends FixedSizeWidget {
    public GeometryClockWidget(Context context) {
        super("Geometry Clock", R.layout.widget_geometry_clock, 4, 2);
    }
}
