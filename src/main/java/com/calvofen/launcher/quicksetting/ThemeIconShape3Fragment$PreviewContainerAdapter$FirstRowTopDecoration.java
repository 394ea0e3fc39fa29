package com.calvofen.launcher.quicksetting;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.ScreenUtils;

/**
 * Adds 12 dp above the first four grid positions only.
 */
final class ThemeIconShape3Fragment$PreviewContainerAdapter$FirstRowTopDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) < 4) {
            outRect.top = ScreenUtils.dipToPixels(12);
        }
    }

    public ThemeIconShape3Fragment$PreviewContainerAdapter$FirstRowTopDecoration() {}

}
