package com.calvofen.launcher;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

/**
 * Pixel sizes of the home screen for one orientation: icons, labels, cells and the dock.
 */
public class DeviceProfile {

    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final int widthPx;
    public final int heightPx;
    public final int availableWidthPx;
    public final int availableHeightPx;
    public final int numRows;
    public final int numColumns;
    public final int edgeMarginPx;
    public final int iconSizePx;
    public final int iconTextSizePx;
    public final int iconDrawablePaddingPx;
    public final int hotseatBarHeightPx;
    /** The band at the top that the drop target bar takes while an item is dragged. */
    public final int topBarHeightPx;
    public final int cellWidthPx;
    public final int cellHeightPx;
    /** Offset of the folder background from the icon bounds. */
    public final int folderBackgroundOffset;
    /** Label font chosen in the font settings; null keeps the default. */
    public Typeface typeface;
    public int typefaceStyle;

    public DeviceProfile(Context context, InvariantDeviceProfile inv, int widthPx, int heightPx, boolean isLandscape) {
        this.inv = inv;
        this.isLandscape = isLandscape;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        availableWidthPx = widthPx;
        availableHeightPx = heightPx;
        numRows = inv.numRows;
        numColumns = inv.numColumns;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float iconScale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_desktop_icon_scale", 1.0f);
        edgeMarginPx = (int) (8 * dm.density);
        iconSizePx = (int) (inv.iconSize * dm.density * iconScale);
        iconTextSizePx = (int) (inv.iconTextSize * dm.scaledDensity);
        iconDrawablePaddingPx = (int) (4 * dm.density);
        hotseatBarHeightPx = iconSizePx + 4 * edgeMarginPx;
        topBarHeightPx = context.getResources().getDimensionPixelSize(R.dimen.device_profile_top_bar_height);
        cellWidthPx = (availableWidthPx - (isVerticalBarLayout() ? hotseatBarHeightPx : 0) - 2 * edgeMarginPx) / numColumns;
        cellHeightPx = (availableHeightPx - topBarHeightPx - (isVerticalBarLayout() ? 0 : hotseatBarHeightPx) - 2 * edgeMarginPx) / numRows;
        folderBackgroundOffset = -edgeMarginPx;
    }

    /**
     * True when the dock stands at the right edge instead of the bottom, as it does in landscape.
     */
    public boolean isVerticalBarLayout() {
        return isLandscape;
    }
}
