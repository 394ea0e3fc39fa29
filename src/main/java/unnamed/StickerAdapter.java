/*
 * Shows a grid of stickers and keeps the user's selection in step with the editor canvas. Binding
 * loads each sticker from a resource id, a local file or a URL through Glide, and marks cells
 * whose position is in selectedPositions. A click rebuilds that selection and saves it as a
 * slash-joined string in shared preferences. When selectionListener is set, the click also adds or
 * removes sticker views on the MainActivity canvas. Static helpers keep a PNG cache of server
 * stickers under the app's external files directory; loadStickerBitmap reaches the sticker list
 * through the static instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.example.ramdomwallpapertest.Activity.MainActivity;
import com.example.ramdomwallpapertest.bean.Sticker;
import com.example.ramdomwallpapertest.bean.StickerSource;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class StickerAdapter extends RecyclerView.Adapter {
    /**
     * loadStickerBitmap reads stickers through this field and returns null while it is null.
     */
    public static StickerAdapter instance;

    /**
     * The first value is also the fallback image used in onBindViewHolder.
     */
    public static final int[] STICKERS;

    static {
        int[] iArr = {2131233889, 2131233854, 2131233855, 2131233856, 2131233857, 2131233858, 2131233859,
                2131233860, 2131233861, 2131233862, 2131233863, 2131233864, 2131233865, 2131233866, 2131233867, 2131233868,
                2131233869, 2131233870, 2131233871, 2131233872, 2131233873, 2131233874, 2131233875, 2131233876, 2131233877,
                2131233878, 2131233879, 2131233880, 2131233881, 2131233882, 2131233883, 2131233884};
        STICKERS = iArr;
    }

    public MainActivity activity;

    public ArrayList stickers;

    /**
     * Holds Integer adapter positions. Position 0 means no sticker, and after a click it is never
     * kept alongside other positions.
     */
    public ArrayList selectedPositions;

    public StickerSelectionListener selectionListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        ImageView imageView = stickerViewHolder.imageView;
        MainActivity mainActivity = this.activity;
        Sticker sticker = (Sticker) this.stickers.get(position);
        boolean selected = false;
        // Local stickers keep a resource id in preview as text; a non-numeric value falls back to
        // the default image instead of throwing.
        if (sticker.getSource() == StickerSource.LOCAL) {
            try {
                imageView.setImageResource(Integer.parseInt(sticker.getPreview()));
            } catch (NumberFormatException e) {
                Log.e("StickerAdapter", "Failed to parse local sticker resId: " + sticker.getPreview(), e);
                imageView.setImageResource(2131233889);
            }
        } else if (sticker.getSource() == StickerSource.SERVER) {
            String preview = sticker.getPreview();
            sticker.getStickerName();
            // A server preview without an http or https prefix is treated as a path to an already
            // downloaded file.
            if (!preview.startsWith("http://") && !preview.startsWith("https://")) {
                File file = new File(preview);
                if (file.exists()) {
                    Glide.with(mainActivity).load(file).placeholder(2131233889).error(2131233889).listener(new StickerLoadListener(preview)).into(imageView);
                } else {
                    Log.e("StickerAdapter", "Server sticker file not found: " + preview);
                    imageView.setImageResource(2131233889);
                }
            } else {
                Glide.with(mainActivity).load(preview).placeholder(2131233889).error(2131233889).listener(new UrlStickerLoadListener(preview)).into(imageView);
            }
        }
        // A linear scan; the cell shows its mark only if its own position appears in the
        // selection.
        Iterator it = this.selectedPositions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (((Integer) it.next()).intValue() == position) {
                selected = true;
                break;
            }
        }
        stickerViewHolder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        stickerViewHolder.itemView.setOnClickListener(clickedView -> {
            boolean alreadySelected = false;
            StickerAdapter stickerAdapter = this;
            Context context = stickerAdapter.activity;
            ArrayList selectedPositions = stickerAdapter.selectedPositions;
            ArrayList newPositions = new ArrayList();
            String indexString = "";
            // Clicking position 0 skips this loop, so the selection collapses to just 0. For any
            // other position, a repeat click on a selected position drops it, and 0 is filtered
            // out. Example: selection [3], click 5 gives [3, 5] and "3/5/"; then click 3 gives [5]
            // and "5/".
            if (position != 0) {
                for (Integer num : (ArrayList<Integer>) selectedPositions) {
                    int intValue = num.intValue();
                    if (intValue == position) {
                        alreadySelected = true;
                    } else if (intValue != 0) {
                        indexString = indexString + intValue + "/";
                        newPositions.add(num);
                    }
                }
            }
            if (!alreadySelected) {
                indexString = indexString + position + "/";
                newPositions.add(Integer.valueOf(position));
                // Only a newly selected server sticker is prefetched into the disk cache, with no
                // callback, so loadStickerBitmap can later find it locally.
                if (sticker.getSource() == StickerSource.SERVER) {
                    StickerAdapter.loadStickerAsync(context, sticker.getPreview(), null);
                }
            }
            // An empty result means the last sticker was deselected: the selection becomes [0] and
            // the stored string "0/".
            if (TextUtils.equals(indexString, "")) {
                newPositions.add(0);
                indexString = "0/";
            }
            // commit writes synchronously, before the listener updates the canvas.
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE).edit().putString("sticker_index", indexString).commit();
            // The adapter's own list is updated in place, so selectedPositions below already holds
            // the new selection.
            selectedPositions.clear();
            selectedPositions.addAll(newPositions);
            StickerSelectionListener stickerSelectionListener = stickerAdapter.selectionListener;
            if (stickerSelectionListener != null) {
                MainActivity editor = stickerSelectionListener.mainActivity;
                ArrayList stickerViews = editor.stickerLayouts;
                // These ten lists are parallel by index and change together.
                ArrayList[] lists = {stickerViews, editor.stickerXs, editor.stickerYs, editor.stickerRotations,
                        editor.stickerImages, editor.stickerFrames, editor.backgroundImageViews,
                        editor.closeButtons, editor.resizeButtons, editor.flipButtons};
                // A selection of only 0 removes all sticker views, which sit just before the last
                // two children of the canvas; with 10 children and 3 stickers, children 5 to 7 are
                // removed.
                if (selectedPositions.size() == 1 && ((Integer) selectedPositions.get(0)).intValue() == 0) {
                    BitmapCreator bitmapCreator = editor.bitmapCreator;
                    if (bitmapCreator != null) {
                        bitmapCreator.useSticker = false;
                    }
                    IconUtils.setHasSticker(editor, false);
                    ViewGroup viewGroup = editor.canvasLayout;
                    viewGroup.removeViews(viewGroup.getChildCount() - 2 - stickerViews.size(), stickerViews.size());
                    for (ArrayList list : lists) {
                        list.clear();
                    }
                } else {
                    BitmapCreator bitmapCreator2 = editor.bitmapCreator;
                    if (bitmapCreator2 != null) {
                        bitmapCreator2.useSticker = true;
                    }
                    IconUtils.setHasSticker(editor, true);
                    Iterator positions = selectedPositions.iterator();
                    while (positions.hasNext()) {
                        // addSticker is called for every selected position, not just the one that
                        // was clicked.
                        editor.addSticker((Integer) positions.next(), false);
                    }
                    // Only the first sticker view that is no longer selected is removed.
                    Iterator it2 = stickerViews.iterator();
                    while (it2.hasNext()) {
                        RelativeLayout relativeLayout = (RelativeLayout) it2.next();
                        Object tag = relativeLayout.getTag();
                        // A view without a tag throws NullPointerException here; tags must be
                        // Integer positions, compared against the selection.
                        tag.getClass();
                        if (!selectedPositions.contains((Integer) tag)) {
                            editor.canvasLayout.removeView(relativeLayout);
                            int indexOf = stickerViews.indexOf(relativeLayout);
                            for (ArrayList list : lists) {
                                list.remove(indexOf);
                            }
                            break;
                        }
                    }
                }
            }
            // Rebinds every cell so all selection marks match the new list.
            stickerAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The item layout and both image views are looked up by resource id; imageView shows the
        // sticker and selectedMark its selection state.
        StickerViewHolder recyclerViewHolder = new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558775, viewGroup, false));
        recyclerViewHolder.imageView = (ImageView) recyclerViewHolder.itemView.findViewById(2131363758);
        recyclerViewHolder.selectedMark = (ImageView) recyclerViewHolder.itemView.findViewById(2131362774);
        return recyclerViewHolder;
    }

    /**
     * Returns null when the cache directory does not exist yet, and callers treat that as a miss;
     * saveStickerToCache creates the directory. The name uses the absolute hashCode of the URL, so
     * URLs with equal hash codes share one file. This name must match the one built in
     * saveStickerToCache.
     */
    public static File cacheFileFor(Context context, String url) {
        File file = new File(context.getExternalFilesDir(null), "geometry_cache/selected_stickers");
        if (!file.exists()) {
            return null;
        }
        return new File(file, "sticker_" + Math.abs(url.hashCode()) + ".png");
    }

    @Override
    public final int getItemCount() {
        return this.stickers.size();
    }

    /**
     * Blocks the calling thread for server stickers. It tries the cached PNG first; if the file is
     * absent or fails to decode, it loads the URL through Glide, stores the result in the cache
     * and returns it. Returns null for an out-of-range index, a missing instance, a failed load or
     * any other source. A non-numeric local preview throws NumberFormatException here.
     */
    public static Bitmap loadStickerBitmap(int index, Context context) {
        if (instance == null || index < 0 || index >= instance.stickers.size()) {
            Log.e("StickerAdapter", "Invalid index or instance: index=" + index + ", size=" + (instance != null ? instance.stickers.size() : 0));
            return null;
        }
        Sticker sticker = (Sticker) instance.stickers.get(index);
        if (sticker.getSource() == StickerSource.LOCAL) {
            return BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(sticker.getPreview()));
        }
        if (sticker.getSource() == StickerSource.SERVER) {
            String preview = sticker.getPreview();
            File cachedFile = cacheFileFor(context, preview);
            if (cachedFile != null && cachedFile.exists()) {
                cachedFile.getAbsolutePath();
                Bitmap decodeFile = BitmapFactory.decodeFile(cachedFile.getAbsolutePath());
                if (decodeFile != null) {
                    return decodeFile;
                }
                cachedFile.getAbsolutePath();
            }
            try {
                Bitmap bitmap = Glide.with(context).asBitmap().load(preview).submit().get();
                if (bitmap != null) {
                    saveStickerToCache(context, preview, bitmap);
                    return bitmap;
                }
            } catch (Exception e) {
                Log.e("StickerAdapter", "\u4ece Glide \u52a0\u8f7d\u5931\u8d25 [index=" + index + "]: " + preview, e);
            }
        }
        return null;
    }

    /**
     * On a cache hit the callback runs at once on the caller's thread; on a miss it runs on a new
     * background thread after the load, whether or not the load succeeded.
     */
    public static void loadStickerAsync(Context context, String url, Runnable callback) {
        File cachedFile = cacheFileFor(context, url);
        if (cachedFile != null && cachedFile.exists()) {
            cachedFile.getAbsolutePath();
            if (callback != null) {
                callback.run();
            }
        } else {
            // Load the URL with Glide, cache it, then run the callback.
            new Thread(() -> {
                FutureTarget<Bitmap> target = null;
                try {
                    target = Glide.with(context).asBitmap().load(url).submit();
                    Bitmap bitmap = target.get();
                    if (bitmap != null) {
                        saveStickerToCache(context, url, bitmap);
                    }
                } catch (Exception e) {
                    Log.e("StickerAdapter", "loadStickerAsync: " + url, e);
                }
                Glide.with(context).clear(target);
                if (callback != null) {
                    callback.run();
                }
            }).start();
        }
    }

    /**
     * Creates the cache directory on first use and writes the bitmap as PNG; the quality 100 is
     * ignored for this lossless format. Any failure is logged and swallowed, so callers cannot
     * tell whether the file was written.
     */
    public static void saveStickerToCache(Context context, String url, Bitmap bitmap) {
        try {
            File file = new File(context.getExternalFilesDir(null), "geometry_cache/selected_stickers");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, "sticker_" + Math.abs(url.hashCode()) + ".png");
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            file2.getAbsolutePath();
        } catch (Exception e) {
            Log.e("StickerAdapter", "\u4fdd\u5b58\u5230\u624b\u52a8\u7f13\u5b58\u5931\u8d25: " + url, e);
        }
    }
}
