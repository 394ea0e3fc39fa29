/*
 * An abstract data-binding base that exposes the root layout and the text and clock views of a
 * weather widget as final fields; since it is abstract, a subclass must supply the binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherWidgetBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    /**
     * The ConstraintLayout is stored apart from the view passed to the superclass, which becomes
     * the binding's root.
     */
    public final ConstraintLayout root;
    public final TextView timeView;
    public final TextView iconView;
    public final TextView highTempView;
    public final TextView lowTempView;
    public final TextView dateView;
    public final TextView locationView;
    public final TextView humidityView;
    public final TextView windView;
    public final TextView pressureView;
    public final TextView uvView;
    public final TextView feelsLikeView;
    public final TextView visibilityView;
    public final TextView sunriseView;
    public final TextView sunsetView;
    /**
     * TextClock views update their shown time on their own, so no binding code has to refresh
     * them.
     */
    public final TextClock clockView;
    public final TextClock clockAltView;
    public final TextView statusView;

    public WeatherWidgetBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, TextView timeView, TextView iconView, TextView highTempView, TextView lowTempView, TextView dateView, TextView locationView, TextView humidityView, TextView windView, TextView pressureView, TextView uvView, TextView feelsLikeView, TextView visibilityView, TextView sunriseView, TextView sunsetView, TextClock clockView, TextClock clockAltView, TextView statusView) {
        // The zero tells the superclass that no observable fields are tracked; every reference
        // below is stored as given, with no null check.
        super(dataBindingComponent, view, 0);
        this.root = constraintLayout;
        this.timeView = timeView;
        this.iconView = iconView;
        this.highTempView = highTempView;
        this.lowTempView = lowTempView;
        this.dateView = dateView;
        this.locationView = locationView;
        this.humidityView = humidityView;
        this.windView = windView;
        this.pressureView = pressureView;
        this.uvView = uvView;
        this.feelsLikeView = feelsLikeView;
        this.visibilityView = visibilityView;
        this.sunriseView = sunriseView;
        this.sunsetView = sunsetView;
        this.clockView = clockView;
        this.clockAltView = clockAltView;
        this.statusView = statusView;
    }
}
