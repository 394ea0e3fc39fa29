/*
 * Looks up the three child views of a server wallpaper card by id once, when the holder is built,
 * and keeps them in final fields for the life of the holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.example.ramdomwallpapertest.view.AVLoadingIndicatorView;
import com.example.ramdomwallpapertest.view.RoundImageView;

/** A server wallpaper card of WallpaperAdapter (mode 1). */
public final class ServerViewHolder extends RecyclerView.ViewHolder {
    public final RoundImageView previewImage;
    public final ImageView primeIcon;
    public final AVLoadingIndicatorView loadingView;

    public ServerViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, so each field may be null
        // with another layout.
        previewImage = itemView.findViewById(R.id.preview_image);
        primeIcon = itemView.findViewById(R.id.iv_prime);
        loadingView = itemView.findViewById(R.id.loading_view);
    }
}
