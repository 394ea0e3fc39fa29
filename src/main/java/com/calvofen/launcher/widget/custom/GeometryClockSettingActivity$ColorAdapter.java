/*
 * Fills the color grid of the settings screen, one cell per entry of the host's color list. Each
 * bind reads the host's selected color index to set the check mark, then tints three shape views
 * from the entry's colors, or shows a fixed untinted drawable with overlay views for an empty
 * entry. A tap stores the new index on the host, rebinds the old and new cells and asks the host
 * to rebuild its preview.
 */
package com.calvofen.launcher.widget.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.databinding.GeometryClockColorItemBinding;

import unnamed.BindingInflaterKt;

public final class GeometryClockSettingActivity$ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final GeometryClockSettingActivity host;

    public GeometryClockSettingActivity$ColorAdapter(GeometryClockSettingActivity activity) {
        super();
        host = activity;
    }

    @Override
    public final int getItemCount() {
        // Eleven cells with the list the host builds in onCreate: an empty entry at index 0
        // followed by ten palettes.
        return host.getColorItems().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GeometryClockSettingActivity$ColorHolder holder2 = (GeometryClockSettingActivity$ColorHolder) holder;
        View root = holder2.getShapeBinding().getRoot();
        // Selection is recomputed on every bind, so a recycled cell never keeps the check mark
        // from its previous position.
        root.setSelected(position == host.getSelectedColor());
        holder2.getShapeBinding().check.setVisibility(position == host.getSelectedColor() ? View.VISIBLE : View.GONE);
        if (
                host.getColorItems().get(position).length == 0) {
            // Filters are cleared first because a recycled cell may still carry the tint of a
            // palette it showed before.
            holder2.getShapeBinding().shape1.setColorFilter(null);
            holder2.getShapeBinding().shape2.setColorFilter(null);
            holder2.getShapeBinding().shape3.setColorFilter(null);
            holder2.getShapeBinding().shape1.setImageResource(2131231706);
            holder2.getShapeBinding().shape2.setImageResource(2131231706);
            holder2.getShapeBinding().shape3.setImageResource(2131231706);
            holder2.getShapeBinding().shape11.setVisibility(View.VISIBLE);
            holder2.getShapeBinding().shape22.setVisibility(View.VISIBLE);
            holder2.getShapeBinding().shape33.setVisibility(View.VISIBLE);
        } else {
            holder2.getShapeBinding().shape1.setImageResource(2131231816);
            holder2.getShapeBinding().shape2.setImageResource(2131231816);
            holder2.getShapeBinding().shape3.setImageResource(2131231816);
            // Each palette must hold at least three colors, one per shape, taken in order from
            // indices 0 to 2.
            holder2.getShapeBinding().shape1.setColorFilter(host.getColorItems().get(position)[0]);
            holder2.getShapeBinding().shape2.setColorFilter(host.getColorItems().get(position)[1]);
            holder2.getShapeBinding().shape3.setColorFilter(host.getColorItems().get(position)[2]);
            holder2.getShapeBinding().shape11.setVisibility(View.GONE);
            holder2.getShapeBinding().shape22.setVisibility(View.GONE);
            holder2.getShapeBinding().shape33.setVisibility(View.GONE);
        }
        holder2.getShapeBinding().getRoot().setOnClickListener(v -> {
            GeometryClockSettingActivity activity = host;
            // Tapping the selected cell again does nothing, except at index 0, where it still runs
            // the updates below.
            if (activity.getSelectedColor() == position && position != 0) {
                return;
            }
            int prevSelected = activity.getSelectedColor();
            activity.setSelectedColor(position);
            // Both the old and the new cell are rebound so only one check mark is left showing.
            notifyItemChanged(prevSelected);
            notifyItemChanged(position);
            activity.updatePreviewView();
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater fromContext = LayoutInflater.from(parent.getContext());
        // Inflated without attaching, since the RecyclerView adds the cell itself.
        GeometryClockColorItemBinding b = (GeometryClockColorItemBinding) BindingInflaterKt.inflate(fromContext, R.layout.geometry_clock_color_item, parent, false);
        return new GeometryClockSettingActivity$ColorHolder(b);
    }
}
