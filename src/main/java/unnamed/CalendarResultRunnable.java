package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;
import com.midelor.util.ObserverCallBack;

import java.util.List;

/**
 * After the events are loaded (style 5): each of the first three events fills a row (title, time)
 * and shows it; rows without an event stay hidden. Runs on the loader thread, so it posts to the view.
 */
public final class CalendarResultRunnable implements ObserverCallBack {
    public final CalendarWidgetView host;
    public final JsonHolder events;
    public final ControlPanelHolder binding;
    public final int flag;

    public CalendarResultRunnable(CalendarWidgetView host, JsonHolder events, ControlPanelHolder binding, int flag) {
        this.host = host;
        this.events = events;
        this.binding = binding;
        this.flag = flag;
    }

    @Override
    public void back(String uri) {
        host.post(() -> {
            android.view.View[] rows = {binding.firstRow, binding.secondRow, binding.thirdRow};
            TextView[][] labels = {{binding.labelView1, binding.labelView2}, {binding.labelView3, binding.labelView4}, {binding.labelView5, binding.labelView6}};
            showEvents((List<String[]>) events.data, rows, labels);
        });
    }

    /** Fills the first three rows with the events' (title, time) and hides the rows without one. */
    static void showEvents(List<String[]> list, android.view.View[] rows, TextView[][] labels) {
        for (int i = 0; i < 3; i++) {
            boolean shown = list != null && i < list.size();
            rows[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                labels[i][0].setText(list.get(i)[0]);
                labels[i][1].setText(list.get(i)[1] == null ? "" : list.get(i)[1]);
            }
        }
    }
}
