/*
 * Handles the selected-photos switch. It always stores the flag. When the switch is turned on, it
 * opens the system photo picker through the launcher held in this activity's ImagePickStruct and
 * attaches an observer to receive the picks. When it is turned off, it only refreshes the preview
 * with the current lists and flags.
 */
package com.calvofen.launcher.widget.custom;

import android.widget.CompoundButton;

import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ImagePickStruct;
import com.midelor.util.Utilities;

import java.util.ArrayList;

import unnamed.RollPhotoViewPreview;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

final class RollPhotoEditActivity$SelectedPhotosSwitchListener implements CompoundButton.OnCheckedChangeListener {
   final RollPhotoEditActivity owner;

   public RollPhotoEditActivity$SelectedPhotosSwitchListener(RollPhotoEditActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      RollPhotoEditActivity activity = this.owner;
      RollPhotoEditActivity.setSelectPhotos(activity, isChecked);
      if (isChecked) {
         RollPhotoEditActivity$SelectedPhotosPickObserver observer = new RollPhotoEditActivity$SelectedPhotosPickObserver(this.owner);
         // The struct is looked up by activity in ActivityImagePickObservable.pickStructs, which
         // onCreate's ImagePickHelper.register call precedes.
         ImagePickStruct struct = (ImagePickStruct)ActivityImagePickObservable.pickStructs.get(activity);
         // With the feature flag off, no struct or no launcher, turning the switch on only sets
         // the flag and opens no picker.
         if (Utilities.featureFlagN && struct != null) {
            ActivityResultLauncher launcher = struct.multiPickLauncher;
            if (launcher != null) {
               // Images only; the item limit (the contract's maximum) and the photos tab are the
               // defaults of activity 1.8.2's request.
               PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                       .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
               launcher.launch(request);
               // Picked images come back through RollPhotoEditActivity$SelectedPhotosPickObserver, which imports them.
               struct.observer = observer;
            }
         }
      } else {
         // The selected list is kept rather than cleared, so the flag passed to updateData is the
         // only thing that changes.
         RollPhotoViewPreview preview = activity.rollPhotoViewPreview;
         ArrayList lastPastYears = RollPhotoEditActivity.getLastPastYears(activity);
         ArrayList selectsPhotos = RollPhotoEditActivity.getSelectsPhotos(activity);
         boolean selectPhotos = RollPhotoEditActivity.isSelectPhotos(activity);
         boolean pastYear = RollPhotoEditActivity.isPastYear(activity);

         preview.getRollPhotoView().updateData(lastPastYears, selectsPhotos, selectPhotos, pastYear);
      }
   }
}
