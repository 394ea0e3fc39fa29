/*
 * Describes the roll-photo custom widget to the launcher: its label, preview drawable, layout and
 * a fixed 4 by 3 cell size. The category comes from the CustomAppWidget interface's default.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;
import com.calvofen.launcher.R;

@Keep
public final class RollPhotoLibWidget implements CustomAppWidget {
    public static final int $stable = 8;
    private final Context context;

    public RollPhotoLibWidget(Context ctx) {
        this.context = ctx;
    }

    @Override
    public WidgetCategory getCategory() {
        return CustomAppWidget.super.getCategory();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getLabel() {
        return "RollPhoto";
    }

    @Override
    public int getMinSpanX() {
        // The minimum span equals the default span, so the widget's smallest size is its placed 4
        // by 3 size.
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 3;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.rollphoto_preview;
    }

    @Override
    public int getResizeMode() {
        return 0;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 3;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.roll_photo_frame_widget_layout;
    }
}
