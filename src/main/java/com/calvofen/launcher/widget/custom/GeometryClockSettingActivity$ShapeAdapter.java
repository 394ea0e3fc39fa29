/*
 * Fills the two-column shape grid with the host's downloaded shape groups first and its built-in
 * shape sets after them, so a position below the group count is a group index and any later
 * position minus that count indexes the built-in list. Downloaded groups show three remote
 * previews untinted; built-in sets show three drawables sharing one color from a fixed cycle. The
 * host's selected shape index drives the check mark, and a tap updates it, toggles the host's
 * cover view and rebuilds the preview.
 */
package com.calvofen.launcher.widget.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.databinding.GeometryClockShapeItemBinding;
import com.lib.request.Request;
import com.midelor.util.ScreenUtils;

import java.util.ArrayList;

import unnamed.ArrayUtilsKt;
import unnamed.BindingInflaterKt;

public final class GeometryClockSettingActivity$ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Eight color resource ids cycled by built-in index: index 9 would take 9 % 8 = 1, the second
     * color, and of the nine built-in sets, sets 0 and 8 share a color.
     */
    private final ArrayList<Integer> colors;
    final GeometryClockSettingActivity host;

    public GeometryClockSettingActivity$ShapeAdapter(GeometryClockSettingActivity activity) {
        super();
        this.host = activity;
        this.colors = ArrayUtilsKt.arrayListOf(Integer.valueOf(2131099902), Integer.valueOf(2131099903), Integer.valueOf(2131099904), Integer.valueOf(2131099905), Integer.valueOf(2131099906), Integer.valueOf(2131099907), Integer.valueOf(2131099908), Integer.valueOf(2131099909));
    }

    @Override
    public final int getItemCount() {
        // Covers both sections, e.g. 4 groups plus 9 built-in sets gives 13 cells.
        int size = host.getShapeItems().size();
        return host.getGeometryBeans().size() + size;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GeometryClockSettingActivity$ShapeHolder holder2 = (GeometryClockSettingActivity$ShapeHolder) holder;
        int width = ScreenUtils.widthPercent(45);
        // Uses the same widthPercent(45) value as the host's item decoration, which spaces the two
        // columns from it; both must stay equal for the gaps to come out even.
        holder2.itemView.getLayoutParams().width = width;
        if (position < host.getGeometryBeans().size()) {
            holder2.getShapeBinding().shape11.setVisibility(View.GONE);
            holder2.getShapeBinding().shape22.setVisibility(View.GONE);
            holder2.getShapeBinding().shape33.setVisibility(View.GONE);

            // Reads the first three beans of the group, one per shape view, with the host passed
            // as context for image loading.
            Request.Companion.loadImage(host, holder2.getShapeBinding().shape1, host.getGeometryBeans().get(position).get(0).getPreview_name(), host.getGeometryBeans().get(position).get(0).getPreview_url(), 0);
            Request.Companion.loadImage(host, holder2.getShapeBinding().shape2, host.getGeometryBeans().get(position).get(1).getPreview_name(), host.getGeometryBeans().get(position).get(1).getPreview_url(), 0);
            Request.Companion.loadImage(host, holder2.getShapeBinding().shape3, host.getGeometryBeans().get(position).get(2).getPreview_name(), host.getGeometryBeans().get(position).get(2).getPreview_url(), 0);

            // Tints are cleared so a recycled cell that last showed a built-in set does not tint
            // the remote previews.
            holder2.getShapeBinding().shape1.setColorFilter(null);
            holder2.getShapeBinding().shape2.setColorFilter(null);
            holder2.getShapeBinding().shape3.setColorFilter(null);
        } else {
            // Example: with 4 groups, position 5 becomes built-in index 1.
            int index = position - host.getGeometryBeans().size();
            if (
                    host.getShapeItems().get(index).length == 0) {
                // The empty first built-in entry shows one fixed drawable in all three slots plus
                // the overlay views.
                holder2.getShapeBinding().shape1.setImageDrawable(host.getResources().getDrawable(2131231816));
                holder2.getShapeBinding().shape2.setImageDrawable(host.getResources().getDrawable(2131231816));
                holder2.getShapeBinding().shape3.setImageDrawable(host.getResources().getDrawable(2131231816));
                holder2.getShapeBinding().shape11.setVisibility(View.VISIBLE);
                holder2.getShapeBinding().shape22.setVisibility(View.VISIBLE);
                holder2.getShapeBinding().shape33.setVisibility(View.VISIBLE);
            } else {
                holder2.getShapeBinding().shape1.setImageDrawable(host.getResources().getDrawable(host.getShapeItems().get(index)[0]));
                holder2.getShapeBinding().shape2.setImageDrawable(host.getResources().getDrawable(host.getShapeItems().get(index)[1]));
                holder2.getShapeBinding().shape3.setImageDrawable(host.getResources().getDrawable(host.getShapeItems().get(index)[2]));
                holder2.getShapeBinding().shape11.setVisibility(View.GONE);
                holder2.getShapeBinding().shape22.setVisibility(View.GONE);
                holder2.getShapeBinding().shape33.setVisibility(View.GONE);
            }
            // One color per set, so all three shapes of a set share it.
            holder2.getShapeBinding().shape1.setColorFilter(host.getResources().getColor(this.colors.get(index % this.colors.size()).intValue()));
            holder2.getShapeBinding().shape2.setColorFilter(host.getResources().getColor(this.colors.get(index % this.colors.size()).intValue()));
            holder2.getShapeBinding().shape3.setColorFilter(host.getResources().getColor(this.colors.get(index % this.colors.size()).intValue()));
        }
        // Recomputed on each bind so recycled cells drop a stale check mark.
        holder2.getShapeBinding().getRoot().setSelected(position == host.getSelectedShape());
        holder2.getShapeBinding().check.setVisibility(position == host.getSelectedShape() ? View.VISIBLE : View.GONE);
        holder2.getShapeBinding().getRoot().setOnClickListener(v -> {
            GeometryClockSettingActivity activity = host;
            // Runs when a different cell is tapped, or on any tap of the first built-in cell,
            // whose position equals the group count, so re-tapping that cell still refreshes.
            if (activity.getSelectedShape() != position ||
                    position == activity.getGeometryBeans().size()) {
                int old = activity.getSelectedShape();
                activity.setSelectedShape(position);
                // The cover is shown while a downloaded group is selected; its click listener in
                // the host shows a toast that the shape cannot change color.
                activity.getBinding().coverIv.setVisibility(
                        activity.getSelectedShape() < activity.getGeometryBeans().size() ?
                                View.VISIBLE : View.GONE);

                // Rebinding old and new positions moves the check mark; the preview is then
                // rebuilt from the new index.
                notifyItemChanged(old);
                notifyItemChanged(position);
                activity.updatePreviewView();
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater fromContext = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since the RecyclerView adds the cell itself.
        GeometryClockShapeItemBinding b = (GeometryClockShapeItemBinding) BindingInflaterKt.inflate(fromContext, R.layout.geometry_clock_shape_item, parent, false);
        return new GeometryClockSettingActivity$ShapeHolder(b);
    }
}
