/*
 * Backs a RecyclerView in one of two modes fixed by the constructor used, and every override
 * switches on mode. Mode 1 takes a list of labels and shows each as a grid cell sized from the
 * list's width, starting a thumbnail task per bind and a click listener that shares one bitmap
 * slot with that task. Mode 0 takes parallel lists of bitmaps and labels from a CheckSaveActivity
 * and gives each row a delete action. That action removes the file and the matching entries from
 * both lists and the activity's file array.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ramdomwallpapertest.Activity.CheckSaveActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ImageAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the saved-image list built by the three-argument constructor, 1 for the grid built by
     * the one-argument one; any value but 0 takes the grid branch in getItemCount,
     * onBindViewHolder and onCreateViewHolder.
     */
    public final int mode;
    /**
     * In mode 0 it holds the CheckSaveActivity from the constructor, which the delete listener
     * casts back. In mode 1 it holds the RecyclerView only between attach and detach, and is null
     * otherwise.
     */
    public KeyEvent.Callback attachedView;
    public final List labels;

    /**
     * Typed as Object because its content depends on mode: a List of Bitmaps in mode 0, and in
     * mode 1 an empty HashMap this adapter never reads.
     */
    public Object bitmaps;

    /**
     * Copies the items into a new list, so later changes to the caller's list do not change the
     * rows.
     */
    public ImageAdapter(ArrayList items) {
        this.mode = 1;
        this.labels = new ArrayList();
        this.bitmaps = new HashMap();
        this.labels.clear();
        this.labels.addAll(items);
    }

    /**
     * Mode 0 counts bitmaps, so the labels list needs at least as many entries for binding to
     * succeed; mode 1 counts labels.
     */
    @Override
    public final int getItemCount() {
        int count;
        switch (this.mode) {
            case 0:
                count = ((List) this.bitmaps).size();
                break;
            default:
                count = ((ArrayList) this.labels).size();
                break;
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.mode) {
            case 1:
                this.attachedView = recyclerView;
                return;
        }
        return;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                SavedImageHolder saved = (SavedImageHolder) holder;
                saved.imageView.setImageBitmap((Bitmap) ((List) this.bitmaps).get(position));
                saved.nameView.setText((CharSequence) this.labels.get(position));
                // Deletes the saved file at position, which must be a valid index into the
                // activity's savedFiles array. Once it is gone, its row leaves the lists and the
                // array alike, so the positions keep lining up.
                saved.actionView.setOnClickListener(v -> {
                    CheckSaveActivity checkSaveActivity = (CheckSaveActivity) this.attachedView;
                    checkSaveActivity.savedFiles[position].getPath();
                    String path = checkSaveActivity.savedFiles[position].getPath();
                    File file = new File(path);
                    // The lists change only when the delete reports success; a failed delete
                    // leaves the lists and the array untouched, so they stay in step.
                    if (file.delete()) {
                        ((List) this.bitmaps).remove(position);
                        this.labels.remove(position);
                        List files = new ArrayList(Arrays.asList(checkSaveActivity.savedFiles));
                        files.remove(position);
                        checkSaveActivity.savedFiles = (File[]) files.toArray(new File[0]);
                        // Rebinding every row also refreshes the position each click listener
                        // captured. After deleting row 1 of 3, the old row 2 is rebound as
                        // position 1; without this it would still delete index 2.
                        notifyDataSetChanged();
                    }
                    file.exists();
                });
                return;
            default:
                WallpaperViewHolder wallpaper = (WallpaperViewHolder) holder;
                // A one-element array gives the thumbnail task and the click listener the same
                // mutable slot.
                Bitmap[] bitmapHolder = {null};
                View itemView = wallpaper.itemView;
                Context itemContext = itemView.getContext();
                HashMap cache = BitmapLoader.cache;

                // The colours of the current palette (the render's colour array).
                int[] widgetCellDimensions = Assertions.getColorPalette(itemContext).colors;

                Context taskContext = itemView.getContext();
                new WallpaperThumbnailTask(this, position, taskContext, widgetCellDimensions, wallpaper, bitmapHolder).execute(new String[0]);

                itemView.setOnClickListener(new WallpaperClickListener(this, bitmapHolder, taskContext, position, widgetCellDimensions));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558762, viewGroup, false);

                SavedImageHolder saved = new SavedImageHolder(view);
                saved.imageView = (ImageView) view.findViewById(2131362849);
                saved.nameView = (TextView) view.findViewById(2131364004);
                saved.actionView = (TextView) view.findViewById(2131362392);

                return saved;
            default:
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558776, viewGroup, false);
                WallpaperViewHolder viewHolder = new WallpaperViewHolder(itemView);
                viewGroup.getContext();

                // Cell height comes from the parent's width: 12 dp of padding per side is removed,
                // the rest is split into two columns, and the height is 1.8 times a column. A 1080
                // px list at 3 px per dp loses 72 px, leaving 504 per column and 907 px height
                // after truncation.
                int deviceWidth = viewGroup.getWidth();
                int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, viewGroup.getContext().getResources().getDisplayMetrics());
                int maxTotalPadding = paddingPx * 2;
                int widthMinusPadding = deviceWidth - maxTotalPadding;
                int columns = 2;

                int columnWidth = (widthMinusPadding) / columns;
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = (int) (columnWidth * 1.8F);
                itemView.setLayoutParams(layoutParams);

                return new WallpaperViewHolder(itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.mode) {
            case 1:
                this.attachedView = null;
                return;
        }
        return;
    }

    /**
     * Keeps the given lists themselves, so the delete listener's removals also show in the
     * caller's lists.
     */
    public ImageAdapter(CheckSaveActivity checkSaveActivity, ArrayList bitmaps, ArrayList labels) {
        this.mode = 0;
        this.attachedView = checkSaveActivity;
        new ArrayList();
        this.bitmaps = bitmaps;
        this.labels = labels;
    }
}
