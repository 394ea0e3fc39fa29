package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the store tab's item (layout theme_tab_item): its title and the indicator under it. */
public abstract class ThemeTabItemBinding extends ViewDataBinding {
    public final View indicator;
    public final TextView titleView;

    public ThemeTabItemBinding(DataBindingComponent bindingComponent, View root, View indicator, TextView titleView) {
        super(bindingComponent, root, 0);
        this.indicator = indicator;
        this.titleView = titleView;
    }
}
