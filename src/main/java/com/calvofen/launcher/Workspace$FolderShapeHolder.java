package com.calvofen.launcher;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A cell of the folder background and shape pickers: one ImageView. */
final class Workspace$FolderShapeHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    Workspace$FolderShapeHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    static ImageView getImageView(Workspace$FolderShapeHolder holder) {
        return holder.imageView;
    }
}
