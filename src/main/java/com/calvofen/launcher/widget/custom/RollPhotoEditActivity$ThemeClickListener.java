/*
 * Applies a tapped theme. It parses the theme number text at the tile's position in typeList, sets
 * it on the preview's roll photo view, and stores it on the activity for the save broadcast and
 * widget type.
 */
package com.calvofen.launcher.widget.custom;

import android.view.View;

final class RollPhotoEditActivity$ThemeClickListener implements View.OnClickListener {
   final RollPhotoEditActivity$ThemeAdapter owner;
   final int position;

   public RollPhotoEditActivity$ThemeClickListener(RollPhotoEditActivity$ThemeAdapter adapter, int position) {
      this.owner = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      RollPhotoEditActivity$ThemeAdapter adapter = this.owner;
      RollPhotoEditActivity activity = adapter.owner;
      activity.rollPhotoViewPreview.rollPhotoView.setTheme(Integer.parseInt((String)adapter.typeList.get(this.position)));
      RollPhotoEditActivity.setSelectedTheme(activity, Integer.parseInt((String)this.owner.typeList.get(this.position)));
   }
}
