/*
 * Finds the five views of a calendar layout by id in an inflated root and hands them to the parent
 * binding's fields. With no variables or observed fields, the binding methods do nothing, and
 * callers write to the views directly.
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

/** Binds nice_calendar_widget_layout_1. */
public final class NiceCalendarWidgetLayout1BindingImpl extends NiceCalendar1Binding {
    /**
     * Each id's number is its slot in the array that mapBindings returns, and the constructor
     * casts from those slots.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.background_image, 1);
        VIEWS_WITH_IDS.put(R.id.month_text, 2);
        VIEWS_WITH_IDS.put(R.id.year_text, 3);
        VIEWS_WITH_IDS.put(R.id.day_text, 4);
        VIEWS_WITH_IDS.put(R.id.grid_view, 5);
    }

    public NiceCalendarWidgetLayout1BindingImpl(View root) {
        // The array has 6 slots; ids fill slots 1 to 5, and slot 0 is not read.
        this(root, mapBindings(null, root, 6, null, VIEWS_WITH_IDS));
    }

    private NiceCalendarWidgetLayout1BindingImpl(View root, Object[] views) {
        // The casts must match both the slot numbers above and the parent constructor's parameter
        // order; a mismatch fails at run time with a ClassCastException.
        super(null, root, (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (GridView) views[5]);
        // Tags the root with this binding so it can be found from the view.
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
        // No variable id is accepted, so this always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
