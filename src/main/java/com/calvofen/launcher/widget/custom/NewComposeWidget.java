/*
 * Describes a custom launcher widget: its label, preview, icon, layout, category and grid size.
 * The size depends on internalWidgetType. The default type gives a 4x2 widget, while
 * internal_widget_2_default and internal_widget_3_default give 2x2.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

@Keep
public class NewComposeWidget implements CustomAppWidget {

    public String internalWidgetType = "internal_widget_1_default";

    Context mContext;

    /**
     * Delegates to the one-argument constructor to store the context, then overwrites the default
     * type.
     */
    public NewComposeWidget(Context context, String internalWidgetType) {
        this(context);
        this.internalWidgetType = internalWidgetType;
    }
    public NewComposeWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        return mContext.getResources().getString(R.string.key_new_compose_widget);
    }
    @Override
    public int getPreviewImage() {
        return R.drawable.ic_top_widget_preview;
    }
    @Override
    public int getIcon() {
        return R.drawable.ic_top_widget;
    }
    @Override
    public int getWidgetLayout() {
        return R.layout.widget_compose_layout;
    }
    @Override
    public int getMinSpanX() {
        // Types 2 and 3 are half-width widgets
        int spanX = 4;
        // For example, "internal_widget_3_default" gives 2, while "internal_widget_1_default" or
        // any unlisted string keeps 4. A null type makes the string switch throw a
        // NullPointerException.
        switch (this.internalWidgetType) {
            case "internal_widget_3_default":
            case "internal_widget_2_default":
                spanX = 2;
                break;
        }
        return spanX;
    }
    @Override
    public int getMinSpanY() {
        return 2;
    }

    @Override
    public int getResizeMode() {
        return 3;
    }
    @Override
    public WidgetCategory getCategory() {
        return CustomAppWidget.super.getCategory();
    }
    @Override
    public int getSpanX() {
        // This uses the same rule as getMinSpanX, so the placed width equals the minimum width;
        // change both together.
        int spanX = 4;
        switch (this.internalWidgetType) {
            case "internal_widget_3_default":
            case "internal_widget_2_default":
                spanX = 2;
                break;
        }
        return spanX;
    }

    @Override
    public int getSpanY() {
        return 2;
    }
}
