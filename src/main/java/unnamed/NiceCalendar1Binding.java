/*
 * Holds the views of one calendar widget layout as final fields, filled once through the
 * constructor by a subclass such as the generated layout binding.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/** Views of nice_calendar_widget_layout_1: month, year and weekday/day header over a day grid. */
public abstract class NiceCalendar1Binding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final TextView monthText;
    public final TextView yearText;
    public final TextView dayText;
    public final GridView gridView;

    /**
     * The views are positional, and three of them are TextViews, so passing month, year and day in
     * another order still compiles.
     */
    public NiceCalendar1Binding(DataBindingComponent component, View root, ImageView backgroundImage, TextView monthText, TextView yearText, TextView dayText, GridView gridView) {
        // A local-field count of 0 means this binding observes no observable fields.
        super(component, root, 0);
        this.backgroundImage = backgroundImage;
        this.monthText = monthText;
        this.yearText = yearText;
        this.dayText = dayText;
        this.gridView = gridView;
    }
}
