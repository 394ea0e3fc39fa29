package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A sticker cell of StickerAdapter: the preview and the selected mark. */
public final class StickerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView selectedMark;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
