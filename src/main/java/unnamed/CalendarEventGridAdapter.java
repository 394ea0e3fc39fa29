package unnamed;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

import java.util.List;

/** The day grid beside the event rows of styles 5 (flag 0) and 6 (flag 1). */
public final class CalendarEventGridAdapter extends CalendarGridAdapter {
    public CalendarEventGridAdapter(List<String> items, CalendarWidgetView host, String today, int flag) {
        super(items, host, today, 0);
    }
}
