/*
 * Shows the theme thumbnails in the two-column grid. Each tile's image comes from the activity's
 * typeDrawable at the same position as the theme number text in typeList. A tap passes that
 * position to a ThemeClickListener.
 */
package com.calvofen.launcher.widget.custom;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.ScreenUtils;

import java.util.ArrayList;

final class RollPhotoEditActivity$ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   final RollPhotoEditActivity owner;
   final RecyclerView recyclerView;
   final ArrayList typeList;

   public RollPhotoEditActivity$ThemeAdapter(RollPhotoEditActivity activity, RecyclerView recyclerView, ArrayList typeList) {
      this.owner = activity;
      this.recyclerView = recyclerView;
      this.typeList = typeList;
   }

   @Override
   public final int getItemCount() {
      // The count comes from typeDrawable, so typeList must hold at least as many entries for
      // every tile's tap to find its number.
      return this.owner.typeDrawable.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ImageView iv = ((RollPhotoEditActivity$TypeHolder)holder).iv;
      iv.setImageResource(this.owner.typeDrawable.get(position));
      // A new listener is made on each bind, so a recycled view reports the position it is bound
      // to now.
      iv.setOnClickListener(new RollPhotoEditActivity$ThemeClickListener(this, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ImageView view = (ImageView)LayoutInflater.from(this.owner).inflate(2131559016, parent, false);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Two tiles share the width left after three 16dp gaps. At 3 px per dp, a 1080 px list loses
      // 144 px, leaving 936. Each tile is then 468 px wide and (int)(468 × 0.827) = 387 px tall.
      int availableWidth = this.recyclerView.getMeasuredWidth() - ScreenUtils.dipToPixels(16) * 3;
      layoutParams.width = availableWidth / 2;
      layoutParams.height = Float.valueOf((float)layoutParams.width * 0.827F).intValue();
      RollPhotoEditActivity$TypeHolder holder = new RollPhotoEditActivity$TypeHolder(view);
      holder.iv = view;
      return holder;
   }
}
