/*
 * Wraps an item view for a RecyclerView and carries a recyclerView field the constructor leaves
 * unset.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHostHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public RecyclerHostHolder(View view) {
        super(view);
    }
}
