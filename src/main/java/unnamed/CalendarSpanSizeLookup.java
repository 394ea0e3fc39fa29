package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lib.widgetbox.clockcalenderwidget.data.ClockCalendarBean;

import java.util.List;

/** Span of a style in the calendar picker's grid: a wide style (4 cells) takes two columns, except among the nice calendars. */
public final class CalendarSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final List<ClockCalendarBean> data;
    public final boolean isNiceCalendar;

    public CalendarSpanSizeLookup(List<ClockCalendarBean> data, boolean isNiceCalendar) {
        this.data = data;
        this.isNiceCalendar = isNiceCalendar;
    }

    @Override
    public int getSpanSize(int position) {
        return !isNiceCalendar && position < data.size() && data.get(position).getSpan_x() >= 4 ? 2 : 1;
    }
}
