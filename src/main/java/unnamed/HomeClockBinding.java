/*
 * Holds typed references to the views of a clock layout, so code can reach each view without
 * looking it up by id. The concrete binding subclass passes every view into the constructor, which
 * stores each one in a public final field that never changes afterward. Most views come in sets of
 * seven: day texts, weekday texts and day layouts numbered 1 to 7. Beside them sit two text
 * clocks, a week text and one content layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HomeClockBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below and not read anywhere in this class.
     */
    public static final int BINDING_INDEX;
    public final TextClock dateClock;
    public final TextClock timeClock;
    public final ConstraintLayout dayLayout1;
    public final ConstraintLayout dayLayout2;
    public final ConstraintLayout dayLayout3;
    public final ConstraintLayout dayLayout4;
    public final ConstraintLayout dayLayout5;
    public final ConstraintLayout dayLayout6;
    public final ConstraintLayout dayLayout7;
    public final ConstraintLayout contentLayout;
    public final TextView dayText1;
    public final TextView weekdayText3;
    public final TextView weekdayText4;
    public final TextView weekdayText5;
    public final TextView weekdayText6;
    public final TextView weekdayText7;
    public final TextView weekText;
    public final TextView dayText2;
    public final TextView dayText3;
    public final TextView dayText4;
    public final TextView dayText5;
    public final TextView dayText6;
    public final TextView dayText7;
    public final TextView weekdayText1;
    public final TextView weekdayText2;

    static {
        BINDING_INDEX = 0;
    }

    /**
     * The parameter order differs from the field order. The first ConstraintLayout is
     * contentLayout, textView to textView7 are dayText1 to dayText7, and textView8 to textView14
     * are weekdayText1 to weekdayText7. The next seven layouts are dayLayout1 to dayLayout7, then
     * come dateClock and timeClock, with weekText last. A caller that passes views in field order
     * would wire them to the wrong fields.
     */
    public HomeClockBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, TextClock textClock, TextClock textClock2, TextView textView15) {
        // The 0 is the number of observable local fields the binding tracks, so this binding
        // watches none.
        super(bindingComponent, view, 0);
        this.contentLayout = constraintLayout;
        this.dayText1 = textView;
        this.dayText2 = textView2;
        this.dayText3 = textView3;
        this.dayText4 = textView4;
        this.dayText5 = textView5;
        this.dayText6 = textView6;
        this.dayText7 = textView7;
        this.weekdayText1 = textView8;
        this.weekdayText2 = textView9;
        this.weekdayText3 = textView10;
        this.weekdayText4 = textView11;
        this.weekdayText5 = textView12;
        this.weekdayText6 = textView13;
        this.weekdayText7 = textView14;
        this.dayLayout1 = constraintLayout2;
        this.dayLayout2 = constraintLayout3;
        this.dayLayout3 = constraintLayout4;
        this.dayLayout4 = constraintLayout5;
        this.dayLayout5 = constraintLayout6;
        this.dayLayout6 = constraintLayout7;
        this.dayLayout7 = constraintLayout8;
        this.dateClock = textClock;
        this.timeClock = textClock2;
        this.weekText = textView15;
    }
}
