package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.midelor.util.FileUtils;

import java.io.File;

/**
 * Renders one missing thumbnail of WallpaperThumbnailAdapter on the thread pool: the creator with
 * the given palette at a third of the screen size, saved to file, then shown if the holder still
 * shows that path (its tag).
 */
public final class ThumbnailRenderTask implements Runnable {
    public final int creatorId;
    public final WallpaperThumbnailAdapter adapter;
    public final int[] colors;
    public final File file;
    public final ThumbnailViewHolder holder;
    public final int position;
    public final String path;

    public ThumbnailRenderTask(int creatorId, WallpaperThumbnailAdapter adapter, int[] colors, File file, ThumbnailViewHolder holder, int position, String path) {
        this.creatorId = creatorId;
        this.adapter = adapter;
        this.colors = colors;
        this.file = file;
        this.holder = holder;
        this.position = position;
        this.path = path;
    }

    @Override
    public void run() {
        Context context = adapter.context;
        BitmapCreator creator = BitmapLoader.createBitmapCreator(creatorId, context);
        if (creator == null) {
            return;
        }
        creator.cacheBitmapGif = false;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Rect rect = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap created = creator.createBitmapImpl(rect, colors, BitmapLoader.getCreatorParams(creatorId), context);
        Bitmap scaled = Bitmap.createScaledBitmap(created, rect.width() / 3, rect.height() / 3, true);
        file.getParentFile().mkdirs();
        FileUtils.saveBitmap(scaled, file.getAbsolutePath());
        View itemView = holder.itemView;
        itemView.post(() -> {
            // A recycled holder now showing another thumbnail is left alone.
            if (path.equals(itemView.getTag())) {
                holder.loadingView.setVisibility(View.GONE);
                holder.imageView.setImageBitmap(scaled);
            }
        });
    }
}
