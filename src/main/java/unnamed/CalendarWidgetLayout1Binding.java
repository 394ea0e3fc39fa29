package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of calendar_time_widget_layout_1 (the data-binding compiler's class for WeatherClockBinding): the
 * layout's tagged views, in the order the pending clock-calendar module's mapper gives them.
 */
public final class CalendarWidgetLayout1Binding extends WeatherClockBinding {

    public CalendarWidgetLayout1Binding(View root) {
        super(null, root, v(root, 1), (ConstraintLayout) root, v(root, 8), v(root, 6), v(root, 5), v(root, 2), v(root, 4), v(root, 10), v(root, 7), v(root, 9));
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
