/*
 * Registers the free-style clock as a custom launcher widget by answering the CustomAppWidget
 * queries with fixed values. These cover its icon, preview and layout resources, a resize mode,
 * and a default and minimum size of 4 by 3 cells. Only the label depends on state; it is read from
 * resources through the context given at construction. The category is left to the interface's
 * default.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Context;

import androidx.annotation.Keep;

import com.calvofen.launcher.CustomAppWidget;

@Keep
public class ClockFreeStyleWidget
        implements CustomAppWidget
{
    Context mContext;

    public ClockFreeStyleWidget(Context context)
    {
        this.mContext = context;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public WidgetCategory getCategory()
    {
        return CustomAppWidget.super.getCategory();
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getIcon()
    {
        return 2131234382;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public String getLabel()
    {
        // Needs a non-null context. The string is looked up on every call, so it follows the
        // current resource configuration.
        return this.mContext.getResources().getString(2131952193);
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getMinSpanX()
    {
        return 4;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getMinSpanY()
    {
        return 3;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getPreviewImage()
    {
        return 2131231099;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getResizeMode()
    {
        return 3;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getSpanX()
    {
        return 4;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getSpanY()
    {
        return 3;
    }

    @Override // com.calvofen.launcher.CustomAppWidget
    public int getWidgetLayout()
    {
        return 2131558558;
    }
}
