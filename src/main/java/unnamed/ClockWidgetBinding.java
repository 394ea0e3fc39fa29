/*
 * Data-binding holder for a clock widget layout that keeps direct references to a title, a
 * subtitle, three text clocks and the root constraint layout. A generated subclass or inflater
 * passes each view in, and the final fields fix them for the binding's whole life.
 */
package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClockWidgetBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;
    public final TextView title;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextClock primaryClock;
    public final TextClock secondaryClock;
    public final TextClock tertiaryClock;

    public ClockWidgetBinding(DataBindingComponent component, View view, TextView title, ConstraintLayout rootLayout, TextView subtitle, TextClock primaryClock, TextClock secondaryClock, TextClock tertiaryClock) {
        // The zero tells ViewDataBinding that this binding observes no local fields, so no data
        // change here schedules a rebind.
        super(component, view, 0);
        this.title = title;
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
        this.primaryClock = primaryClock;
        this.secondaryClock = secondaryClock;
        this.tertiaryClock = tertiaryClock;
    }
}
