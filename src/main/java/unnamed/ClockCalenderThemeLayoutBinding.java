/*
 * Data-binding class that finds the style-picker layout's views once, through mapBindings and the
 * id table built in the static block, and keeps them as final fields. The layout has no variables
 * or expressions, so the binding hooks report nothing pending and accept no variable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;

/**
 * Binds clock_calender_theme_layout, the style list of the clock/calendar pickers: the list (also
 * named themeList by the picker activity), the loading views, the preview and its buttons.
 */
public class ClockCalenderThemeLayoutBinding extends ViewDataBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Each id maps to a slot in the array that mapBindings fills; slot 0 is not in this table
        // and is read below as contentLayout.
        VIEWS_WITH_IDS.put(R.id.recycler_view, 1);
        VIEWS_WITH_IDS.put(R.id.loading_layout, 2);
        VIEWS_WITH_IDS.put(R.id.loading_view, 3);
        VIEWS_WITH_IDS.put(R.id.preview_layout, 4);
        VIEWS_WITH_IDS.put(R.id.cancel_button, 5);
        VIEWS_WITH_IDS.put(R.id.apply_button, 6);
    }

    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView themeList;
    public final View loadingLayout;
    public final View loadingView;
    public final View previewLayout;
    public final TextView cancelButton;
    public final TextView applyButton;

    public ClockCalenderThemeLayoutBinding(View root) {
        // 7 is the slot count: slot 0 plus the six mapped ids.
        this(root, mapBindings(null, root, 7, null, VIEWS_WITH_IDS));
    }

    private ClockCalenderThemeLayoutBinding(View root, Object[] views) {
        // The final 0 is the observable field count, because the layout observes no data.
        super(null, root, 0);
        contentLayout = (ConstraintLayout) views[0];
        recyclerView = (RecyclerView) views[1];
        // themeList refers to the same RecyclerView as recyclerView.
        themeList = recyclerView;
        loadingLayout = (View) views[2];
        loadingView = (View) views[3];
        previewLayout = (View) views[4];
        cancelButton = (TextView) views[5];
        applyButton = (TextView) views[6];
        // setRootTag attaches this binding to the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // This only schedules a rebind; executeBindings is empty, so no view changes.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
