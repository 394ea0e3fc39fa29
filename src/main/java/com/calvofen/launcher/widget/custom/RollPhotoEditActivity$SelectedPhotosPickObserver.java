/*
 * Receives images chosen in the multi-picker and hands a non-empty list to a PhotoImportTask on
 * the thread pool. Lists that fail the non-empty check are dropped.
 */
package com.calvofen.launcher.widget.custom;

import android.net.Uri;

import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ThreadPoolUtils;

import java.util.List;

final class RollPhotoEditActivity$SelectedPhotosPickObserver implements ActivityImagePickObserver {
   final RollPhotoEditActivity owner;

   public RollPhotoEditActivity$SelectedPhotosPickObserver(RollPhotoEditActivity activity) {
      this.owner = activity;
   }

   /**
    * Single-image picks are ignored; this observer is only attached after the multi-pick launcher
    * starts.
    */
   @Override
   public final void onImagePicked(Uri uri) {
   }

   @Override
   public final void onImagesPicked(List<Uri> uris) {
      if (CollectionUtils.isNotEmpty(uris)) {
         ThreadPoolUtils.executeTask(new PhotoImportTask(this, uris));
      }

   }
}
