package unnamed;

import android.content.Context;
import android.view.View;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

/**
 * One listener class serves two calendar views, with the action code picking the behavior.
 */
public final class CalendarClickListener implements View.OnClickListener {
    public final int action;
    public final CalendarWidgetView host;

    public CalendarClickListener(CalendarWidgetView calendarWidgetView, int i) {
        this.action = i;
        this.host = calendarWidgetView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CalendarWidgetView calendarWidgetView = this.host;
        // 0 opens the calendar app; 1 (the permission title) asks for READ_CALENDAR.
        switch (i) {
            case 0:
                Context context = calendarWidgetView.getContext();
                context.getClass();
                CalendarWidgetView.openCalendarApp(context);
                return;
            default:
                CalendarWidgetView.requestCalendarPermission(calendarWidgetView);
                return;
        }
    }
}
