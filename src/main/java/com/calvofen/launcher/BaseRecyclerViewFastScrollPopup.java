/*
 * Keeps the alpha of a fast-scroll popup for its list. Each change redraws only the bounds area of
 * that list.
 */
package com.calvofen.launcher;

import android.graphics.Rect;

import com.midelor.BaseRecyclerView;

public class BaseRecyclerViewFastScrollPopup {

    private Rect bounds = new Rect();
    private float alpha;
    private BaseRecyclerView recyclerView;

    public BaseRecyclerViewFastScrollPopup(BaseRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        recyclerView.invalidate(bounds);
    }

}
