/*
 * Holds direct references to the views of one calendar widget layout, looked up once by
 * "binding_N" tag. It has no variables or observed fields, so every data-binding hook does nothing
 * and nothing is ever pending.
 */
package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding of calendar_time_widget_layout_2: the views CalendarTimeWeatherWidgetView styles. */
public final class Calendar2Binding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextClock timeClock;
    public final TextClock dateClock;
    public final TextClock titleText;
    public final TextClock subtitleText;
    public final TextView dayText1;
    public final TextView dayText2;
    public final TextView dayText3;
    public final TextView dayText4;
    public final TextView dayText5;
    public final TextView dayText6;
    public final TextView dayText7;

    /**
     * root must be the ConstraintLayout itself. A tag missing from the tree leaves its field null,
     * and a view of the wrong type throws ClassCastException here.
     */
    public Calendar2Binding(View root) {
        super(null, root, 0);
        this.contentLayout = (ConstraintLayout) root;
        this.timeClock = root.findViewWithTag("binding_2");
        this.dateClock = root.findViewWithTag("binding_4");
        this.titleText = root.findViewWithTag("binding_5");
        this.subtitleText = root.findViewWithTag("binding_6");
        // The seven day texts take the consecutive tags 7 to 13, so dayText1 is tag 7 and dayText7
        // is tag 13.
        this.dayText1 = root.findViewWithTag("binding_7");
        this.dayText2 = root.findViewWithTag("binding_8");
        this.dayText3 = root.findViewWithTag("binding_9");
        this.dayText4 = root.findViewWithTag("binding_10");
        this.dayText5 = root.findViewWithTag("binding_11");
        this.dayText6 = root.findViewWithTag("binding_12");
        this.dayText7 = root.findViewWithTag("binding_13");
        // Records this binding on root, so DataBindingUtil.getBinding(root) can find it.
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
