package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the live-effect list; LiveEffectAdapter fills the views. */
public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public ImageView checkView;
    public TextView titleView;
    public View clickView;

    public EffectViewHolder(View view) {
        super(view);
    }
}
