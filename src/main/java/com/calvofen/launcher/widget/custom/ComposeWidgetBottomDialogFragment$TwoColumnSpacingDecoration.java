/*
 * Computes item offsets that place two fixed 120dp columns in the grid with equal gaps. The shared
 * item list is used only to find the last position.
 */
package com.calvofen.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.ScreenUtils;

import java.util.ArrayList;

public final class ComposeWidgetBottomDialogFragment$TwoColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    final ArrayList<ClockFreeStyleBean> list;

    public ComposeWidgetBottomDialogFragment$TwoColumnSpacingDecoration(ArrayList<ClockFreeStyleBean> list) {
        super();
        this.list = list;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.getClass();
        state.getClass();
        super.getItemOffsets(rect, view, recyclerView, state);

        int dipToPixels = ScreenUtils.dipToPixels(120);
        int measuredWidth = recyclerView.getMeasuredWidth();

        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Free width split into three gaps around two fixed-size columns.
        int spacing = (measuredWidth - (dipToPixels * 2)) / 3;
        // halfRemainder is the free space inside one half of the width. For example, at 1080px
        // wide with 120dp = 360px, spacing is 120 and halfRemainder is 180. Even positions get
        // left 120 and odd positions get 120 - 60 = 60. That puts the items at 120..480 and
        // 600..960, with 120px gaps on both sides and between them.
        int halfRemainder = (measuredWidth / 2) - dipToPixels;
        rect.left = (spacing - ((halfRemainder - spacing) * (childAdapterPosition % 2)));
        // The first row gets a full gap on top. Later rows get half on top and half on bottom, so
        // two adjacent rows add up to one full gap.
        if (childAdapterPosition < 2) {
            rect.top = spacing;
        } else {
            rect.top = spacing / 2;
        }
        // Only position size - 1 is greater than size - 2, so only the very last item gets the
        // full bottom gap.
        if (childAdapterPosition > list.size() - 2) {
            rect.bottom = spacing;
        } else {
            rect.bottom = spacing / 2;
        }
    }

}
