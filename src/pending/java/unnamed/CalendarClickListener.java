package unnamed;

import android.content.Context;
import android.view.View;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

/**
 * One listener class serves four calendar buttons, with the action code picking the behavior.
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
        // 0 opens the calendar and 1 shows today. 2 goes to the previous page, and any other code
        // to the next.
        switch (i) {
            case 0:
                Context context = calendarWidgetView.getContext();
                context.getClass();
                CalendarWidgetView.openCalendar(context);
                return;
            case 1:
                CalendarWidgetView.showToday(calendarWidgetView);
                return;
            case 2:
                CalendarNavigator.previous(calendarWidgetView);
                return;
            default:
                CalendarNavigator.next(calendarWidgetView);
                return;
        }
    }
}
