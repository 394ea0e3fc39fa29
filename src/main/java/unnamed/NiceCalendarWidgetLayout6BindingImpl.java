/*
 * Gathers fourteen views of an inflated calendar widget layout and passes them, cast to their
 * types, to the superclass constructor: a title, three row containers, the day grid, three time
 * and title label pairs, and three dot images. The binding has no variables, so its hooks report
 * nothing pending and apply nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvofen.launcher.R;

/** Binds nice_calendar_widget_layout_6. */
public final class NiceCalendarWidgetLayout6BindingImpl extends NiceCalendar6Binding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_view, 1);
        VIEWS_WITH_IDS.put(R.id.first_row, 2);
        VIEWS_WITH_IDS.put(R.id.second_row, 3);
        VIEWS_WITH_IDS.put(R.id.third_row, 4);
        VIEWS_WITH_IDS.put(R.id.grid_view, 5);
        // Time and title labels alternate per event (6/7, 8/9, 10/11), then come the three dots at
        // 12..14. The private constructor passes the views on in this slot order and casts 12..14
        // to ImageView, so both lists must change together.
        VIEWS_WITH_IDS.put(R.id.event_time_1, 6);
        VIEWS_WITH_IDS.put(R.id.event_title_1, 7);
        VIEWS_WITH_IDS.put(R.id.event_time_2, 8);
        VIEWS_WITH_IDS.put(R.id.event_title_2, 9);
        VIEWS_WITH_IDS.put(R.id.event_time_3, 10);
        VIEWS_WITH_IDS.put(R.id.event_title_3, 11);
        VIEWS_WITH_IDS.put(R.id.event_dot_1, 12);
        VIEWS_WITH_IDS.put(R.id.event_dot_2, 13);
        VIEWS_WITH_IDS.put(R.id.event_dot_3, 14);
    }

    public NiceCalendarWidgetLayout6BindingImpl(View root) {
        // 15 slots: the highest index is 14, and slot 0 goes unread.
        this(root, mapBindings(null, root, 15, null, VIEWS_WITH_IDS));
    }

    private NiceCalendarWidgetLayout6BindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4], (GridView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (ImageView) views[12], (ImageView) views[13], (ImageView) views[14]);
        // Tags the root view with this binding so the binding can be found again from that view.
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
