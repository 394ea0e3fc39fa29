package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of calendar_time_widget_layout_7 (the data-binding compiler's class for HomeClockBinding): the
 * layout's tagged views, in the order the pending clock-calendar module's mapper gives them.
 */
public final class CalendarWidgetLayout7Binding extends HomeClockBinding {

    public CalendarWidgetLayout7Binding(View root) {
        super(null, root, (ConstraintLayout) root, v(root, 9), v(root, 12), v(root, 15), v(root, 18), v(root, 21), v(root, 24), v(root, 27), v(root, 8), v(root, 11), v(root, 14), v(root, 17), v(root, 20), v(root, 23), v(root, 26), v(root, 7), v(root, 10), v(root, 13), v(root, 16), v(root, 19), v(root, 22), v(root, 25), v(root, 3), v(root, 2), v(root, 6));
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout's view tagged binding_n. */
    private static <T extends View> T v(View root, int n) {
        return root.findViewWithTag("binding_" + n);
    }
}
