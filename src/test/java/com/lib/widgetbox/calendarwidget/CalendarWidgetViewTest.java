/*
 * Lays out a CalendarWidgetView in a live activity and switches between its styles by name. For
 * "nice_calendar_1" it checks the grid: seven weekday header cells, then one non-empty cell per
 * day of the current month, with today's cell underlined. It then checks that choosing another
 * style replaces the view's single child, and that style 4 uses a typeface other than the default.
 */
package com.lib.widgetbox.calendarwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetViewTest {

    @Test
    public void calendarStyleShowsThisMonthWithTodayMarked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarWidgetView view = new CalendarWidgetView(activity);
        // The inflater is given to the view before any selectLayout call.
        view.setLayoutInflater(activity.getLayoutInflater());
        activity.setContentView(view);
        view.selectLayout("nice_calendar_1");

        GridView grid = view.getBinding1().gridView;
        assertEquals(view.getBinding1().getRoot(), view.getChildAt(0));
        // The first grid row holds weekday initials, and cell 0 is "S".
        assertEquals("S", grid.getAdapter().getItem(0));
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        int todayCell = -1;
        int dayCells = 0;
        // Starting at 7 skips the header row. Cells before the 1st and after the last day are
        // empty strings, so a 30-day month gives exactly 30 non-empty cells.
        for (int i = 7; i < grid.getAdapter().getCount(); i++) {
            String item = (String) grid.getAdapter().getItem(i);
            if (!item.isEmpty()) {
                dayCells++;
            }
            if (item.equals(today)) {
                todayCell = i;
            }
        }
        assertEquals(days, dayCells);
        // Each grid cell is a ViewGroup whose first child is the day's TextView.
        TextView cell = (TextView) ((android.view.ViewGroup) grid.getAdapter().getView(todayCell, null, grid)).getChildAt(0);
        assertEquals(today, cell.getText().toString());
        // Today is marked by underlining the day's text.
        assertTrue(cell.getPaint().isUnderlineText());

        // Another style replaces the first; the event style without calendar access offers the permission.
        view.selectLayout("nice_calendar_5");
        // Selecting a style replaces the current child rather than adding another, so one child
        // remains.
        assertEquals(1, view.getChildCount());
        assertEquals(View.VISIBLE, view.getBinding5().titleView.getVisibility());

        // The fourth style sets its texts in the font it ships in the assets.
        view.selectLayout("nice_calendar_4");
        assertEquals(view.getBinding4().getRoot(), view.getChildAt(0));
        assertNotEquals(android.graphics.Typeface.DEFAULT, view.getBinding4().monthText.getTypeface());
    }
}
