package com.calvofen.launcher.quicksetting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * The first item gets leftGap on its left and the last item gets leftGap on its right, so each can
 * sit centred. Every other side gets gap. With a single item, the position-0 branch wins and its
 * right side gets gap.
 */
public final class ThemeSelectFragment$Adapter$EdgeGapDecoration extends RecyclerView.ItemDecoration {
    final ThemeSelectFragment$Adapter adapter;
    final int gap;
    final ThemeSelectFragment fragment;

    public ThemeSelectFragment$Adapter$EdgeGapDecoration(ThemeSelectFragment$Adapter adapter, int gap, ThemeSelectFragment fragment) {
        this.adapter = adapter;
        this.gap = gap;
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Objects.requireNonNull(rect);
        Objects.requireNonNull(state);
        super.getItemOffsets(rect, view, recyclerView, state);
        // NO_POSITION (-1) never equals 0 or size - 1 unless the list is empty, so it gets gap on
        // both sides.
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            rect.left = adapter.getLeftGap();
            rect.right = this.gap;
            return;
        }
        if (childAdapterPosition != this.fragment.themeInfoList.size() - 1) {
            rect.left = this.gap;
            rect.right = this.gap;
            return;
        }
        rect.left = this.gap;
        rect.right = adapter.getLeftGap();
    }
}
