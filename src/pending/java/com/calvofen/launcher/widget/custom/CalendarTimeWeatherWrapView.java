package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AndroidCompat;
import unnamed.ColorPalette;

/**
 * Wraps a library CalendarTimeWeatherWidgetView that is rebuilt from saved preferences whenever a
 * widget id is bound. While attached, it listens for clock_calendar_refresh_action.
 */
public final class CalendarTimeWeatherWrapView extends OSBasicWidget {

    private com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView calendarTimeView;

    private final RollPhotoLibWrapView$receiver$1 receiver = new RollPhotoLibWrapView$receiver$1(this, 1);

    public CalendarTimeWeatherWrapView(Context Ctx, AttributeSet Attrs) throws IOException {
        super(Ctx, null, 6, 0);
    }

    public final com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView getCalendarTimeView() {
        return calendarTimeView;
    }

    public final BroadcastReceiver getReceiver() {
        return receiver;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registered on attach and removed on detach, so the receiver only runs while the view
            // is in a window. Errors in either step are swallowed, including unregistering a
            // receiver that was never registered.
            AndroidCompat.registerReceiverCompat(
                    getContext(), receiver, new IntentFilter("clock_calendar_refresh_action"), null, 4);
        } catch (Throwable Throwable) {
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Throwable Throwable) {
        }
    }

    @Override // android.view.View
    public final void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int Width = getMWidgetContainer().getMeasuredWidth();
        int Height = getMWidgetContainer().getMeasuredHeight();
        if (this.calendarTimeView != null) {
            // Forces the wrapped view to exactly the container's measured size.
            this.calendarTimeView.measure(View.MeasureSpec.makeMeasureSpec(Width, 1073741824), View.MeasureSpec.makeMeasureSpec(Height, 1073741824));
        }
    }

    @Override
    public void setAppWidget(int WidgetId)
    {
        super.setAppWidget(WidgetId);
        // Cleared first so that rebinding an id replaces the previous view instead of stacking a
        // second one.
        getMWidgetContainer().removeAllViews();
        Context Ctx;
        com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView clockWidgetView =
                new com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView(Objects.requireNonNull(Ctx = getContext()));
        clockWidgetView.widgetId = WidgetId;
        clockWidgetView.setLayoutInflater(LayoutInflater.from(new ContextThemeWrapper(Ctx, 2132018009)));

        int paletteDefault = ColorPalette.defaultValue;
        // Per-widget JSON config keyed by id, for example pref_widget_cfg42. A missing entry
        // yields an empty string, which Gson parses to null. Malformed JSON also leaves WidgetData
        // null.
        String WidgetThemeConfig = Ctx.getSharedPreferences("widget_cfg_pref_name", 0).getString("pref_widget_cfg" + WidgetId, "");
        ClockCalendarBean WidgetData = null;
        try {
            WidgetData = (ClockCalendarBean) new Gson().fromJson(WidgetThemeConfig, TypeToken.get(ClockCalendarBean.class));
        } catch (Throwable e) {}
        clockWidgetView.typeConfig = WidgetData;
        paletteDefault = ColorPalette.defaultValue;
        Context ViewCtx = clockWidgetView.getContext();
        // An unset type reads as an empty string and is passed on unchanged.
        String SavedType = ViewCtx.getSharedPreferences("widget_cfg_pref_name", 0).getString("pref_widget_type" + WidgetId, "");
        Objects.toString(clockWidgetView.typeConfig);
        clockWidgetView.applyWidgetType(SavedType);
        this.calendarTimeView = clockWidgetView;
        getMWidgetContainer().addView(this.calendarTimeView);
        getMWidgetContainer().setStartColor(0);
        getMWidgetContainer().setEndColor(0);
    }

    public final void setCalendarTimeView(com.lib.widgetbox.clockcalenderwidget.CalendarTimeWeatherWidgetView calendarTimeView) {
        this.calendarTimeView = calendarTimeView;
    }

    @Override // com.calvofen.launcher.widget.custom.OSBasicWidget
    public final void updateColor(ArrayList<Integer> AllPalette)
    {
    }

    @Override // com.calvofen.launcher.widget.custom.OSBasicWidget
    public final void updateType(String Type)
    {
        // Until setAppWidget has run there is no inner view, so only widgetType is updated. A null
        // type is forwarded as an empty string.
        this.widgetType = Type;
        if (this.calendarTimeView != null)
        {
            this.calendarTimeView.applyWidgetType(Type == null ? "" : Type);
        }
    }
}
