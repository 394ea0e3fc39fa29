/*
 * Gives every item a margin of half the spacing on each side. Neighbouring items end up one full
 * spacing apart, and the grid's outer edge gets half a spacing. The fragment, the flag and the
 * span lookup are stored but play no part in the offsets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing around the styles of the calendar picker's grid. */
public final class CalendarItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final CalendarPickerFragment fragment;
    public final boolean isNiceCalendar;
    public final CalendarSpanSizeLookup spanSizeLookup;

    public CalendarItemDecoration(int spacing, CalendarPickerFragment fragment, boolean isNiceCalendar, CalendarSpanSizeLookup spanSizeLookup) {
        this.spacing = spacing;
        this.fragment = fragment;
        this.isNiceCalendar = isNiceCalendar;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd remainder: a spacing of 9 gives 4 per side, so 8 between
        // items.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
