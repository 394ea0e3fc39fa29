package com.calvofen.launcher;

import com.calvofen.launcher.widget.custom.WidgetCategory;
import com.calvofen.launcher.widget.custom.WidgetCategoryMapping;

/** A widget the launcher draws itself (LauncherLOWidgetHost), described to the widget picker. */
public interface CustomAppWidget {
    String getLabel();

    int getIcon();

    int getWidgetLayout();

    int getPreviewImage();

    int getResizeMode();

    int getSpanX();

    int getSpanY();

    int getMinSpanX();

    int getMinSpanY();

    /** The category listed for this class in WidgetCategoryMapping, or null. */
    default WidgetCategory getCategory() {
        return WidgetCategoryMapping.mappingOf(getClass().getName());
    }
}
