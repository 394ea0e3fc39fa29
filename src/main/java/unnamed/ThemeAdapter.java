/*
 * Shows the wallpaper files saved for a WallpaperLocalView as a grid of cropped image cells, and
 * sends a tapped file to the cropper. Every count, cell and bind reads the view's current
 * localFiles, itemWidth, itemHeight, placeholder and activity, so the grid follows whatever the
 * view holds when it is laid out.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperLocalView;

import java.io.File;

/**
 * The local wallpaper grid of WallpaperLocalView (kind 3): one cell per saved wallpaper file,
 * itemWidth x itemHeight; a tap hands the file to the cropper (request 1, as a picked image).
 */
public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public final WallpaperLocalView view;

    public ThemeAdapter(int kind, WallpaperLocalView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid stays blank until the view sets localFiles.
        return view.localFiles == null ? 0 : view.localFiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each cell gets the fixed size the view computed, and CENTER_CROP fills it without
        // distortion.
        image.setLayoutParams(new RecyclerView.LayoutParams(view.itemWidth, view.itemHeight));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // localFiles is a raw list; its entries must be File objects or this cast throws.
        File file = (File) view.localFiles.get(position);
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image).load(file).placeholder(view.placeholder).into(image);
        // The listener is set again on every bind so that a recycled cell opens the file it now
        // shows, which the lambda captures.
        image.setOnClickListener(v -> {
            Intent intent = new Intent(view.activity, WallpaperCropperActivity.class);
            intent.setData(Uri.fromFile(file));
            // The cropper's result comes back to the view's activity under request code 1.
            view.activity.startActivityForResult(intent, 1);
        });
    }
}
