/*
 * Applies the folder background chosen in the style dialog and then dismisses the dialog. Position
 * 0 launches an image picker and sets the picked picture; every other position records the
 * choice's name through FolderInfo.setFolderExpandBg, decodes the matching bitmaps from resources
 * and passes them, with a clip bitmap, to the folder's expand layout.
 */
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

final class Workspace$FolderBgClickListener implements View.OnClickListener {
    final Workspace$FolderBgAdapter adapter;
    final int position;

    public Workspace$FolderBgClickListener(Workspace$FolderBgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Workspace$FolderBgAdapter adapter = this.adapter;
        FolderIcon folderIcon = adapter.folderIcon;
        Workspace workspace = adapter.workspace;
        if (position == 0) {
            Launcher launcher = workspace.mLauncher;
            // The picked picture becomes the expanded folder's background.
            ActivityImagePickObserver pickObserver = new ActivityImagePickObserver() {
                @Override
                public void onImagePicked(Uri uri) {
                    // A null uri leaves the background unchanged.
                    if (uri == null) {
                        return;
                    }
                    // The stream is closed by try-with-resources and an IOException is swallowed,
                    // leaving the old background; only the bitmap is set here, with a null layer
                    // list and no clip change.
                    try (InputStream in = launcher.getContentResolver().openInputStream(uri)) {
                        folderIcon.getFolderExpandLayout().setFolderBg(BitmapFactory.decodeStream(in), null);
                    } catch (IOException ignored) {
                    }
                }

                // Only single picks are handled; a list of picks is ignored.
                @Override
                public void onImagesPicked(List<Uri> uris) {
                }
            };
            // The dialog is dismissed right after this launch, before any image comes back; the
            // observer later works on folderIcon directly.
            ImagePickHelper.launchPicker(launcher, pickObserver);
        } else {
            FolderInfo.setFolderExpandBg(workspace.mLauncher, folderIcon.mInfo, (String) adapter.folderBg.get(position));
            Integer[] layers = (Integer[]) adapter.folderBgLayer.get(position);
            Bitmap bitmap = null;
            ArrayList<Bitmap> arrayList;
            // A non-empty layer array means several bitmaps passed as a list with a null single
            // bitmap; an empty one means a single bitmap from bgList and a null list. For example,
            // position 1 takes the bgList path and position 3 the two-layer path.
            if (layers.length > 0) {
                arrayList = new ArrayList<>();
                for (Integer layer : layers) {
                    arrayList.add(BitmapFactory.decodeResource(workspace.getResources(), layer.intValue(), new BitmapFactory.Options()));
                }
            } else {
                bitmap = BitmapFactory.decodeResource(workspace.getResources(), ((Integer) adapter.bgList.get(position)).intValue(), new BitmapFactory.Options());
                arrayList = null;
            }
            folderIcon.getFolderExpandLayout().setFolderBg(bitmap, arrayList);
            // The clip is set after the background, read from bgClip at the same index.
            folderIcon.getFolderExpandLayout().setFolderBgClip(BitmapFactory.decodeResource(workspace.getResources(), ((Integer) adapter.bgClip.get(position)).intValue(), new BitmapFactory.Options()));
        }
        adapter.dialog.dismiss();
    }
}
