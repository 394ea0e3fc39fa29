package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder
{
    public ImageView actionView;
    public ImageView iconView;
    public TextView titleView;
    public ImageView thumbView;
    
    public ItemViewHolder2(final View view) {
        super(view);
    }
}
