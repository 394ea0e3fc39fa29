/*
 * Holds the ImageView item view for ShapeAdapter, which fills the field after construction.
 */
package com.calvofen.launcher.quicksetting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class ThemeIconShapeFragment$ShapeHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public ThemeIconShapeFragment$ShapeHolder(View itemView) {
        super(itemView);
    }
}
