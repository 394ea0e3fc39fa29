package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the bound RecyclerView for subclasses; the super call always passes 0 with the given
 * component.
 */
public abstract class RecyclerViewHolder extends BindingBase
{
	public static final int DEFAULT_TYPE = 0;
	public final RecyclerView recyclerView;
	
	public RecyclerViewHolder(final BindingComponent bindingComponent, final View view, final RecyclerView recyclerView) {
		super(view, 0, bindingComponent);
		this.recyclerView = recyclerView;
	}
}
