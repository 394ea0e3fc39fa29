package com.calvofen.launcher.quicksetting;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Item decoration shared by two fragments. Kind 0 reads itemWidth from ThemeIconShape2Fragment;
 * any other kind requires ThemeIconShape3Fragment.
 */
final class ThemeIconShape2Fragment$PageSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    final Fragment fragment;

    public ThemeIconShape2Fragment$PageSpacingDecoration(Fragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    super.getItemOffsets(outRect, view, parent, state);
                    int vWidth = ((ThemeIconShape2Fragment)fragment).itemWidth;
                    int rvWidth = parent.getMeasuredWidth();
                    int childPosition = parent.getChildAdapterPosition(view);
                    // 4 matches the number of pages in the container adapter.
                    int count = 4;
                    // A quarter of the free width. For example, rvWidth 1080 and vWidth 723 give
                    // all = 89. The left/right offsets are then 178/67, 22/45, 44/23 and 66/178,
                    // so the first and last pages get an extra 2 * all on their outer side.
                    int all = (rvWidth - vWidth) / count;
                    int matchPad = childPosition % count;
                    if (childPosition == 0) {
                        outRect.left = all * 2 + matchPad * all / count;
                        outRect.right = all - (matchPad + 1) * all / count;
                    } else if (childPosition == count - 1) {
                        outRect.left = matchPad * all / count;
                        outRect.right = 2 * all + (all - (matchPad + 1) * all / count);
                    } else {
                        outRect.left = matchPad * all / count;
                        outRect.right = all - (matchPad + 1) * all / count;
                    }
                }
                return;
            default: {
                super.getItemOffsets(outRect, view, parent, state);
                int vWidth = ((ThemeIconShape3Fragment)fragment).itemWidth;
                int rvWidth = parent.getMeasuredWidth();
                int childPosition = parent.getChildAdapterPosition(view);
                int count = 4;
                int all = (rvWidth - vWidth) / count;
                int matchPad = childPosition % count;
                if (childPosition == 0) {
                    outRect.left = all * 2 + matchPad * all / count;
                    outRect.right = all - (matchPad + 1) * all / count;
                } else if (childPosition == count - 1) {
                    outRect.left = matchPad * all / count;
                    outRect.right = 2 * all + (all - (matchPad + 1) * all / count);
                } else {
                    outRect.left = matchPad * all / count;
                    outRect.right = all - (matchPad + 1) * all / count;
                }
            }
                return;
        }
    }
}
