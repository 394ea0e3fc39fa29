/*
 * Holds the ImageView item view for PreviewAdapter, which fills the field after construction.
 */
package com.calvofen.launcher.quicksetting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class ThemeIconShapeFragment$PreviewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public ThemeIconShapeFragment$PreviewHolder(View itemView) {
        super(itemView);
    }
}
