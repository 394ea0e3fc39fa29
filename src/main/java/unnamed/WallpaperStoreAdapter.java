/*
 * Shows wallpapers as tappable image cells. Each cell is a rounded image view whose height comes
 * from screenWidth. source loads the item's preview URL into the cell, and a tap passes the item
 * to itemHandler. The caller fills the public fields before the list binds.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeria.utils.RoundRectImageView;

import java.util.ArrayList;

/** The 3D wallpaper store's list: one thumbnail a wallpaper, two to a row; a tap opens it. */
public final class WallpaperStoreAdapter extends RecyclerView.Adapter<WallpaperStoreAdapter.Holder> {
    public Source source;
    public ItemHandler itemHandler;
    public Activity activity;
    /**
     * Must be set before the first cell is made; at 0 every cell gets height 0.
     */
    public int screenWidth;
    /**
     * May be null, which the count treats as an empty list.
     */
    public ArrayList<WallpaperItem> wallpapers;

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return wallpapers == null ? 0 : wallpapers.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        RoundRectImageView view = new RoundRectImageView(activity, null);
        // With screenWidth 1080 the height set below is 1080 / 2 * 16 / 9 = 960, worked left to
        // right in integer arithmetic.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A cell is half the screen wide and shaped like a 9:16 screen.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2 * 16 / 9));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WallpaperItem item = wallpapers.get(position);
        // Without a source no picture is loaded, but the tap handler is still set.
        if (source != null) {
            source.load(item.previewUrl, (ImageView) holder.itemView);
        }
        // The listener captures this bind's item, so a recycled cell always opens the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> itemHandler.open(item));
    }
}
