package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.example.ramdomwallpapertest.view.RoundImageView;

/**
 * Receives a server wallpaper's preview for its WallpaperAdapter card: shows it and hides the
 * spinner. WallpaperAdapter shows the spinner and clears the image before the load.
 */
public final class PreviewImageTarget extends CustomTarget<Drawable> {
    public final ServerViewHolder holder;
    public final ServerWallpaper wallpaper;
    public final RoundImageView image;

    public PreviewImageTarget(ServerViewHolder holder, ServerWallpaper wallpaper, RoundImageView image) {
        this.holder = holder;
        this.wallpaper = wallpaper;
        this.image = image;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        holder.loadingView.setVisibility(View.GONE);
        image.setImageDrawable(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        holder.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        image.setImageDrawable(placeholder);
    }
}
