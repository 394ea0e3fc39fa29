package com.calvofen.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvofen.launcher.setting.pref.ShapeDrawable;
import com.calvofen.launcher.theme.ThemeColor;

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

    /**
     * The background chosen in DockBgSettingActivity, read as it stores it (alpha there is a
     * transparency percent); none while it is off.
     */
    public void updateBackground() {
        SharedPreferences prefs = getContext().getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("ui_dock_background_enable", false)) {
            setBackground(null);
            return;
        }
        int alpha = (int) ((100 - prefs.getInt("ui_dock_background_alpha", 80)) / 100.0f * 255.0f);
        setBackground(new ShapeDrawable(getContext(), prefs.getInt("ui_dock_background_shape", 2),
                ThemeColor.getInt(getContext(), R.color.all_about, "ui_dock_background_color"), alpha,
                prefs.getBoolean("ui_dock_navigation_bar_enable", false)));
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
