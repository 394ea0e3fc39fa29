/*
 * Binding base class that keeps public final references to a list item's icon, its container
 * layout and two nested RecyclerViews, all handed in by the concrete subclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerItemBinding extends ViewDataBinding {
    public static final int BINDING_INDEX;
    public final LinearLayout container;
    public final RecyclerView firstList;
    public final AppCompatImageView icon;
    public final RecyclerView secondList;

    static {
        BINDING_INDEX = 0;
    }

    /**
     * The arguments map in order to icon, container, firstList and secondList, and the 0 passed to
     * super means no observable fields are tracked.
     */
    public RecyclerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(bindingComponent, view, 0);
        this.icon = appCompatImageView;
        this.container = linearLayout;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
    }
}
