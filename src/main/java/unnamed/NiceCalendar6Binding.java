/*
 * Holds a calendar layout's title, three event rows, each with a dot, title and time, and the day
 * grid, all set once by a subclass through the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/** Views of nice_calendar_widget_layout_6: permission title, three event rows (dot, title, time) and the day grid. */
public abstract class NiceCalendar6Binding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * The rows are LinearLayouts, separate from their dot, title and time views below, so a row
     * can be shown or hidden as a whole.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final GridView gridView;
    public final TextView eventTime1;
    public final TextView eventTitle1;
    public final TextView eventTime2;
    public final TextView eventTitle2;
    public final TextView eventTime3;
    public final TextView eventTitle3;
    public final ImageView eventDot1;
    public final ImageView eventDot2;
    public final ImageView eventDot3;

    /**
     * The order is positional: rows, grid, then a time and a title per event, time first, then the
     * three dots; swapping time and title, or mixing up events, compiles unnoticed.
     */
    public NiceCalendar6Binding(DataBindingComponent component, View root, TextView titleView, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, GridView gridView, TextView eventTime1, TextView eventTitle1, TextView eventTime2, TextView eventTitle2, TextView eventTime3, TextView eventTitle3, ImageView eventDot1, ImageView eventDot2, ImageView eventDot3) {
        // A local-field count of 0: no observable fields are tracked.
        super(component, root, 0);
        this.titleView = titleView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.gridView = gridView;
        this.eventTime1 = eventTime1;
        this.eventTitle1 = eventTitle1;
        this.eventTime2 = eventTime2;
        this.eventTitle2 = eventTitle2;
        this.eventTime3 = eventTime3;
        this.eventTitle3 = eventTitle3;
        this.eventDot1 = eventDot1;
        this.eventDot2 = eventDot2;
        this.eventDot3 = eventDot3;
    }
}
