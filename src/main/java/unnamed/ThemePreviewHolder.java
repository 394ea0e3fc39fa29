package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A theme preview page of WallpaperAdapter (mode 0); the adapter assigns imageView. */
public final class ThemePreviewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ThemePreviewHolder(View itemView) {
        super(itemView);
    }
}
