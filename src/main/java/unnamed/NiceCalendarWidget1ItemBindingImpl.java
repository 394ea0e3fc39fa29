/*
 * Binds one day-cell item by looking its text view up by id in the inflated root. It declares no
 * variables, so binding does nothing and callers set the text directly.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calvofen.launcher.R;

/** Binds nice_calendar_widget_1_item: one day cell of the calendar grids. */
public final class NiceCalendarWidget1ItemBindingImpl extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.item_text, 1);
    }

    public final TextView itemText;

    public NiceCalendarWidget1ItemBindingImpl(View root) {
        // mapBindings returns an array of 2 slots; the item text lands at slot 1, and slot 0 is
        // never read here.
        this(root, mapBindings(null, root, 2, null, VIEWS_WITH_IDS));
    }

    private NiceCalendarWidget1ItemBindingImpl(View root, Object[] views) {
        super(null, root, 0);
        itemText = (TextView) views[1];
        // Stores this binding as the root's tag, so the binding can later be found from the view.
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // This schedules executeBindings, which is empty, so a rebind changes nothing.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, as the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
