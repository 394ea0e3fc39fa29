/*
 * Callback that, once the style-6 calendar's events arrive, posts to the widget's view and hands
 * the three row views and their label pairs to CalendarResultRunnable.showEvents.
 */
package unnamed;

import android.widget.TextView;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;
import com.midelor.util.ObserverCallBack;

import java.util.List;

/** After the events are loaded (style 6): the first three fill the rows (title, time); empty rows stay hidden. */
public final class CalendarListResultRunnable implements ObserverCallBack {
    public final CalendarWidgetView host;
    public final JsonHolder events;
    public final NiceCalendar6Binding binding;

    public CalendarListResultRunnable(CalendarWidgetView host, JsonHolder events, NiceCalendar6Binding binding) {
        this.host = host;
        this.events = events;
        this.binding = binding;
    }

    /**
     * The uri argument is not read; the events come from the JsonHolder given at construction.
     */
    @Override
    public void back(String uri) {
        // Posting runs the row updates on the widget view's thread.
        host.post(() -> {
            android.view.View[] rows = {binding.firstRow, binding.secondRow, binding.thirdRow};
            // Each inner pair is (title, time), in the order showEvents reads it: [i][0] gets the
            // title, [i][1] the time.
            TextView[][] labels = {{binding.eventTitle1, binding.eventTime1}, {binding.eventTitle2, binding.eventTime2}, {binding.eventTitle3, binding.eventTime3}};
            CalendarResultRunnable.showEvents((List<String[]>) events.data, rows, labels);
        });
    }
}
