/*
 * Spaces RecyclerView grid items so that each gets a top gap and neighbouring columns share the
 * horizontal gap.
 */
package com.midelor.freestyle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public SpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Example with spanCount 2 and spacing 30: column 0 gets left 0 and right 15, and column 1
        // gets left 15 and right 0, so neighbours sit 30 apart and the outer edges get none.
        int column = childAdapterPosition % this.spanCount;
        rect.top = this.spacing;
        rect.left = (this.spacing * column) / this.spanCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
    }
}
