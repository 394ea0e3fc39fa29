/*
 * Gathers the title label, three row containers, the day grid and six labels of an inflated
 * calendar widget layout. It passes them, cast to their widget types, to the ControlPanelHolder
 * constructor. With no bound variables, setVariable refuses every id and executeBindings has
 * nothing to apply.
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

/** Binds nice_calendar_widget_layout_5: permission title, three event rows (title and time labels) and the day grid. */
public final class NiceCalendarWidgetLayout5BindingImpl extends ControlPanelHolder {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The private constructor casts slots 2..4 to LinearLayout, 5 to GridView, and 1 and 6..11
        // to TextView. An id mapped to a different slot breaks that cast.
        VIEWS_WITH_IDS.put(R.id.title_view, 1);
        VIEWS_WITH_IDS.put(R.id.first_row, 2);
        VIEWS_WITH_IDS.put(R.id.second_row, 3);
        VIEWS_WITH_IDS.put(R.id.third_row, 4);
        VIEWS_WITH_IDS.put(R.id.grid_view, 5);
        VIEWS_WITH_IDS.put(R.id.label_view_1, 6);
        VIEWS_WITH_IDS.put(R.id.label_view_2, 7);
        VIEWS_WITH_IDS.put(R.id.label_view_3, 8);
        VIEWS_WITH_IDS.put(R.id.label_view_4, 9);
        VIEWS_WITH_IDS.put(R.id.label_view_5, 10);
        VIEWS_WITH_IDS.put(R.id.label_view_6, 11);
    }

    public NiceCalendarWidgetLayout5BindingImpl(View root) {
        // 12 slots because the highest mapped slot is 11; slot 0 is left unread.
        this(root, mapBindings(null, root, 12, null, VIEWS_WITH_IDS));
    }

    private NiceCalendarWidgetLayout5BindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4], (GridView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11]);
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
        // Returning false tells the caller that no variable of that id exists here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
