/*
 * Draws each entry of ThemePreviewActivity.items as a single-line white label with its icon above
 * it, in a four-column grid. The adapter builds and exposes the layout manager and spacing
 * decoration for that list. items is read afresh on every count and bind, so the grid follows the
 * activity's current list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemePreviewActivity;

/**
 * The icon grid of ThemePreviewActivity (its items, four a row): each app's label under its icon
 * as the theme draws it, or the plain icon until then. The decoration keeps the grid within the
 * middle 90% of the width, the cells a quarter of it.
 */
public final class ThemePreviewIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ThemePreviewActivity activity;
    public final GridLayoutManager layoutManager;
    public final RecyclerView.ItemDecoration itemDecoration;

    public ThemePreviewIconAdapter(Context context, ThemePreviewActivity activity) {
        this.context = context;
        this.activity = activity;
        this.layoutManager = new GridLayoutManager(context, 4);
        this.itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The total side margin is 5% of the list's width.
                int margin = (int) (parent.getWidth() * 0.05f);
                int column = parent.getChildAdapterPosition(view) % 4;
                // Each column gets (4 − column)/4 of the margin on its left and (column + 1)/4 on
                // its right. Neighbouring cells therefore add up to one full margin between them,
                // and the same margin is left at each outer edge. For width 1000 the margin is 50:
                // column 0 gets 50 left and 12 right, and column 3 gets 12 left and 50 right.
                outRect.set(margin * (4 - column) / 4, 0, margin * (column + 1) / 4, 0);
            }
        };
    }

    @Override
    public int getItemCount() {
        return activity.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setTextColor(0xffffffff);
        cell.setSingleLine(true);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is raw; its entries must be IconEntry.
        IconEntry entry = (IconEntry) activity.items.get(position);
        TextView cell = (TextView) holder.itemView;
        // A themed drawable wins; otherwise a bitmap is wrapped; with neither, the cell shows only
        // its label.
        Drawable icon = entry.drawable != null ? entry.drawable
                : entry.bitmap != null ? new BitmapDrawable(context.getResources(), entry.bitmap) : null;
        // BitmapProcessor.iconSize is used once it is positive; before that the size is 48 dp,
        // e.g. 96 px at density 2.0.
        int size = BitmapProcessor.iconSize > 0 ? BitmapProcessor.iconSize : Math.round(48 * context.getResources().getDisplayMetrics().density);
        if (icon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
            // first.
            icon.setBounds(0, 0, size, size);
        }
        // A null icon clears the one a recycled cell showed before.
        cell.setCompoundDrawables(null, icon, null, null);
        cell.setText(entry.themeName);
    }
}
