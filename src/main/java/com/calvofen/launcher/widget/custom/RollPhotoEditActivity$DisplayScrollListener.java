/*
 * Refreshes the viewer's count and date label once a swipe settles. When scrolling goes idle, it
 * asks the PagerSnapHelper for the snapped child, turns that child into an adapter position and
 * passes it to the activity's updateDisplayTime.
 */
package com.calvofen.launcher.widget.custom;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

final class RollPhotoEditActivity$DisplayScrollListener extends RecyclerView.OnScrollListener {
   final RollPhotoEditActivity owner;
   final PagerSnapHelper pagerSnapHelper;

   public RollPhotoEditActivity$DisplayScrollListener(RollPhotoEditActivity activity, PagerSnapHelper pagerSnapHelper) {
      this.owner = activity;
      this.pagerSnapHelper = pagerSnapHelper;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Updates happen after the snap settles, not during the drag.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
         RollPhotoEditActivity activity = this.owner;
         // The snap helper's view is used rather than the first visible child, because it is the
         // page the helper centred after the swipe.
         int position = recyclerView.getChildAdapterPosition(this.pagerSnapHelper.findSnapView(recyclerView.getLayoutManager()));
         RollPhotoEditActivity.updateDisplayTime(activity, activity.binding.displayPhotoRv, position);
      }

   }
}
