package com.calvofen.launcher.widget.custom;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;

/** Describes the launcher's own "Flower Clock" widget (LauncherLOWidgetHost); its size is fixed at 1x1 cells. */
@Keep
public class FlowerClockWidget implements CustomAppWidget {
    @Override
    public String getLabel() {
        return "Flower Clock";
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return 2131558657;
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
        return 1;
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
}
