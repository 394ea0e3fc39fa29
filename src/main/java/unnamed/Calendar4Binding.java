/*
 * Keeps references to one calendar layout's clocks and footer text, each found once by tag.
 * Nothing is bound through data binding, so the hooks are empty.
 */
package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding of calendar_time_widget_layout_4: the views CalendarTimeWeatherWidgetView styles. */
public final class Calendar4Binding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextClock timeClock;
    public final TextClock titleText;
    public final TextClock detailText;
    public final TextClock subtitleText;
    public final TextView footerText;

    /**
     * root must be the ConstraintLayout. A missing tag leaves its field null, and a mismatched
     * view type throws ClassCastException.
     */
    public Calendar4Binding(View root) {
        super(null, root, 0);
        this.contentLayout = (ConstraintLayout) root;
        this.timeClock = root.findViewWithTag("binding_2");
        this.titleText = root.findViewWithTag("binding_3");
        this.detailText = root.findViewWithTag("binding_4");
        this.subtitleText = root.findViewWithTag("binding_5");
        this.footerText = root.findViewWithTag("binding_6");
        // Lets DataBindingUtil.getBinding(root) return this binding.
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
}
