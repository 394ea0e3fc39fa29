package com.calvofen.launcher;

import android.graphics.Rect;

import com.midelor.BaseRecyclerView;

public class BaseRecyclerViewFastScrollPopup {

    private Rect bounds;
    private float alpha;
    private BaseRecyclerView recyclerView;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Only the popup's own area is redrawn.
        recyclerView.invalidate(bounds);
    }

}
