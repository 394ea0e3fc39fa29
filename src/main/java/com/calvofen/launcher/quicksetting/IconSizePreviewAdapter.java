/*
 * Shows a preview of eight icon cells and rescales them together. setIconScale stores the factor
 * and calls notifyDataSetChanged, so RecyclerView rebinds the visible cells. onBindViewHolder then
 * applies that factor to each icon's X and Y scale.
 */
package com.calvofen.launcher.quicksetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconSizePreviewAdapter extends RecyclerView.Adapter {
    private float iconScale = 1.0f;

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The count is fixed at eight cells, and no data list backs them.
     */
    public final int getItemCount() {
        return 8;
    }

    public final void setIconScale(float scale) {
        this.iconScale = scale;
        notifyDataSetChanged();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = ((ViewHolder) holder).iconImage;
        view.setScaleX(this.iconScale);
        view.setScaleY(this.iconScale);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558767, parent, false);
        // Each cell is a square a quarter of the parent's width. For example, a 400 px wide list
        // gives 100 px cells. The width is read when the cell is created, not when the scale
        // changes.
        int width = parent.getWidth() / 4;
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        lp.width = width;
        lp.height = width;
        inflate.setLayoutParams(lp);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.iconImage = (ImageView) inflate.findViewById(2131362711);
        return viewHolder;
    }
}
