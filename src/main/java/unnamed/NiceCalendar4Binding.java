/*
 * Holds the header and weekday-label views of a calendar layout plus its day grid, set once by a
 * subclass through the constructor so that callers can fill the texts and the grid's adapter.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/** Views of nice_calendar_widget_layout_4: header texts, weekday labels and the day grid (all in the style's font). */
public abstract class NiceCalendar4Binding extends ViewDataBinding {
    public final TextView monthText;
    public final TextView yearText;
    public final TextView dayText;
    /**
     * The seven weekday labels run from Sunday to Saturday, in the constructor's parameter order.
     */
    public final TextView sundayText;
    public final TextView mondayText;
    public final TextView tuesdayText;
    public final TextView wednesdayText;
    public final TextView thursdayText;
    public final TextView fridayText;
    public final TextView saturdayText;
    public final GridView gridView;

    /**
     * All ten text parameters are TextViews, so a subclass that swaps two of them, such as two
     * weekday labels, still compiles and shows the wrong text.
     */
    public NiceCalendar4Binding(DataBindingComponent component, View root, TextView monthText, TextView yearText, TextView dayText, TextView sundayText, TextView mondayText, TextView tuesdayText, TextView wednesdayText, TextView thursdayText, TextView fridayText, TextView saturdayText, GridView gridView) {
        // A local-field count of 0: this binding observes no fields.
        super(component, root, 0);
        this.monthText = monthText;
        this.yearText = yearText;
        this.dayText = dayText;
        this.sundayText = sundayText;
        this.mondayText = mondayText;
        this.tuesdayText = tuesdayText;
        this.wednesdayText = wednesdayText;
        this.thursdayText = thursdayText;
        this.fridayText = fridayText;
        this.saturdayText = saturdayText;
        this.gridView = gridView;
    }
}
