/*
 * Feeds the full-screen photo viewer. Count and binding walk the same ordered sequence: past-year
 * paths first when that flag is on, then selected paths when that flag is on. The activity's
 * default drawables appear only when those two give zero items. The adapter reads the lists and
 * flags straight from the activity at each call, so it always reflects the activity's current
 * state.
 */
package com.calvofen.launcher.widget.custom;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class RollPhotoEditActivity$DisplayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   final RollPhotoEditActivity owner;

   public RollPhotoEditActivity$DisplayAdapter(RollPhotoEditActivity activity) {
      this.owner = activity;
   }

   @Override
   public final int getItemCount() {
      RollPhotoEditActivity activity = this.owner;
      int size;
      // Example: past-year on with 3 paths and selected on with 2 gives 5 items. With either flag
      // off, that list adds nothing even if it still holds paths.
      if (RollPhotoEditActivity.isPastYear(activity)) {
         size = RollPhotoEditActivity.getLastPastYears(activity).size();
      } else {
         size = 0;
      }

      if (RollPhotoEditActivity.isSelectPhotos(activity)) {
         size += RollPhotoEditActivity.getSelectsPhotos(activity).size();
      }

      // Both flags off, or both enabled lists empty, makes the viewer show the defaults instead of
      // nothing.
      if (size == 0) {
         return RollPhotoEditActivity.getDefPhotos(activity).size();
      }

      return size;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ImageView iv = ((RollPhotoEditActivity$DisplayHolder)holder).iv;
      ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
      // Views built in onCreateViewHolder start with no layout params.
      if (layoutParams == null) {
         layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         iv.setLayoutParams(layoutParams);
      }

      RollPhotoEditActivity activity = this.owner;
      // Each page is sized to the list's measured size, so one photo fills the viewport that the
      // snap helper pages through.
      layoutParams.width = activity.binding.displayPhotoRv.getMeasuredWidth();
      layoutParams.height = activity.binding.displayPhotoRv.getMeasuredHeight();
      int index = position;
      // The index is shifted past each enabled list in turn. With 3 past-year and 2 selected
      // paths, position 4 fails the first range, becomes 1 and binds selectsPhotos[1]. With both
      // lists empty, index stays unchanged and picks the default at that position.
      if (RollPhotoEditActivity.isPastYear(activity) && index >= 0) {
         if (index < RollPhotoEditActivity.getLastPastYears(activity).size()) {
            // loadBitmap returns null for a missing file, and a null bitmap leaves this page
            // blank.
            iv.setImageBitmap(RollPhotoEditActivity.loadBitmap(activity, (String)RollPhotoEditActivity.getLastPastYears(activity).get(index)));
            return;
         }

         index -= RollPhotoEditActivity.getLastPastYears(activity).size();
      }

      if (RollPhotoEditActivity.isSelectPhotos(activity) && index >= 0) {
         if (index < RollPhotoEditActivity.getSelectsPhotos(activity).size()) {
            iv.setImageBitmap(RollPhotoEditActivity.loadBitmap(activity, (String)RollPhotoEditActivity.getSelectsPhotos(activity).get(index)));
            return;
         }

         index -= RollPhotoEditActivity.getSelectsPhotos(activity).size();
      }

      if (index < RollPhotoEditActivity.getDefPhotos(activity).size() && index >= 0) {
         iv.setImageResource((Integer)RollPhotoEditActivity.getDefPhotos(activity).get(index));
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ImageView view = new ImageView(this.owner);
      view.setScaleType(ImageView.ScaleType.FIT_CENTER);
      RollPhotoEditActivity$DisplayHolder holder = new RollPhotoEditActivity$DisplayHolder(view);
      holder.iv = view;
      return holder;
   }
}
