/*
 * Applies a folder shape picked in the style dialog. It first clears the background bitmap, layer
 * list and clip, so a shape replaces any background chosen earlier, then sets the shape named at
 * this position and dismisses the dialog.
 */
package com.calvofen.launcher;

import android.view.View;

import unnamed.IconUtils;

final class Workspace$FolderShapeClickListener implements View.OnClickListener {
    final Workspace$FolderShapeAdapter adapter;
    final int position;

    public Workspace$FolderShapeClickListener(Workspace$FolderShapeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Workspace$FolderShapeAdapter adapter = this.adapter;
        FolderIcon folderIcon = adapter.folderIcon;
        folderIcon.getFolderExpandLayout().setFolderBg(null, null);
        folderIcon.getFolderExpandLayout().setFolderBgClip(null);
        folderIcon.getFolderExpandLayout().setFolderBgShape(IconUtils.shapeFromName((String) adapter.shapes.get(this.position)));
        adapter.dialog.dismiss();
    }
}
