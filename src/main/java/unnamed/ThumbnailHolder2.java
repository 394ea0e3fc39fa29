package unnamed;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the generator's wallpaper list: one thumbnail. Written from its callers (BitmapTarget, ThumbnailTask). */
public final class ThumbnailHolder2 extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ThumbnailHolder2(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
