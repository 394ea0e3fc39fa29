/*
 * Builds one wallpaper preview off the main thread for a RecyclerView item and shows it in that
 * item's image view. doInBackground looks up the BitmapCreator at this position in the adapter's
 * labels list, loads bitmaps for its id into the adapter, draws it at screen size and returns a
 * copy scaled to a third of each side. onPostExecute skips the rest when the adapter has no
 * attached view, the result is null or the host activity is going away. Otherwise it puts a bitmap
 * in the caller's output array, loads the result into the image with Glide and hides the loading
 * indicator.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperThumbnailTask extends AsyncTask {
    public final Context context;
    public final ImageAdapter holder;
    public final Bitmap[] output;
    public final int[] sizes;

    public final int position;
    public final WallpaperViewHolder viewHolder;

    public WallpaperThumbnailTask(ImageAdapter imageAdapter, int position, Context context, int[] sizes, WallpaperViewHolder wallpaperViewHolder, Bitmap[] output) {
        this.holder = imageAdapter;
        this.position = position;
        this.context = context;
        this.sizes = sizes;
        this.viewHolder = wallpaperViewHolder;
        this.output = output;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // With no attached view, null is returned, and onPostExecute then returns early.
        if (((RecyclerView) this.holder.attachedView) == null) {
            return null;
        }
        BitmapCreator c = (BitmapCreator) ((ArrayList) this.holder.labels).get(this.position);
        c.showSticker = false;

        // This overwrites a field on the adapter, so every task shares it and it holds whichever
        // set was loaded last.
        this.holder.bitmaps = BitmapLoader.load(c.getBitmapCreatorId());

        Rect rect = new Rect(0, 0, IconUtils.getScreenWidth(context), IconUtils.getScreenHeight(context));
        Bitmap orig = c.createBitmapImpl(rect, this.sizes, (HashMap) this.holder.bitmaps, this.context);
        // Example: a 1080x2340 screen gives a 360x780 thumbnail; the full-size bitmap is recycled
        // because only the scaled one is returned.
        Bitmap scaled =  Bitmap.createScaledBitmap(orig, rect.width() / 3, rect.height() / 3,true);
        orig.recycle();
        return scaled;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap result = (Bitmap) obj;
        super.onPostExecute(result);
        if (((RecyclerView) this.holder.attachedView) == null || result == null) {
            return;
        }
        final WallpaperViewHolder viewHolder = this.viewHolder;
        final View itemView = viewHolder.itemView;
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The result is dropped once the host activity is destroyed or finishing, before
            // Glide.with is called on its context.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        Bitmap tmp = Bitmap.createBitmap(result);
        // The caller-supplied array carries the thumbnail back out at index 0.
        output[0] = tmp;

        com.bumptech.glide.Glide.with(itemView.getContext()).load(result).into(viewHolder.image);

        // Only creator id 20 gets a 1 dp padding on every side and a fixed background resource.
        if (((BitmapCreator) ((ArrayList) this.holder.labels).get(this.position)).getBitmapCreatorId() == 20) {
            int i = (int) IconUtils.dpToPx(itemView.getContext(), 1.0f);
            itemView.setPadding(i, i, i, i);
            itemView.setBackgroundResource(2131234052);
        }
        viewHolder.loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public final void onProgressUpdate(Object[] output) {
        super.onProgressUpdate((Void[]) output);
        // Shows the loading indicator whenever progress is published.
        this.viewHolder.loadingIndicator.setVisibility(View.VISIBLE);
    }
}
