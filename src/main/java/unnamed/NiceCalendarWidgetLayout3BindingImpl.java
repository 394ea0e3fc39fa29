/*
 * Finds the one grid view of an inflated calendar widget layout and hands it to the superclass
 * constructor. The binding has no variables, so every bind hook is empty or reports nothing to do.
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

/** Binds nice_calendar_widget_layout_3. */
public final class NiceCalendarWidgetLayout3BindingImpl extends NiceCalendar3Binding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Puts the grid's view id in slot 1 of the array that mapBindings fills, which is the slot
        // the private constructor casts to GridView.
        VIEWS_WITH_IDS.put(R.id.grid_view, 1);
    }

    public NiceCalendarWidgetLayout3BindingImpl(View root) {
        // Size 2 leaves slot 0 unread and slot 1 for the grid.
        this(root, mapBindings(null, root, 2, null, VIEWS_WITH_IDS));
    }

    private NiceCalendarWidgetLayout3BindingImpl(View root, Object[] views) {
        super(null, root, (GridView) views[1]);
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
