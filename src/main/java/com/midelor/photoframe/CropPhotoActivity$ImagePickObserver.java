/*
 * Receives the image picker's result for the crop screen and loads a single picked image into the
 * activity's photo surface.
 */
package com.midelor.photoframe;

import android.net.Uri;

import com.midelor.imageselect.ActivityImagePickObserver;

import java.util.ArrayList;
import java.util.List;

class CropPhotoActivity$ImagePickObserver implements ActivityImagePickObserver {
    public final CropPhotoActivity activity;

    public CropPhotoActivity$ImagePickObserver(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(Uri uri) {
        if (uri != null) {
            ArrayList<String> stringPaths = new ArrayList<>();
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            // The path list stays empty, so applyPickedImages takes the image from this Uri alone;
            // the surface is reset only after the new image is set.
            activity.applyPickedImages(stringPaths, uris);
            activity.photoSurface.reset();
        }
    }

    @Override
    public void onImagesPicked(List list) {
    }
}
