/*
 * Wraps the inflated color-cell binding: its root becomes the holder's item view, and the color
 * adapter reaches the check mark and shape views through getShapeBinding on every bind.
 */
package com.calvofen.launcher.widget.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.GeometryClockColorItemBinding;

public final class GeometryClockSettingActivity$ColorHolder extends RecyclerView.ViewHolder {
    private final GeometryClockColorItemBinding shapeBinding;

    public GeometryClockSettingActivity$ColorHolder(GeometryClockColorItemBinding shapeBinding) {
        super(shapeBinding.getRoot());
        this.shapeBinding = shapeBinding;
    }

    public final GeometryClockColorItemBinding getShapeBinding() {
        return shapeBinding;
    }
}
