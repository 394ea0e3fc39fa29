/*
 * Adds a fixed pixel gap to the left and top of every grid tile. Right and bottom stay at the zero
 * offsets the base class sets.
 */
package com.calvofen.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class RollPhotoEditActivity$TilePaddingDecoration extends RecyclerView.ItemDecoration {
   final int padding;

   public RollPhotoEditActivity$TilePaddingDecoration(int padding) {
      this.padding = padding;
   }

   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      parent.getChildAdapterPosition(view);
      outRect.left = this.padding;
      outRect.top = this.padding;
   }
}
