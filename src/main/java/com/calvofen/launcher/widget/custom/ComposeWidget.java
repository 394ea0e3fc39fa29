/*
 * Describes one built-in widget to the launcher through CustomAppWidget: label, icon, layout,
 * category, grid spans, preview image and resize mode. The internalWidgetType string selects the
 * size and the preview image, and it is re-read on every span and preview call. The label is
 * fetched from mContext's resources on each call.
 */
package com.calvofen.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;

@Keep
public class ComposeWidget implements CustomAppWidget {
    Context mContext;

    public String internalWidgetType = "internal_widget_1_default";

    public ComposeWidget(Context context) {
        this.mContext = context;
    }

    @Override
    public String getLabel() {
        Resources resources = mContext.getResources();
        return resources.getString(2131951948);
    }

    @Override
    public int getIcon() {
        return 2131234382;
    }

    @Override
    public int getWidgetLayout() {
        // The same layout is used on every API level.
        return 2131558588;
    }

    @Override
    public WidgetCategory getCategory() {
        // Uses the interface's default category unchanged.
        return CustomAppWidget.super.getCategory();
    }

    @Override
    public int getSpanX() {
        // Only the exact strings internal_widget_2_default and internal_widget_3_default give 2
        // columns. Any other value, including this default internal_widget_1_default, gives 4.
        // Height is 2 for every type, and the minimum spans equal these spans.
        return !internalWidgetType.equals("internal_widget_3_default") && !internalWidgetType.equals("internal_widget_2_default") ? 4 : 2;
    }

    @Override
    public int getSpanY() {
        return 2;
    }

    @Override
    public int getMinSpanX() {
        return !internalWidgetType.equals("internal_widget_3_default") && !internalWidgetType.equals("internal_widget_2_default") ? 4 : 2;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }

    @Override
    public int getPreviewImage() {
        String str = internalWidgetType;
        str.getClass();
        if (str.equals("internal_widget_3_default")) {
            return 2131231391;
        } else if (str.equals("internal_widget_2_default")) {
            return 2131231390;
        }
        // Any type other than the two named ones, unknown strings included, falls back to this
        // preview.
        return 2131231389;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
    }

    /**
     * internalWidgetType must not be null, because the span and preview methods call equals on it.
     */
    public ComposeWidget(Context context, String internalWidgetType) {
        this(context);
        this.internalWidgetType = internalWidgetType;
    }
}
