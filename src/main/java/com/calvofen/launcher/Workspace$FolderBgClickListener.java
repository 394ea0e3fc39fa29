package com.calvofen.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.imageselect.ImagePickHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import java.util.ArrayList;

/**
 * Handles a click on a background cell. The dialog is dismissed on every path.
 */
final class Workspace$FolderBgClickListener implements View.OnClickListener {
    final Workspace$FolderBgAdapter this$1;
    final int val$position;

    public Workspace$FolderBgClickListener(Workspace$FolderBgAdapter workspace$34, int i) {
        this.this$1 = workspace$34;
        this.val$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Workspace$FolderBgAdapter workspace$34 = this.this$1;
        FolderIcon folderIcon = workspace$34.val$folderIcon;
        Workspace workspace = workspace$34.this$0;
        int i = this.val$position;
        // Position 0 launches the image picker instead of applying a built-in background.
        if (i == 0) {
            Launcher launcher = workspace.mLauncher;
            // merged Folder$12 kind 3: the dispatcher is not in the first commit; written from
            // this caller: the picked picture becomes the expanded folder's background.
            ActivityImagePickObserver folder$12 = new ActivityImagePickObserver() {
                @Override
                public void onImagePicked(Uri uri) {
                    if (uri == null) {
                        return;
                    }
                    try (InputStream in = launcher.getContentResolver().openInputStream(uri)) {
                        folderIcon.getFolderExpandLayout().setFolderBg(BitmapFactory.decodeStream(in), null);
                    } catch (IOException ignored) {
                    }
                }

                @Override
                public void onImagesPicked(List<Uri> uris) {
                }
            };
            ImagePickHelper.launchPicker(launcher, folder$12);
        } else {
            // The chosen name is stored on the folder's info before the bitmaps are drawn.
            FolderInfo.setFolderExpandBg(workspace.mLauncher, folderIcon.mInfo, (String) workspace$34.val$folderbg.get(i));
            Integer[] layers = (Integer[]) workspace$34.val$folderBgLayer.get(i);
            Bitmap bitmap = null;
            ArrayList<Bitmap> arrayList;
            // Layered backgrounds pass their decoded layers with a null base bitmap. Single-image
            // ones pass a bitmap from bgList and null layers.
            if (layers.length > 0) {
                arrayList = new ArrayList<>();
                for (Integer layer : layers) {
                    arrayList.add(BitmapFactory.decodeResource(workspace.getResources(), layer.intValue(), new BitmapFactory.Options()));
                }
            } else {
                bitmap = BitmapFactory.decodeResource(workspace.getResources(), ((Integer) workspace$34.val$bgList.get(i)).intValue(), new BitmapFactory.Options());
                arrayList = null;
            }
            folderIcon.getFolderExpandLayout().setFolderBg(bitmap, arrayList);
            // The clip comes from bgClip at the same position.
            folderIcon.getFolderExpandLayout().setFolderBgClip(BitmapFactory.decodeResource(workspace.getResources(), ((Integer) workspace$34.val$bgClip.get(i)).intValue(), new BitmapFactory.Options()));
        }
        workspace$34.val$dialog.dismiss();
    }
}
