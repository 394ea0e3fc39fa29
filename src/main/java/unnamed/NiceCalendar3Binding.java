/*
 * Holds the day grid of a calendar layout, filled once by a subclass through the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/** Views of nice_calendar_widget_layout_3: the day grid alone. */
public abstract class NiceCalendar3Binding extends ViewDataBinding {
    public final GridView gridView;

    public NiceCalendar3Binding(DataBindingComponent component, View root, GridView gridView) {
        // A local-field count of 0: nothing observable is watched.
        super(component, root, 0);
        this.gridView = gridView;
    }
}
