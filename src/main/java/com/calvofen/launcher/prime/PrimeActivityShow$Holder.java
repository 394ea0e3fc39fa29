/*
 * Holds the one ImageView of a carousel page so the adapter can swap its drawable on bind;
 * getImageView is the adapter's way to reach it.
 */
package com.calvofen.launcher.prime;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class PrimeActivityShow$Holder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public PrimeActivityShow$Holder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public static ImageView getImageView(PrimeActivityShow$Holder viewHolder) {
        return viewHolder.imageView;
    }
}
