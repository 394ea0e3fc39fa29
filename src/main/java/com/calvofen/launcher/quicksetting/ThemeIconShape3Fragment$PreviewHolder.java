/*
 * View holder for one inner preview icon. PreviewAdapter sets imageView to the same view it passes
 * in.
 */
package com.calvofen.launcher.quicksetting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class ThemeIconShape3Fragment$PreviewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;

    public ThemeIconShape3Fragment$PreviewHolder(View itemView) {
        super(itemView);
    }
}
