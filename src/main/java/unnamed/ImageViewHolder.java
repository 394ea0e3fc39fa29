/*
 * Wraps one ImageView as a RecyclerView row and keeps a typed reference to it, so binders need no
 * cast.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
