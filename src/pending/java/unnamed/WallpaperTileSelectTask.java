/*
 * Runnable that acts on one wallpaper tile. When the tile is already the activity's h holder, it
 * calls m with the tile and the reset flag; otherwise it calls k with the tile's item.
 */
package unnamed;

import com.android.wallpaperpicker.WallpaperCropActivity;

public final class WallpaperTileSelectTask implements Runnable {
    public final WallpaperCropActivity activity;
    public final ItemHolder tile;
    public final boolean reset;
    public WallpaperTileSelectTask(WallpaperCropActivity activity, ItemHolder tile, boolean reset) {
        this.activity = activity;
        this.tile = tile;
        this.reset = reset;
    }

    @Override
    public final void run() {
        WallpaperCropActivity currentActivity = activity;
        ItemHolder selected = currentActivity.h;
        ItemHolder itemHolder = tile;
        // The comparison is by identity, so a different holder with equal content takes the k
        // path.
        if (itemHolder == selected) {
            currentActivity.m(itemHolder, reset);
        } else {
            currentActivity.k(itemHolder.item);
        }
    }
}
