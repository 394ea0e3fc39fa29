package com.calvofen.launcher.widget.custom;

import android.widget.CompoundButton;

import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ImagePickStruct;
import com.midelor.util.Utilities;

import java.util.ArrayList;

import unnamed.DefaultOptionsValue;
import unnamed.ImageMediaType;
import unnamed.MediaPickLimits;
import unnamed.MediaPickRequest;
import unnamed.RollPhotoViewPreview;
import unnamed.SingletonHolder;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Selected-photos switch. The flag is only kept in memory here; the save button writes it to
 * preferences.
 */
final class RollPhotoEditActivity$4 implements CompoundButton.OnCheckedChangeListener {
   final RollPhotoEditActivity owner;

   public RollPhotoEditActivity$4(RollPhotoEditActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      RollPhotoEditActivity activity = this.owner;
      RollPhotoEditActivity.setSelectPhotos(activity, isChecked);
      if (isChecked) {
         RollPhotoEditActivity$1 observer = new RollPhotoEditActivity$1(this.owner);
         DefaultOptionsValue defaultOption = DefaultOptionsValue.Kind1;
         ImagePickStruct struct = (ImagePickStruct)ActivityImagePickObservable.pickStructs.get(activity);
         // The picker opens only when the feature flag is set and this activity has a pick struct
         // with a multi-pick launcher; otherwise the switch turns on without a picker.
         if (Utilities.featureFlagN && struct != null) {
            ActivityResultLauncher launcher = struct.multiPickLauncher;
            if (launcher != null) {
               int maxItems = MediaPickLimits.getMaxItems();
               MediaPickRequest request = new MediaPickRequest();
               request.mediaType = SingletonHolder.INSTANCE;
               MediaPickLimits.getMaxItems();
               request.mediaType = ImageMediaType.INSTANCE;
               request.maxItems = maxItems;
               request.defaultOption = defaultOption;
               launcher.launch(request);
               // Picked images come back through RollPhotoEditActivity$1, which imports them.
               struct.observer = observer;
            }
         }
      } else {
         // Turning off keeps selectsPhotos; only the flag hides them from the preview.
         RollPhotoViewPreview preview = activity.rollPhotoViewPreview;
         ArrayList lastPastYears = RollPhotoEditActivity.getLastPastYears(activity);
         ArrayList selectsPhotos = RollPhotoEditActivity.getSelectsPhotos(activity);
         boolean selectPhotos = RollPhotoEditActivity.isSelectPhotos(activity);
         boolean pastYear = RollPhotoEditActivity.isPastYear(activity);

         preview.getRollPhotoView().updatePhotos(lastPastYears, selectsPhotos, selectPhotos, pastYear);
      }
   }
}
