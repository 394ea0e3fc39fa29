/*
 * Abstract data-binding base that also keeps the RecyclerView it was built for; the constructor
 * passes zero as the base class's local field count, so no observable fields are tracked.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewHolder extends ViewDataBinding
{
	public static final int DEFAULT_TYPE = 0;
	public final RecyclerView recyclerView;
	
	public RecyclerViewHolder(final DataBindingComponent bindingComponent, final View view, final RecyclerView recyclerView) {
		super(bindingComponent, view, 0);
		this.recyclerView = recyclerView;
	}
}
