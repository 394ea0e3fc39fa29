/*
 * Holds direct references to the views of one calendar widget layout, found once by their
 * "binding_N" tags so that callers never search the tree again. This binding registers no
 * variables and no observed fields. For that reason every data-binding hook does nothing, and none
 * of them reports pending work.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding of calendar_time_widget_layout_10: the views CalendarTimeWeatherWidgetView styles. */
public final class Calendar10Binding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final TextClock timeClock;
    public final TextClock dateClock;
    public final TextView weekText;
    public final ImageView dayMarker1;
    public final ImageView dayMarker2;
    public final ImageView dayMarker3;
    public final ImageView dayMarker4;
    public final ImageView dayMarker5;
    public final ImageView dayMarker6;
    public final ImageView dayMarker7;
    public final TextView dayText1;
    public final TextView dayText2;
    public final TextView dayText3;
    public final TextView dayText4;
    public final TextView dayText5;
    public final TextView dayText6;
    public final TextView dayText7;

    /**
     * root must itself be the layout's ConstraintLayout. Every other view is looked up by tag
     * among root and its descendants. A missing tag leaves its field null, and a view of another
     * type fails its cast with ClassCastException.
     */
    public Calendar10Binding(View root) {
        super(null, root, 0);
        this.contentLayout = (ConstraintLayout) root;
        this.timeClock = root.findViewWithTag("binding_2");
        this.dateClock = root.findViewWithTag("binding_3");
        this.weekText = root.findViewWithTag("binding_4");
        // Each day's marker and text have consecutive tags, with the marker first: day 1 is 6 and
        // 7, day 2 is 9 and 10, and so on in steps of three up to 24 and 25.
        this.dayMarker1 = root.findViewWithTag("binding_6");
        this.dayMarker2 = root.findViewWithTag("binding_9");
        this.dayMarker3 = root.findViewWithTag("binding_12");
        this.dayMarker4 = root.findViewWithTag("binding_15");
        this.dayMarker5 = root.findViewWithTag("binding_18");
        this.dayMarker6 = root.findViewWithTag("binding_21");
        this.dayMarker7 = root.findViewWithTag("binding_24");
        this.dayText1 = root.findViewWithTag("binding_7");
        this.dayText2 = root.findViewWithTag("binding_10");
        this.dayText3 = root.findViewWithTag("binding_13");
        this.dayText4 = root.findViewWithTag("binding_16");
        this.dayText5 = root.findViewWithTag("binding_19");
        this.dayText6 = root.findViewWithTag("binding_22");
        this.dayText7 = root.findViewWithTag("binding_25");
        // Records this binding on root, so DataBindingUtil.getBinding(root) returns it later.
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
