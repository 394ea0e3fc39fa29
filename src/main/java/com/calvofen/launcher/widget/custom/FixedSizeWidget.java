package com.calvofen.launcher.widget.custom;

import com.calvofen.launcher.CustomAppWidget;

/**
 * A launcher widget made by LauncherLOWidgetHost whose size is fixed: no icon or preview image,
 * no resizing, and its span is also its minimum span.
 */
public abstract class FixedSizeWidget implements CustomAppWidget {
    private final String label;
    private final int layout;
    private final int spanX;
    private final int spanY;

    protected FixedSizeWidget(String label, int layout, int spanX, int spanY) {
        this.label = label;
        this.layout = layout;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public int getWidgetLayout() {
        return layout;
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
        return spanX;
    }

    @Override
    public int getSpanY() {
        return spanY;
    }

    @Override
    public int getMinSpanX() {
        return spanX;
    }

    @Override
    public int getMinSpanY() {
        return spanY;
    }
}
