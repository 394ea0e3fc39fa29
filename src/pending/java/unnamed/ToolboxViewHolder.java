/*
 * Recycler view holder built from a toolbox item binding: the binding's root becomes the item
 * view. The icon, title and wrap view are kept as fields so binding code reaches them without
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.toolboxlib.views.ToolboxWrapView;

public final class ToolboxViewHolder extends RecyclerView.ViewHolder {

    public final ToolboxWrapView wrapView;
    public final TextView title;
    public final ImageView icon;

    public ToolboxViewHolder(ToolboxItemBinding itemBinding) {
        super(itemBinding.getRoot());
        ImageView icon = itemBinding.icon;
        this.icon = icon;
        TextView title = itemBinding.title;
        this.title = title;
        ToolboxWrapView wrapView = itemBinding.wrapView;
        this.wrapView = wrapView;
    }
}
