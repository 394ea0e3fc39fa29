package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The dock: one row of app icons under the workspace pages (one column at the right edge when
 * the device profile asks for a vertical bar).
 */
public class Hotseat extends FrameLayout {

    private final HotseatCellLayout mContent;
    private boolean mHasVerticalHotseat;

    public Hotseat(Context context) {
        this(context, null);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Hotseat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContent = new HotseatCellLayout(context, null);
        mContent.setIsHotseat(true);
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sizes the grid to the dock's icon count, in a row or a column.
     */
    public void setup(DeviceProfile grid) {
        mHasVerticalHotseat = grid.isVerticalBarLayout();
        if (mHasVerticalHotseat) {
            mContent.setGridSize(1, grid.inv.numHotseatIcons);
        } else {
            mContent.setGridSize(grid.inv.numHotseatIcons, 1);
        }
    }

    public CellLayout getLayout() {
        return mContent;
    }

    public boolean hasIcons() {
        return mContent.getShortcutsAndWidgets().getChildCount() > 0;
    }

    /* Dock positions are stored as a rank: the cell along the dock's one axis. */
    public int getOrderInHotseat(int x, int y) {
        return mHasVerticalHotseat ? y : x;
    }

    public int getCellXFromOrder(int rank) {
        return mHasVerticalHotseat ? 0 : rank;
    }

    public int getCellYFromOrder(int rank) {
        return mHasVerticalHotseat ? rank : 0;
    }

    public void resetLayout() {
        mContent.removeAllViewsInLayout();
    }
}
