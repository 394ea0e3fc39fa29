package com.calvofen.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.RollPhotoViewPreview;

// Auto-scrolls the photo strip back and forth, pausing at either end and while touched
public final class RollPhotoLibWrapView$AutoScrollRunnable implements Runnable {
    final RollPhotoLibWrapView view;

    public RollPhotoLibWrapView$AutoScrollRunnable(RollPhotoLibWrapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RollPhotoLibWrapView rollPhotoLibWrapView = view;
        // While touched, it rechecks every 2000 ms. Otherwise it takes a 2-pixel step every 10 ms,
        // about 200 px per second.
        long delay = rollPhotoLibWrapView.getInTouchState() ? 2000 : 10;
        if (!rollPhotoLibWrapView.getInTouchState() && rollPhotoLibWrapView.getRollPhotoViewPreview() != null) {
            RollPhotoViewPreview rollPhotoViewPreview = rollPhotoLibWrapView.getRollPhotoViewPreview();
            RecyclerView.LayoutManager layoutManager = rollPhotoViewPreview.getRollPhotoView().recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (rollPhotoLibWrapView.getToRight()) {
                RecyclerView recyclerView = rollPhotoViewPreview.getRollPhotoView().recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollBy(2, 0);
                }
                // Searches children from last to first for a fully visible one. The sweep reverses
                // only when that child is the adapter's last item.
                // -1 when no child is fully visible, which never matches, so the direction holds.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    rollPhotoLibWrapView.setToRight(false);
                    // The sweep pauses 1000 ms at either end before reversing.
                    delay = 1000L;
                }
            } else {
                RecyclerView recyclerView2 = rollPhotoViewPreview.getRollPhotoView().recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.scrollBy(-2, 0);
                }
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    rollPhotoLibWrapView.setToRight(true);
                    delay = 1000L;
                }
            }
        }
        // It always reposts, so only removeCallbacks in onDetachedFromWindow stops the loop.
        rollPhotoLibWrapView.postDelayed(this, delay);
    }

}
