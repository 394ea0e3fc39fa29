package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

/** A tap on a day of calendar style 3 opens the calendar app. */
public final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    public final CalendarWidgetView host;

    public CalendarItemClickListener(CalendarWidgetView host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarWidgetView.openCalendarApp(host.getContext());
    }
}
