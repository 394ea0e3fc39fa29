/*
 * Looks up the thumbnail item's image, loading indicator and badge views once by id when the
 * holder is made, so binding reuses them without searching again.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.example.ramdomwallpapertest.view.AVLoadingIndicatorView;

/** A thumbnail of WallpaperThumbnailAdapter. */
public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final AVLoadingIndicatorView loadingView;
    public final AppCompatImageView badgeView;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the inflated layout lacks, so each field is null in
        // that case.
        imageView = itemView.findViewById(R.id.preview_image);
        loadingView = itemView.findViewById(R.id.loading_view);
        badgeView = itemView.findViewById(R.id.badge);
    }
}
