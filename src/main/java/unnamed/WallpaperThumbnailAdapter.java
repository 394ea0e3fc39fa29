package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.utils.BitmapCreator;
import com.example.ramdomwallpapertest.view.AVLoadingIndicatorView;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one thumbnail per palette in items, for the creator at creatorIndex. Thumbnails are cached
 * as files whose names carry the row position.
 */
public final class WallpaperThumbnailAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List items;
    public int creatorIndex;
    public String label;

    public WallpaperThumbnailAdapter(Context context) {
        this.context = context;
        this.items = DefaultColors.EMPTY;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
        View view = holder.itemView;
        // A position past the end of items falls back to the palette from loadPalette. colors must
        // be non-null after that, or getClass throws.
        int[] colors = (int[]) CollectionUtilsKt.getOrNull(position, this.items);
        Context context = this.context;
        if (colors == null) {
            HashMap hashMap = BitmapLoader.cacheMap;
            colors = Assertions.loadPalette(context).colors;
        }
        colors.getClass();
        int i = this.creatorIndex;
        String lastGeneratedWallpaperPath = BitmapLoader.getWallpaperPath(i, context);
        // Inserts "_" plus the position before the extension: "a/wall.png" at position 3 becomes
        // "a/wall_3.png". If no dot is found past index 0, the suffix is appended, as in "wall_3".
        int dotIndex = StringSearch.indexOfChar(lastGeneratedWallpaperPath, '.', 0, 6);
        if (dotIndex > 0) {
            lastGeneratedWallpaperPath = lastGeneratedWallpaperPath.substring(0, dotIndex) + "_" + position
                    + lastGeneratedWallpaperPath.substring(dotIndex);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(lastGeneratedWallpaperPath);
            sb2.append("_");
            sb2.append(position);
            lastGeneratedWallpaperPath = sb2.toString();
        }
        String wallpaperPath = lastGeneratedWallpaperPath;
        File file = new File(wallpaperPath);
        AppCompatImageView appCompatImageView = holder.imageView;
        view.setTag(wallpaperPath);
        // A transparent placeholder clears whatever a recycled row showed before.
        appCompatImageView.setImageDrawable(new ColorDrawable(0));
        AVLoadingIndicatorView aVLoadingIndicatorView = holder.loadingView;
        // A cached file is loaded with Glide and the spinner hidden. Otherwise the spinner shows
        // while ThumbnailRenderTask renders on the thread pool.
        if (file.exists()) {
            aVLoadingIndicatorView.setVisibility(View.GONE);
            // The thumbnail is already a local file, so Glide keeps no disk copy of it.
            com.bumptech.glide.Glide.with(context)
                    .applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                    .load(file).into(appCompatImageView);
        } else {
            aVLoadingIndicatorView.setVisibility(View.VISIBLE);
            ThreadPoolUtils.executeTask(new ThumbnailRenderTask(i, this, colors, file, holder, position, wallpaperPath));
        }
        int badgeVisibility = View.VISIBLE;
        int badgeWanted = 0;
        // The badge shows only at position 0, and only when AndroidCompat.enabled is false and
        // creatorKeys lacks "<class name>_<index>". An index past the creator list uses
        // "MorePathsBitmapCreator".
        if (!AndroidCompat.enabled) {
            ArrayList creators = BitmapLoader.getCreators(context, false);
            String simpleName = "MorePathsBitmapCreator";
            if (i < creators.size()) {
                simpleName = ((BitmapCreator) creators.get(i)).getClass().getSimpleName();
                ((BitmapCreator) creators.get(i)).getClass();
                creators.get(i).getClass();
            }
            if (!BitmapLoader.creatorKeys.contains(simpleName + "_" + i)) {
                badgeWanted = 1;
            }
        }
        AppCompatImageView appCompatImageView2 = holder.badgeView;
        if (badgeWanted == 0 || position != 0) {
            badgeVisibility = View.GONE;
        }
        appCompatImageView2.setVisibility(badgeVisibility);
        // merged ClickDispatcher kind 2
        view.setOnClickListener(v -> {
            String optionsCacheKey = this.label;
            BitmapCreator bitmapCreator = com.example.ramdomwallpapertest.Activity.MainActivity.pendingBitmapCreator;
            Intent intent = new Intent(context, com.example.ramdomwallpapertest.Activity.MainActivity.class);
            // Always sends position. The cache key is added only when it is non-null.
            intent.putExtra("BITMAP_CREATOR_ID", i);
            if (optionsCacheKey != null) {
                intent.putExtra("options_cache_key", optionsCacheKey);
            }

            // A failed launch is printed and swallowed, so the click then has no effect.
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getContext();
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558771, viewGroup, false);
        // Width is the screen width divided by 2.5, at least 1 px, and height is 1.8 times that. A
        // 1080 px screen gives 432 by 777.
        int i = (int) (this.context.getResources().getDisplayMetrics().widthPixels / 2.5f);
        if (i < 1) {
            i = 1;
        }
        ViewGroup.LayoutParams layoutParams = viewInflate.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = (int) (i * 1.8f);
        viewInflate.setLayoutParams(layoutParams);
        return new ThumbnailViewHolder(viewInflate);
    }
}
