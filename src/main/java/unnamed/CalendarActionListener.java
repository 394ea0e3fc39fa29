package unnamed;

import android.view.View;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

/** Taps on calendar styles 2, 4 and 6: 1 (the permission title) asks for READ_CALENDAR, others open the calendar app. */
public final class CalendarActionListener implements View.OnClickListener {
    public final CalendarWidgetView host;
    public final int action;

    public CalendarActionListener(CalendarWidgetView host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            CalendarWidgetView.requestReadCalendarPermission(host);
        } else {
            CalendarWidgetView.openCalendarApp(host.getContext());
        }
    }
}
