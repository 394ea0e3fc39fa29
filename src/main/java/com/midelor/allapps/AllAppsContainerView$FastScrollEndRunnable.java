/*
 * Restores drawer state after a fast scroll ends. The ruler becomes fully opaque and, in the
 * vertical drawer, every view highlighted during the scroll is unfocused and undimmed. The list is
 * then emptied and the recycler is told the scroll finished.
 */
package com.midelor.allapps;

import android.view.View;

import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;

import java.util.ArrayList;

class AllAppsContainerView$FastScrollEndRunnable implements Runnable {

    public final AllAppsContainerView container;

    public AllAppsContainerView$FastScrollEndRunnable(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final void run() {
        if (container.rulerView == null) {
            // With no ruler, nothing is reset, including the focused views.
            return;
        }
        container.rulerView.setAlpha(1.0f);
        if (!AllAppsContainerView.horizontalDrawer) {
            View v;
            ArrayList<View> focusedViews = container.recyclerView.focusedViews;
            for (int i = 0; i < focusedViews.size(); i++) {
                v = focusedViews.get(i);
                BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator.setFocused(v, false, true);
                BaseRecyclerViewFastScrollBar.FastScrollFocusApplicator.setDimmed(v, false, true);
            }
            focusedViews.clear();
            container.recyclerView.onFastScrollCompleted();
        }
    }
}
