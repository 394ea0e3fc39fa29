/*
 * Wraps the inflated shape-cell binding: its root becomes the holder's item view, and the shape
 * adapter reaches its shape, overlay and check views through getShapeBinding on each bind.
 */
package com.calvofen.launcher.widget.custom;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.databinding.GeometryClockShapeItemBinding;

public final class GeometryClockSettingActivity$ShapeHolder extends RecyclerView.ViewHolder {
    private final GeometryClockShapeItemBinding shapeBinding;

    public GeometryClockSettingActivity$ShapeHolder(GeometryClockShapeItemBinding shapeBinding) {
        super(shapeBinding.getRoot());
        this.shapeBinding = shapeBinding;
    }

    public final GeometryClockShapeItemBinding getShapeBinding() {
        return shapeBinding;
    }
}
