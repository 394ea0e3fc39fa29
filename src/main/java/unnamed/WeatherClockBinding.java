/*
 * Holds direct references to a clock layout's views so callers skip findViewById: an icon, a
 * container, date and time rows, several TextClocks, a digital clock widget and a status text, all
 * set once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.weather.widget.CustomInspectLiuDigitalClock;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so a concrete subclass supplies the binding logic that ViewDataBinding requires.
 */
public abstract class WeatherClockBinding extends ViewDataBinding {

    public final ShapeableImageView clockIcon;
    public final ConstraintLayout clockContainer;
    public final LinearLayout dateLayout;
    public final TextClock dateClock;
    public final LinearLayout timeLayout;
    public final TextClock timeClock;
    public final TextClock secondsClock;
    public final CustomInspectLiuDigitalClock digitalClock;
    public final TextClock amPmClock;
    public final TextView statusText;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Arguments are assigned in order, and each must match the view it names, since nothing here
     * checks them.
     */
    public WeatherClockBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView clockIcon, ConstraintLayout clockContainer, LinearLayout dateLayout, TextClock dateClock, LinearLayout timeLayout, TextClock timeClock, TextClock secondsClock, CustomInspectLiuDigitalClock digitalClock, TextClock amPmClock, TextView statusText) {
        // The third argument is the count of observable local fields, and 0 means this binding
        // tracks no observable variables for changes.
        super(bindingComponent, root, 0);
        this.clockIcon = clockIcon;
        this.clockContainer = clockContainer;
        this.dateLayout = dateLayout;
        this.dateClock = dateClock;
        this.timeLayout = timeLayout;
        this.timeClock = timeClock;
        this.secondsClock = secondsClock;
        this.digitalClock = digitalClock;
        this.amPmClock = amPmClock;
        this.statusText = statusText;
    }
}
