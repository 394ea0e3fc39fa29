/*
 * A RecyclerView view holder with a mutable field for the item shown in its view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterItemViewHolder extends RecyclerView.ViewHolder {
    public AdapterItem item;

    public AdapterItemViewHolder(View view) {
        super(view);
    }
}
