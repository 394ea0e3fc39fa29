package com.calvofen.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

import java.io.IOException;
import java.util.ArrayList;


public final class CalendarLibWrapView extends OSBasicWidget {
    private CalendarWidgetView calendar;

    private final CalendarLibWrapView$receiver$1 receiver = new CalendarLibWrapView$receiver$1(this, 0);

    public final CalendarWidgetView getCalendar() {
        return calendar;
    }

    public final BroadcastReceiver getReceiver() {
        return receiver;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter("clock_calendar_refresh_action"), null, null, 4);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            getContext().unregisterReceiver(receiver);
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMWidgetContainer().getMeasuredWidth();
        int height = getMWidgetContainer().getMeasuredHeight();


        if (calendar != null) {
            calendar.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
        }
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        getMWidgetContainer().removeAllViews();

        Context context = getContext();
        CalendarWidgetView calendarWidgetView = new CalendarWidgetView(context);
        calendarWidgetView.widgetId = appWidgetId;
        LayoutInflater from = LayoutInflater.from(new ContextThemeWrapper(context, 2132018009));
        calendarWidgetView.setLayoutInflater(from);

        String savedType = calendarWidgetView.getContext().getSharedPreferences("widget_cfg_pref_name", 0)
                .getString("pref_widget_type" + appWidgetId, "");
        if (savedType.length() == 0) {
            calendarWidgetView.selectLayout("nice_calendar_2");
        } else {
            calendarWidgetView.selectLayout(savedType);
        }
        // merged ClickDispatcher3 kind 2
        calendarWidgetView.setOnClickListener(v -> CalendarWidgetView.openCalendarApp(context));

        calendar = calendarWidgetView;
        getMWidgetContainer().addView(calendar);

        getMWidgetContainer().setStartColor(0);
        getMWidgetContainer().setEndColor(0);
    }

    public final void setCalendar(CalendarWidgetView calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void updateType(String type) {
        if (type == null || type.length() == 0) {
            type = "nice_calendar_1";
        }
        this.widgetType = type;
        if (calendar != null) {
            calendar.selectLayout(type);
        }
    }

    @Override
    public final void updateColor(ArrayList<Integer> list) {
        // do nothing
    }

    @Override
    public String getTitle() {
        return "";
    }

    public CalendarLibWrapView(Context context, AttributeSet attrs) throws IOException {
        super(context, null, 6, 0);
    }
}
