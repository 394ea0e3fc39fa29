package com.calvofen.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;

/**
 * A widget provider with its size in home-screen cells: either a system provider or one of the
 * launcher's own widgets (CustomAppWidget), whose provider names the describing class.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;
    /** The variant (internalWidgetType) of a compose widget, which its placed view shows; else null. */
    public String widgetType;

    public LauncherAppWidgetProviderInfo(Context context, CustomAppWidget widget) {
        provider = new ComponentName(context.getPackageName(), widget.getClass().getName());
        label = widget.getLabel();
        icon = widget.getIcon();
        previewImage = widget.getPreviewImage();
        initialLayout = widget.getWidgetLayout();
        resizeMode = widget.getResizeMode();
        spanX = widget.getSpanX();
        spanY = widget.getSpanY();
        minSpanX = widget.getMinSpanX();
        minSpanY = widget.getMinSpanY();
        widgetType = widget instanceof com.calvofen.launcher.widget.custom.ComposeWidget
                ? ((com.calvofen.launcher.widget.custom.ComposeWidget) widget).internalWidgetType
                : widget instanceof com.calvofen.launcher.widget.custom.NewComposeWidget
                ? ((com.calvofen.launcher.widget.custom.NewComposeWidget) widget).internalWidgetType : null;
    }

    private LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
        // Cells from the platform's sizing rule: n cells take 70 * n - 30 dp.
        spanX = cells(minWidth);
        spanY = cells(minHeight);
        minSpanX = cells(Math.min(minWidth, minResizeWidth > 0 ? minResizeWidth : minWidth));
        minSpanY = cells(Math.min(minHeight, minResizeHeight > 0 ? minResizeHeight : minHeight));
    }

    private static int cells(int px) {
        int dp = Math.round(px / Resources.getSystem().getDisplayMetrics().density);
        return Math.max(1, (dp + 30 + 69) / 70);
    }

    /** A copy of a system provider's info (through a parcel) with its cell spans. */
    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.setDataPosition(0);
        LauncherAppWidgetProviderInfo lawpi = new LauncherAppWidgetProviderInfo(p);
        p.recycle();
        return lawpi;
    }
}
