package com.calvofen.launcher;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.LoadingDialog;

/**
 * Adapter for the background tab, with one square cell per bgList entry. The bound position
 * indexes all four parallel lists.
 */
final class Workspace$FolderBgAdapter extends RecyclerView.Adapter {
    final Workspace this$0;
    final int val$bgChildWidth;
    final ArrayList val$bgList;
    final FolderIcon val$folderIcon;
    final ArrayList val$folderbg;
    final ArrayList val$folderBgLayer;
    final ArrayList val$bgClip;
    final LoadingDialog val$dialog;

    public Workspace$FolderBgAdapter(Workspace workspace, int i, ArrayList bgList, FolderIcon folderIcon, ArrayList folderBg, ArrayList folderBgLayer, ArrayList bgClip, LoadingDialog loadingDialog) {
        this.this$0 = workspace;
        this.val$bgChildWidth = i;
        this.val$bgList = bgList;
        this.val$folderIcon = folderIcon;
        this.val$folderbg = folderBg;
        this.val$folderBgLayer = folderBgLayer;
        this.val$bgClip = bgClip;
        this.val$dialog = loadingDialog;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.val$bgList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Workspace$FolderShapeHolder workspace$FolderShapeHolder = (Workspace$FolderShapeHolder) viewHolder;
        int childWidth = this.val$bgChildWidth;
        // Square cells of bgChildWidth, which the three-column decoration assumes.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(childWidth, childWidth);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setLayoutParams(layoutParams);
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setImageResource(((Integer) this.val$bgList.get(i)).intValue());
        // A fresh listener on every bind captures the current position and replaces the one left
        // by a recycled holder.
        Workspace$FolderShapeHolder.getImageView(workspace$FolderShapeHolder).setOnClickListener(new Workspace$FolderBgClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every cell is a plain ImageView.
        return new Workspace$FolderShapeHolder(new ImageView(this.this$0.mLauncher));
    }
}
