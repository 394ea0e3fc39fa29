package com.calvofen.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The home screen grid and icon sizes that do not change with orientation, and the two profiles
 * measured from them. Rows and columns come from the desktop grid settings.
 */
public class InvariantDeviceProfile {

    public int numRows;
    public int numColumns;
    public int numHotseatIcons;
    /** Dock position that keyboard focus treats as the all-apps slot: the middle one. */
    public int hotseatAllAppsRank;
    /** Icon size in dp. */
    public float iconSize;
    /** Label size in sp. */
    public float iconTextSize;
    /** Side of the square icon bitmaps, in px. */
    public int iconBitmapSize;
    /** Density at which app icon resources are loaded. */
    public int fillResIconDpi;
    public DeviceProfile landscapeProfile;
    public DeviceProfile portraitProfile;
    private final Context mContext;

    public InvariantDeviceProfile(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        numRows = prefs.getInt("ui_desktop_grid_row", 4);
        numColumns = prefs.getInt("ui_desktop_grid_columns", 4);
        // The Desktop grid setting, "rows × columns", wins over the counts when it is set.
        String[] grid = prefs.getString("ui_desktop_grid_layout", "").split("\\D+");
        if (grid.length == 2 && !grid[0].isEmpty()) {
            numRows = Integer.parseInt(grid[0]);
            numColumns = Integer.parseInt(grid[1]);
        }
        numHotseatIcons = 5;
        hotseatAllAppsRank = numHotseatIcons / 2;
        iconSize = 48;
        iconTextSize = 12;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        iconBitmapSize = (int) (iconSize * dm.density);
        // Icons are loaded one density bucket up, so they stay sharp when drawn a little larger.
        fillResIconDpi = dm.densityDpi < DisplayMetrics.DENSITY_XXXHIGH
                ? dm.densityDpi * 3 / 2 : DisplayMetrics.DENSITY_XXXHIGH;
        int smallSide = Math.min(dm.widthPixels, dm.heightPixels);
        int largeSide = Math.max(dm.widthPixels, dm.heightPixels);
        portraitProfile = new DeviceProfile(context, this, smallSide, largeSide, false);
        landscapeProfile = new DeviceProfile(context, this, largeSide, smallSide, true);
    }

    /**
     * The profile for the current orientation.
     */
    public DeviceProfile getDeviceProfile() {
        return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeProfile : portraitProfile;
    }
}
