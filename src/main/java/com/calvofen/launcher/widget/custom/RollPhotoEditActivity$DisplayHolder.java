/*
 * Holds one viewer page's ImageView, which the adapter stores in iv after construction.
 */
package com.calvofen.launcher.widget.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class RollPhotoEditActivity$DisplayHolder extends RecyclerView.ViewHolder {
   ImageView iv;

   public RollPhotoEditActivity$DisplayHolder(View view) {
      super(view);
   }
}
