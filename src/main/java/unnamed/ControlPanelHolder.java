/*
 * Data-binding holder for a control panel layout that exposes a title view, three row containers,
 * a grid and six label views as public final fields, so callers reach them without view lookups.
 * Being abstract, it needs a subclass to supply the binding work that ViewDataBinding leaves
 * abstract; this base only stores the views handed to its constructor.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ControlPanelHolder extends ViewDataBinding
{
    public static final int FLAG_NONE = 0;
    public final TextView labelView1;
    public final TextView labelView2;
    public final TextView labelView3;
    public final TextView labelView4;
    public final TextView labelView5;
    public final TextView labelView6;
    public final GridView gridView;
    public final LinearLayout firstRow;
    public final TextView titleView;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    
    /**
     * Arguments come in a different order from the field declarations: title, the three rows, the
     * grid, then the six labels, so callers must pass views in exactly this positional order.
     */
    public ControlPanelHolder(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final LinearLayout firstRow, final LinearLayout secondRow, final LinearLayout thirdRow, final GridView gridView, final TextView labelView1, final TextView labelView2, final TextView labelView3, final TextView labelView4, final TextView labelView5, final TextView labelView6) {
        // The third argument is the local field count; passing 0 means this binding tracks no
        // observable fields.
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.gridView = gridView;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
        this.labelView5 = labelView5;
        this.labelView6 = labelView6;
    }
}
