/*
 * Holds one preview ImageView; the preview adapter sets imageView right after constructing the
 * holder.
 */
package com.calvofen.launcher.quicksetting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class ThemeIconShape2Fragment$PreviewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public ThemeIconShape2Fragment$PreviewHolder(View view) {
        super(view);
    }
}
