/*
 * Holds one pager item view; the constructor only hands the view to ViewHolder, so the four view
 * fields stay null until a caller sets them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemePagerItemHolder extends RecyclerView.ViewHolder
{
    public ImageView actionView;
    public ImageView iconView;
    public TextView titleView;
    public ImageView thumbView;
    
    public ThemePagerItemHolder(final View view) {
        super(view);
    }
}
