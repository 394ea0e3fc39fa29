/*
 * Handles the past-year switch. It records the flag on the activity and in shared preferences.
 * Turning it on starts a thread whose callback fills the list and refreshes the preview; turning
 * it off replaces the list with an empty one and refreshes the preview at once.
 */
package com.calvofen.launcher.widget.custom;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.ArrayList;

import unnamed.RollPhotoViewPreview;

final class RollPhotoEditActivity$PastYearSwitchListener implements CompoundButton.OnCheckedChangeListener {
   final RollPhotoEditActivity owner;
   final SharedPreferences.Editor editor;

   public RollPhotoEditActivity$PastYearSwitchListener(RollPhotoEditActivity activity, SharedPreferences.Editor editor) {
      this.owner = activity;
      this.editor = editor;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      RollPhotoEditActivity activity = this.owner;
      RollPhotoEditActivity.setPastYear(activity, isChecked);
      // The flag is saved here as well as by the save button, so it is kept even if the screen is
      // left without saving. apply() writes in the background.
      this.editor.putBoolean("past_year_enable", isChecked).apply();
      if (isChecked) {
         // Pictures are loaded on a new thread; the preview updates from
         // RollPhotoEditActivity$PastYearLoadedCallback.
         Runnable task = RollPhotoUtils.pastYearTodayTask(this.owner, new RollPhotoEditActivity$PastYearLoadedCallback(this));
         (new Thread(task)).start();
      } else {
         // A new empty list replaces the old one instead of clearing it, so the old list object
         // itself is not modified.
         RollPhotoEditActivity.setLastPastYears(activity, new ArrayList());
         RollPhotoViewPreview preview = activity.rollPhotoViewPreview;
         ArrayList lastPastYears = RollPhotoEditActivity.getLastPastYears(activity);
         ArrayList selectsPhotos = RollPhotoEditActivity.getSelectsPhotos(activity);
         boolean selectPhotos = RollPhotoEditActivity.isSelectPhotos(activity);
         boolean pastYear = RollPhotoEditActivity.isPastYear(activity);

         preview.getRollPhotoView().updateData(lastPastYears, selectsPhotos, selectPhotos, pastYear);
      }
   }
}
