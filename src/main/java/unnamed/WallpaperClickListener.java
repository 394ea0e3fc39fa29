/*
 * Click handler for one wallpaper thumbnail. When the shared bitmap array's first slot is filled,
 * it takes the BitmapCreator at this position from the adapter and stores it in MainActivity's
 * static pendingBitmapCreator. It then launches MainActivity with the preview colors and the
 * adapter's map as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperClickListener implements View.OnClickListener {
    public final ImageAdapter mWallpaperAdapter;
    public final Bitmap[] bitmapCreators;
    public final Context mContext;
    /**
     * Index into the adapter's label list that selects the creator for this thumbnail.
     */
    public final int position;
    public final int[] mPreviewColors;

    public WallpaperClickListener(ImageAdapter wallpaperAdapter, Bitmap[] bitmapCreators, Context context, int pos, int[] previewColors) {
        this.mWallpaperAdapter = wallpaperAdapter;
        this.bitmapCreators = bitmapCreators;
        this.mContext = context;
        this.position = pos;
        this.mPreviewColors = previewColors;
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing until slot 0 holds a bitmap; an empty array throws
        // ArrayIndexOutOfBoundsException here instead.
        if (this.bitmapCreators[0] != null) {
            // In mode 1 the adapter's labels are the creators and bitmaps the creator's random map
            // (as WallpaperThumbnailTask reads and fills them).
            BitmapCreator creator = (BitmapCreator) ((ArrayList) this.mWallpaperAdapter.labels).get(this.position);
            HashMap labels = (HashMap) this.mWallpaperAdapter.bitmaps;
            BitmapCreator previous = MainActivity.pendingBitmapCreator;
            // The creator reaches MainActivity through this static field, not the Intent, and is
            // set before startActivity is called; only the colors and the map go into the extras.
            MainActivity.pendingBitmapCreator = creator;
            Intent intent = new Intent(this.mContext, MainActivity.class);
            intent.putExtra("preview_color", this.mPreviewColors);
            intent.putExtra("random_map", labels);
            // A failed launch, such as a missing activity, is printed and swallowed, and
            // pendingBitmapCreator keeps the new creator.
            try {
                this.mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
