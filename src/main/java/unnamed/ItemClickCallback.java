package unnamed;

import com.example.ramdomwallpapertest.Activity.MainActivity;

/**
 * Click on a thumbnail of MainActivity's wallpaper list: the clicked creator is applied with a
 * random palette and marked as selected.
 */
public final class ItemClickCallback {
    public final MainActivity activity;

    public ItemClickCallback(MainActivity activity) {
        this.activity = activity;
    }

    /** Creators are numbered from 1, list positions from 0. */
    public final void onItemClick(ThumbnailRequest request, int position) {
        activity.bitmapCreator = BitmapLoader.createBitmapCreator(position + 1, activity);
        activity.colors = Assertions.randomPalette(activity).colors;
        activity.applyBitmapCreator(activity.bitmapCreator);
        request.selectedIndex = position;
        request.notifyDataSetChanged();
    }
}
