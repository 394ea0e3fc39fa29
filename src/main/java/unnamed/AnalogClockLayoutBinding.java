/*
 * Inflates analog_clock_layout, adds it to the parent only when asked, and finds both clocks by
 * id. The binding has no variables: setVariable rejects every id, no binding is ever pending, and
 * executing or invalidating does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;

import androidx.databinding.ViewDataBinding;

import com.calvofen.launcher.R;

/** Binding of analog_clock_layout: the two analog clocks a compose widget layer can style. */
public final class AnalogClockLayoutBinding extends ViewDataBinding {
    public final AnalogClock analogClock1;
    public final AnalogClock analogClock2;

    public AnalogClockLayoutBinding(View root) {
        // There is no binding component, and zero fields are observed.
        super(null, root, 0);
        this.analogClock1 = root.findViewById(R.id.analog_clock_1);
        this.analogClock2 = root.findViewById(R.id.analog_clock_2);
        // The binding is tagged onto the root view, so it can be found again from that view.
        setRootTag(root);
    }

    public static AnalogClockLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the root itself is returned. It is then
        // added to the parent by hand when attachToParent is set.
        View root = inflater.inflate(R.layout.analog_clock_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return new AnalogClockLayoutBinding(root);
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
