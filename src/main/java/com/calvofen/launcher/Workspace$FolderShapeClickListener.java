package com.calvofen.launcher;

import android.view.View;

import unnamed.IconUtils;

/**
 * Handles a click on a shape cell. It applies the named shape and then dismisses the dialog.
 */
final class Workspace$FolderShapeClickListener implements View.OnClickListener {
    final Workspace$FolderShapeAdapter this$1;
    final int val$position;

    public Workspace$FolderShapeClickListener(Workspace$FolderShapeAdapter workspace$36, int i) {
        this.this$1 = workspace$36;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Workspace$FolderShapeAdapter workspace$36 = this.this$1;
        FolderIcon folderIcon = workspace$36.val$folderIcon;
        // Clears any image background and clip first, so the shape replaces the earlier background
        // choice.
        folderIcon.getFolderExpandLayout().setFolderBg(null, null);
        folderIcon.getFolderExpandLayout().setFolderBgClip(null);
        folderIcon.getFolderExpandLayout().setFolderBgShape(IconUtils.shapeFromName((String) workspace$36.val$shapes.get(this.val$position)));
        workspace$36.val$dialog.dismiss();
    }
}
