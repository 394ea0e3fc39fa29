package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the generator's wallpaper list: one thumbnail. */
public final class WallpaperThumbnailHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public WallpaperThumbnailHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
