/*
 * RecyclerView holder for a wallpaper tile, keeping its rounded image and its loading indicator as
 * found in the item view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.calvofen.launcher.R;
import com.example.ramdomwallpapertest.view.AVLoadingIndicatorView;
import com.example.ramdomwallpapertest.view.RoundImageView;

public final class WallpaperViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RoundImageView image;
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * Every new holder hides the select view and shows the loading indicator.
     */
    public WallpaperViewHolder(View view) {
        super(view);
        // The item layout must contain placeholder_image, select_view and loading_indicator_view;
        // a missing select_view or indicator makes the constructor throw a NullPointerException.
        this.image = view.findViewById(R.id.placeholder_image);
        ((ImageView) view.findViewById(R.id.select_view)).setVisibility(View.GONE);
        this.loadingIndicator = view.findViewById(R.id.loading_indicator_view);
        this.loadingIndicator.setVisibility(View.VISIBLE);
    }
}
