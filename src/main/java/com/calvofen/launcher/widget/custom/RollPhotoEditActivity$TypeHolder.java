/*
 * Holds one theme tile's ImageView, which ThemeAdapter stores in iv after construction.
 */
package com.calvofen.launcher.widget.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class RollPhotoEditActivity$TypeHolder extends RecyclerView.ViewHolder {
   ImageView iv;

   public RollPhotoEditActivity$TypeHolder(View view) {
      super(view);
   }
}
