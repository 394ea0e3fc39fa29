package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ClockWidgetBinding extends BindingBase {
    public static final int FLAG_NONE = 0;
    public final TextView title;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextClock primaryClock;
    public final TextClock secondaryClock;
    public final TextClock tertiaryClock;

    public ClockWidgetBinding(BindingComponent component, View view, TextView title, ConstraintLayout rootLayout, TextView subtitle, TextClock primaryClock, TextClock secondaryClock, TextClock tertiaryClock) {
        super(view, 0, component);
        this.title = title;
        this.rootLayout = rootLayout;
        this.subtitle = subtitle;
        this.primaryClock = primaryClock;
        this.secondaryClock = secondaryClock;
        this.tertiaryClock = tertiaryClock;
    }
}
