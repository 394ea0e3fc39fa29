package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

/** Describes the launcher's own "Color Clock" widget (LauncherLOWidgetHost); its size is fixed at 2x2 cells. */
@Keep
public class ColorClockWidget implements CustomAppWidget {
    Context mContext;

    public ColorClockWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return "Color Clock";
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.widget_color_clock;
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
        return 2;
    }

    @Override
    public int getSpanY() {
        return 2;
    }

    @Override
    public int getMinSpanX() {
        return 2;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }
}
