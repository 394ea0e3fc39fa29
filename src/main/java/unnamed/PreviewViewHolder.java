/*
 * RecyclerView holder whose icon, title and previewViews fields start null and are assigned by
 * whoever binds the item view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public View previewViews[];
    public TextView title;

    public PreviewViewHolder(View itemView) {
        super(itemView);
    }
}
