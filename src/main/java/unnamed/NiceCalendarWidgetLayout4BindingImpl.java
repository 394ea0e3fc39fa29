/*
 * Collects eleven views of an inflated calendar widget layout by id and passes them, cast to their
 * widget types, to the superclass constructor: the month, year and day labels, seven weekday
 * labels and the day grid. No variables are bound, so a rebind applies nothing and the other hooks
 * return false.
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

/** Binds nice_calendar_widget_layout_4. */
public final class NiceCalendarWidgetLayout4BindingImpl extends NiceCalendar4Binding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slot numbers 1..11 must match the casts in the private constructor, where 1..10 are
        // TextViews and 11 is the GridView. Renumbering here without changing those casts would
        // pass the wrong view.
        VIEWS_WITH_IDS.put(R.id.month_text, 1);
        VIEWS_WITH_IDS.put(R.id.year_text, 2);
        VIEWS_WITH_IDS.put(R.id.day_text, 3);
        VIEWS_WITH_IDS.put(R.id.sunday_text, 4);
        VIEWS_WITH_IDS.put(R.id.monday_text, 5);
        VIEWS_WITH_IDS.put(R.id.tuesday_text, 6);
        VIEWS_WITH_IDS.put(R.id.wednesday_text, 7);
        VIEWS_WITH_IDS.put(R.id.thursday_text, 8);
        VIEWS_WITH_IDS.put(R.id.friday_text, 9);
        VIEWS_WITH_IDS.put(R.id.saturday_text, 10);
        VIEWS_WITH_IDS.put(R.id.grid_view, 11);
    }

    public NiceCalendarWidgetLayout4BindingImpl(View root) {
        // 12 slots: index 0 is never read, and 1..11 hold the mapped views.
        this(root, mapBindings(null, root, 12, null, VIEWS_WITH_IDS));
    }

    private NiceCalendarWidgetLayout4BindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (GridView) views[11]);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, which ends in the empty executeBindings.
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
