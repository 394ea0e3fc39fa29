/*
 * Fills the shape page of the folder style dialog: each image in shapeList is shown as a square
 * ImageView of childWidth pixels inset by ScreenUtils.dipToPixels(10), and a click sends its
 * position to a Workspace$FolderShapeClickListener. That listener looks up the shape name in
 * shapes at the same position, so shapes must be at least as long as shapeList.
 */
package com.calvofen.launcher;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.ScreenUtils;

import java.util.ArrayList;

import unnamed.LoadingDialog;

final class Workspace$FolderShapeAdapter extends RecyclerView.Adapter {
    final Workspace workspace;
    final int childWidth;
    final ArrayList shapeList;
    final FolderIcon folderIcon;
    final ArrayList shapes;
    final LoadingDialog dialog;

    public Workspace$FolderShapeAdapter(Workspace workspace, int childWidth, ArrayList shapeList, FolderIcon folderIcon, ArrayList shapes, LoadingDialog loadingDialog) {
        this.workspace = workspace;
        this.childWidth = childWidth;
        this.shapeList = shapeList;
        this.folderIcon = folderIcon;
        this.shapes = shapes;
        this.dialog = loadingDialog;
    }

    /**
     * The item count comes from shapeList alone.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.shapeList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Workspace$FolderShapeHolder workspace$FolderShapeHolder = (Workspace$FolderShapeHolder) viewHolder;
        int childWidth = this.childWidth;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(childWidth, childWidth);
        // The padding is inside the square, so the preview is drawn smaller than its cell while
        // every cell keeps the same size.
        int padding = ScreenUtils.dipToPixels(10);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setPadding(padding, padding, padding, padding);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setLayoutParams(layoutParams);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setImageResource(((Integer) this.shapeList.get(position)).intValue());
        // A new listener per bind captures the current position, so recycled views report the
        // right shape.
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setOnClickListener(new Workspace$FolderShapeClickListener(this, position));
    }

    /**
     * viewType is ignored; each item is a bare ImageView in the holder class shared with the
     * background adapter.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Workspace$FolderShapeHolder(new ImageView(this.workspace.mLauncher));
    }
}
