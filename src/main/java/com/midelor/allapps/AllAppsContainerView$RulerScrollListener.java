/*
 * Keeps the alphabet ruler in step with the drawer list. On every scroll it takes the titles of
 * the first and last child views, reduces each to its first letter, makes the ruler opaque and
 * highlights that letter range.
 */
package com.midelor.allapps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.BubbleTextView;
import com.midelor.ItemInfo;
import com.midelor.WordLocaleUtils;

class AllAppsContainerView$RulerScrollListener extends RecyclerView.OnScrollListener {

    public final AllAppsContainerView container;

    public AllAppsContainerView$RulerScrollListener(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // No children or no ruler means there is nothing to highlight.
        if (container.recyclerView == null || container.recyclerView.getChildCount() <= 0 || container.rulerView == null) {
            return;
        }
        try {
            // A child that is not a BubbleTextView leaves an empty string for that end of the
            // range.
            String sectionFirst = "", sectionLast = "";
            View firstActiveView = recyclerView.getChildAt(0);
            if (firstActiveView instanceof BubbleTextView) {
                sectionFirst = (String) ((ItemInfo) firstActiveView.getTag()).title;
            }
            firstActiveView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if (firstActiveView instanceof BubbleTextView) {
                sectionLast = (String) ((ItemInfo) firstActiveView.getTag()).title;
            }
            sectionFirst = WordLocaleUtils.getInstance().getFirstLetter(sectionFirst);
            sectionLast = WordLocaleUtils.getInstance().getFirstLetter(sectionLast);
            container.rulerView.setAlpha(1.0f);
            container.rulerView.highlightRange(sectionFirst, sectionLast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
