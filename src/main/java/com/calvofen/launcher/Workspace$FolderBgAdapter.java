/*
 * Fills the background page of the folder style dialog: each entry of bgList is shown as a square
 * ImageView of childWidth pixels, and a click on it goes to a Workspace$FolderBgClickListener
 * carrying that position. The other lists and the dialog are held only for that listener, which
 * reads them by the same position, so each must be at least as long as bgList.
 */
package com.calvofen.launcher;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.LoadingDialog;

final class Workspace$FolderBgAdapter extends RecyclerView.Adapter {
    final Workspace workspace;
    final int childWidth;
    final ArrayList bgList;
    final FolderIcon folderIcon;
    final ArrayList folderBg;
    final ArrayList folderBgLayer;
    final ArrayList bgClip;
    final LoadingDialog dialog;

    public Workspace$FolderBgAdapter(Workspace workspace, int childWidth, ArrayList bgList, FolderIcon folderIcon, ArrayList folderBg, ArrayList folderBgLayer, ArrayList bgClip, LoadingDialog loadingDialog) {
        this.workspace = workspace;
        this.childWidth = childWidth;
        this.bgList = bgList;
        this.folderIcon = folderIcon;
        this.folderBg = folderBg;
        this.folderBgLayer = folderBgLayer;
        this.bgClip = bgClip;
        this.dialog = loadingDialog;
    }

    /**
     * The item count comes from bgList alone.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.bgList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Workspace$FolderShapeHolder workspace$FolderShapeHolder = (Workspace$FolderShapeHolder) viewHolder;
        int childWidth = this.childWidth;
        // Layout params are set on every bind, so a recycled view keeps the square size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(childWidth, childWidth);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setLayoutParams(layoutParams);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setImageResource(((Integer) this.bgList.get(position)).intValue());
        // A new listener per bind captures the current position, so a recycled view never reports
        // the position it was first bound to.
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setOnClickListener(new Workspace$FolderBgClickListener(this, position));
    }

    /**
     * viewType is ignored: every item is a bare ImageView wrapped in the same holder class the
     * shape adapter uses.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Workspace$FolderShapeHolder(new ImageView(this.workspace.mLauncher));
    }
}
