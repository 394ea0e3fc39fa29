/*
 * Shows one image per item in a horizontal strip of screen-shaped cells, each loaded from a PNG
 * cached under the host's cache folder at "thumbnail/<position>.png". When that file is missing, a
 * pool thread renders bitmap creator position + 1 at full screen size with the current palette,
 * scales it to a third, saves it to the same folder and name, and posts it to the view. The result
 * is shown only if the holder still has that position. selectedIndex sets each cell's selected
 * state and alpha, and clickListener receives taps with the adapter position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * MainActivity's wallpaper list: one thumbnail per creator, each in a WallpaperThumbnailHolder;
 * a missing thumbnail is rendered to a file first.
 */
public final class ThumbnailRequest extends RecyclerView.Adapter<WallpaperThumbnailHolder> {
    public ArrayList items;
    public MainActivity host;
    /**
     * -1 matches no position, since positions start at 0, so no cell is selected until this is
     * set.
     */
    public int selectedIndex = -1;
    public ItemClickCallback clickListener;

    @Override
    public WallpaperThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An unmeasured parent reports height 0, so the cell then falls back to a sixth of the
        // screen height.
        int height = parent.getHeight() > 0 ? parent.getHeight() : IconUtils.getScreenHeight(host) / 6;
        // Width keeps the screen's aspect ratio, multiplied before dividing so little is lost to
        // truncation; for example, height 400 on a 1080x2400 screen gives 400*1080/2400 = 180.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(height * IconUtils.getScreenWidth(host) / IconUtils.getScreenHeight(host), height));
        return new WallpaperThumbnailHolder(imageView);
    }

    @Override
    public void onBindViewHolder(WallpaperThumbnailHolder holder, int position) {
        holder.imageView.setSelected(position == selectedIndex);
        holder.imageView.setAlpha(position == selectedIndex ? 1.0f : 0.8f);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read when the tap happens, not the one captured at bind, so a
                // moved holder reports where it is now.
                clickListener.onItemClick(this, holder.getAdapterPosition());
            }
        });
        File file = new File(host.getCacheDir(), "thumbnail/" + position + ".png");
        if (file.exists()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            // This clears a recycled holder, so it does not keep showing the previous position's
            // image while the new one renders.
            holder.imageView.setImageDrawable(null);
            // The folder is created on this thread before the background save writes into it.
            file.getParentFile().mkdirs();
            // Renders the creator small and saves it, then shows it.
            ThreadPoolUtils.executeTask(() -> {
                // Creators are numbered from 1, so position 0 renders creator 1.
                BitmapCreator creator = BitmapLoader.getBitmapCreator(position + 1, host);
                creator.cacheBitmapGif = false;
                int[] colors = Assertions.getColorPalette(holder.itemView.getContext()).colors;
                HashMap params = BitmapLoader.getCreatorParams(creator.getBitmapCreatorId());
                Rect rect = new Rect(0, 0, IconUtils.getScreenWidth(host), IconUtils.getScreenHeight(host));
                Bitmap created = creator.createBitmapImpl(rect, colors, params, host);
                // Each side becomes a third of the screen, truncated, e.g. 1080x2400 gives 360x800.
                Bitmap scaled = Bitmap.createScaledBitmap(created, rect.width() / 3, rect.height() / 3, true);
                AbstractBase.saveBitmap(scaled, String.valueOf(position), file.getParent());
                holder.imageView.post(() -> {
                    // While rendering, the holder may have been rebound to another position, so a
                    // stale result is dropped here; the file is still saved for the next bind.
                    if (holder.getAdapterPosition() == position) {
                        holder.imageView.setImageBitmap(scaled);
                    }
                });
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
