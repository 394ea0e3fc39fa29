/*
 * RecyclerView view holder carrying a RowBinding that callers assign after construction.
 */
package unnamed;

import android.view.View;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RowBinding rowBinding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
