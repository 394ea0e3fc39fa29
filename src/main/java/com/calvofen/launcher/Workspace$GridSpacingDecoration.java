/*
 * Spaces the cells of a square-cell grid so every gap between cells, and between the outer cells
 * and the edges, comes out equal. kind 0 lays out 3 columns and any other kind 4 columns;
 * childWidth is the cell size and items gives the count used to find the last row.
 */
package com.calvofen.launcher;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;


final class Workspace$GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    final int childWidth;
    final ArrayList items;

    public Workspace$GridSpacingDecoration(ArrayList items, int childWidth, int kind) {
        this.kind = kind;
        this.childWidth = childWidth;
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int kind = this.kind;
        ArrayList items = this.items;
        int childWidth = this.childWidth;
        switch (kind) {
            case 0:
                super.getItemOffsets(rect, view, recyclerView, state);
                int measuredWidth = recyclerView.getMeasuredWidth();
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                // The leftover width is split into one gap more than there are columns: width 900
                // and cell 252 give (900 - 756) / 4 = 36.
                int spacing = (measuredWidth - childWidth * 3) / 4;
                // Each column slot is measuredWidth / 3 wide and no right offset is set, so the
                // left offset shrinks by the unused part per column; with the numbers above it is
                // 36, 24 and 12, placing cells at 36, 324 and 612 with 36-pixel gaps on every
                // side.
                rect.left = spacing - (measuredWidth / 3 - childWidth - spacing) * (childAdapterPosition % 3);
                // Only the first row gets a full top gap; inner rows get half above and half
                // below, which add up to one full gap between rows.
                if (childAdapterPosition < 3) {
                    rect.top = spacing;
                } else {
                    rect.top = spacing / 2;
                }
                // Positions in the last row get the full bottom gap; with 12 items these are 9, 10
                // and 11.
                if (childAdapterPosition >= ((items.size() - 1) / 3) * 3) {
                    rect.bottom = spacing;
                    return;
                } else {
                    rect.bottom = spacing / 2;
                    return;
                }
            default:
                super.getItemOffsets(rect, view, recyclerView, state);
                int measuredWidth2 = recyclerView.getMeasuredWidth();
                int childAdapterPosition2 = recyclerView.getChildAdapterPosition(view);
                // Same scheme for 4 columns: width 1000 and cell 200 give (1000 - 800) / 5 = 40
                // and left offsets 40, 30, 20 and 10.
                int spacing2 = (measuredWidth2 - childWidth * 4) / 5;
                rect.left = spacing2 - (measuredWidth2 / 4 - childWidth - spacing2) * (childAdapterPosition2 % 4);
                if (childAdapterPosition2 < 4) {
                    rect.top = spacing2;
                } else {
                    rect.top = spacing2 / 2;
                }
                // With 18 items, (17 / 4) * 4 = 16, so positions 16 and 17 form the last row and
                // get the full bottom gap.
                if (childAdapterPosition2 >= ((items.size() - 1) / 4) * 4) {
                    rect.bottom = spacing2;
                    return;
                } else {
                    rect.bottom = spacing2 / 2;
                    return;
                }
        }
    }
}
