/*
 * Commits the edit when save is pressed. Both flags go to shared preferences, and a
 * "roll_photos_changed" broadcast carries both path lists, both flags and the theme number. The
 * theme is then stored as the widget's type under its id, and the activity closes.
 */
package com.calvofen.launcher.widget.custom;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calvofen.launcher.settings.Setting;

final class RollPhotoEditActivity$SaveClickListener implements View.OnClickListener {
   final RollPhotoEditActivity owner;
   final SharedPreferences.Editor editor;

   public RollPhotoEditActivity$SaveClickListener(RollPhotoEditActivity activity, SharedPreferences.Editor editor) {
      this.owner = activity;
      this.editor = editor;
   }

   @Override
   public final void onClick(View view) {
      RollPhotoEditActivity activity = this.owner;
      boolean pastYear = RollPhotoEditActivity.isPastYear(activity);
      this.editor.putBoolean("past_year_enable", pastYear).putBoolean("selected_enable", RollPhotoEditActivity.isSelectPhotos(activity)).apply();
      Intent intent = new Intent("roll_photos_changed");
      // setPackage limits delivery to receivers in this app's own package.
      intent.setPackage(activity.getPackageName());
      // These are the activity's current lists, so a disabled source can still send the paths it
      // holds, with its flag set to false.
      intent.putStringArrayListExtra("roll_photos_past_year", RollPhotoEditActivity.getLastPastYears(activity));
      intent.putStringArrayListExtra("roll_photos_selected", RollPhotoEditActivity.getSelectsPhotos(activity));
      intent.putExtra("isSelectPhotos", RollPhotoEditActivity.isSelectPhotos(activity));
      intent.putExtra("past_year_enable", RollPhotoEditActivity.isPastYear(activity));
      intent.putExtra("theme", RollPhotoEditActivity.getSelectedTheme(activity));
      activity.sendBroadcast(intent);
      int widgetId = RollPhotoEditActivity.getWidgetId(activity);
      StringBuilder themeText = new StringBuilder();
      // The theme number is stored as decimal text, which onCreate reads back with
      // Integer.parseInt.
      themeText.append(RollPhotoEditActivity.getSelectedTheme(activity));
      Setting.setWidgetType(activity, widgetId, themeText.toString());
      activity.finish();
   }
}
