/*
 * Row holder for a RecyclerView that adds two public slots, an action button and a title view; the
 * constructor leaves both null for callers to assign.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public ImageButton actionButton;
    public TextView titleView;

    public OptionViewHolder(View view) {
        super(view);
    }
}
