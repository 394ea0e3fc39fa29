/*
 * Day-grid adapter that reuses CalendarGridAdapter and overrides only style, setting the given
 * typeface on each day cell.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

import java.util.List;

/** The day grid of style 4, in the style's font, rows sized like style 3. */
public final class CalendarTypefaceGridAdapter extends CalendarGridAdapter {
    public final Typeface typeface;

    public CalendarTypefaceGridAdapter(List<String> items, CalendarWidgetView host, Typeface typeface, String today) {
        super(items, host, today, 1);
        this.typeface = typeface;
    }

    @Override
    protected void style(TextView text, String day) {
        // A cell is bold only when its text equals today, the string passed to the superclass;
        // every other cell uses the normal weight.
        text.setTypeface(typeface, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
