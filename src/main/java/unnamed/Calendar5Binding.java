/*
 * Keeps references to one calendar layout's clock and its seven columns, each with a weekday label
 * and a day number, all found once by tag. No variables or observed fields exist, so the
 * data-binding hooks do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding of calendar_time_widget_layout_5: the views CalendarTimeWeatherWidgetView styles. */
public final class Calendar5Binding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextClock timeClock;
    public final TextView weekdayText1;
    public final TextView weekdayText2;
    public final TextView weekdayText3;
    public final TextView weekdayText4;
    public final TextView weekdayText5;
    public final TextView weekdayText6;
    public final TextView weekdayText7;
    public final TextView dayText1;
    public final TextView dayText2;
    public final TextView dayText3;
    public final TextView dayText4;
    public final TextView dayText5;
    public final TextView dayText6;
    public final TextView dayText7;

    /**
     * root must be the ConstraintLayout. A missing tag leaves its field null, and a view of
     * another type throws ClassCastException.
     */
    public Calendar5Binding(View root) {
        super(null, root, 0);
        this.contentLayout = (ConstraintLayout) root;
        this.timeClock = root.findViewWithTag("binding_2");
        // Weekday labels take the odd tags 3 to 15 and day texts the even tags 4 to 16. Each
        // column's label and number are therefore adjacent: column 1 is 3 and 4, and column 7 is
        // 15 and 16.
        this.weekdayText1 = root.findViewWithTag("binding_3");
        this.weekdayText2 = root.findViewWithTag("binding_5");
        this.weekdayText3 = root.findViewWithTag("binding_7");
        this.weekdayText4 = root.findViewWithTag("binding_9");
        this.weekdayText5 = root.findViewWithTag("binding_11");
        this.weekdayText6 = root.findViewWithTag("binding_13");
        this.weekdayText7 = root.findViewWithTag("binding_15");
        this.dayText1 = root.findViewWithTag("binding_4");
        this.dayText2 = root.findViewWithTag("binding_6");
        this.dayText3 = root.findViewWithTag("binding_8");
        this.dayText4 = root.findViewWithTag("binding_10");
        this.dayText5 = root.findViewWithTag("binding_12");
        this.dayText6 = root.findViewWithTag("binding_14");
        this.dayText7 = root.findViewWithTag("binding_16");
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
