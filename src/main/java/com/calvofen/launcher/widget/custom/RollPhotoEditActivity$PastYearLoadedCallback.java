/*
 * Receives the pictures loaded by the thread started from the past-year switch. It stores them on
 * the activity and through RollPhotoUtils, then pushes the activity's current lists and both flags
 * to the preview's roll photo view.
 */
package com.calvofen.launcher.widget.custom;

import java.util.ArrayList;

import unnamed.RollPhotoViewPreview;
import unnamed.SuccessCallback;

final class RollPhotoEditActivity$PastYearLoadedCallback implements SuccessCallback {
   final RollPhotoEditActivity$PastYearSwitchListener owner;

   public RollPhotoEditActivity$PastYearLoadedCallback(RollPhotoEditActivity$PastYearSwitchListener listener) {
      this.owner = listener;
   }

   @Override
   public final void onSuccess(ArrayList pictures) {
      RollPhotoEditActivity activity = this.owner.owner;
      boolean pastYear = false;
      RollPhotoEditActivity.setLastPastYears(activity, pictures);
      RollPhotoUtils.setPastYearTodayPictures(activity, pictures);
      RollPhotoViewPreview preview = activity.rollPhotoViewPreview;
      ArrayList lastPastYears = RollPhotoEditActivity.getLastPastYears(activity);
      ArrayList selectsPhotos = RollPhotoEditActivity.getSelectsPhotos(activity);
      boolean selectPhotos = RollPhotoEditActivity.isSelectPhotos(activity);
      // The flag is read again here rather than assumed true, since the switch can change while
      // the load runs.
      if (RollPhotoEditActivity.isPastYear(activity)) {
         pastYear = true;
      }

      preview.getRollPhotoView().updateData(lastPastYears, selectsPhotos, selectPhotos, pastYear);
   }
}
