/*
 * The items are the cell strings in grid order. getView reuses a recycled cell's data binding or
 * inflates a new one. It then marks the cell that matches today, applies the mode-1 row height,
 * and finally calls the style hook that subclasses override.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.calvofen.launcher.R;
import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

import java.util.List;

/**
 * Day cells of the calendar widget's grid: weekday labels and day numbers, today's number in bold
 * and underlined. Mode 1 (the grids without labels) gives each cell the row height that
 * CalendarWidgetView measured.
 */
public class CalendarGridAdapter extends BaseAdapter {
    public final List<String> items;
    public final CalendarWidgetView host;
    public final String today;
    public final int mode;

    public CalendarGridAdapter(List<String> items, CalendarWidgetView host, String today, int mode) {
        this.items = items;
        this.host = host;
        this.today = today;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView must have been inflated by this adapter, so that getBinding finds
        // a binding of this type.
        NiceCalendarWidget1ItemBindingImpl binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.nice_calendar_widget_1_item, parent, false)
                : DataBindingUtil.getBinding(convertView);
        TextView text = binding.itemText;
        String day = items.get(position);
        text.setText(day);
        // Today is found by exact string equality. Any cell whose string equals today gets bold
        // text, an underline and the selected state, and the selected state lets the layout's
        // selectors highlight it.
        boolean isToday = day.equals(today);
        text.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
        text.getPaint().setUnderlineText(isToday);
        text.setSelected(isToday);
        // The height is set only in mode 1 and only once the host has measured a positive height.
        // Otherwise the inflated layout's own height stays.
        if (mode == 1 && host.calendarItemHeight > 0) {
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            // A view that has not been laid out yet can have no layout params, so new full-width
            // params are created.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, host.calendarItemHeight);
            }
            params.height = host.calendarItemHeight;
            binding.getRoot().setLayoutParams(params);
        }
        // Runs last, so a subclass can replace the colour or typeface set above.
        style(text, day);
        return binding.getRoot();
    }

    /** Hook for the styles that colour or set a font on the cells. */
    protected void style(TextView text, String day) {
    }
}
