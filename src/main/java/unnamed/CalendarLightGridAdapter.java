/*
 * Draws every cell in white. It always uses mode 0, so cells keep their inflated height.
 */
package unnamed;

import android.widget.TextView;

import com.lib.widgetbox.calendarwidget.CalendarWidgetView;

import java.util.List;

/** The grid over a background image: white cells. */
public final class CalendarLightGridAdapter extends CalendarGridAdapter {
    public CalendarLightGridAdapter(List<String> items, CalendarWidgetView host, String today) {
        super(items, host, today, 0);
    }

    @Override
    protected void style(TextView text, String day) {
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        text.setTextColor(-1);
    }
}
