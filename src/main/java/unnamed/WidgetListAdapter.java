/*
 * Shows widget entries as picture cells that are built in code. submitList replaces the whole list
 * and redraws it. Each bind loads the entry's resolved preview URL with Glide and shows or hides
 * the prime badge. The click function is handed to every holder when the holder is made.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvofen.launcher.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The widget tab's grid: one WidgetViewHolder per WidgetItem, its preview picture and the prime
 * badge; a tap hands the entry to the click function.
 */
public final class WidgetListAdapter extends RecyclerView.Adapter<WidgetViewHolder> {
    public final Function1 onClick;
    /**
     * Holds WidgetItem objects; onBindViewHolder casts each element to that type.
     */
    public final ArrayList items = new ArrayList();

    public WidgetListAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument do not
     * change what is shown.
     */
    public final void submitList(List list) {
        items.clear();
        items.addAll(list);
        // A full refresh, because no per-item differences are computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppCompatImageView preview = new AppCompatImageView(parent.getContext());
        preview.setId(R.id.widget_preview);
        preview.setAdjustViewBounds(true);
        // The preview fills the width, and adjustViewBounds lets its height follow the picture's
        // aspect ratio.
        cell.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView badge = new ImageView(parent.getContext());
        badge.setId(R.id.badge);
        // The badge sits over the preview in the top end corner, since a FrameLayout stacks its
        // children.
        cell.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new WidgetViewHolder(cell, onClick);
    }

    @Override
    public void onBindViewHolder(WidgetViewHolder holder, int position) {
        WidgetItem item = (WidgetItem) items.get(position);
        // Stores the bound entry on the holder, replacing whatever the reused holder showed
        // before.
        holder.widget = item.entry;
        // Glide's into() on a view clears any earlier request for that view, so a recycled cell
        // does not get the previous entry's picture.
        Glide.with(holder.preview).load(ThemeUrlUtils.resolveUrl(item.entry.getPreviewUrl())).into(holder.preview);
        // The badge is set to 0 (View.VISIBLE) or 8 (View.GONE) on every bind, because a reused
        // cell keeps the last state it was given.
        holder.icon.setVisibility(item.entry.getPrimeFlag() ? 0 : 8);
    }
}
