/*
 * Holds one grid setup for the whole process, built on the first getInstance call and kept from
 * then on. The constructor reads the launcher's invariant profile and copies its rows, columns,
 * icon sizes and hotseat count into a second invariant profile sized to the display in dp. It then
 * builds a portrait and a landscape DeviceProfile from that copy. getDeviceProfile picks one of
 * the two by the context's current orientation, and the other static getters all return the same
 * instance.
 */
package com.midelor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The process-wide grid: the launcher's invariant profile (rows, columns and icon sizes from the
 * settings) and, built from it, the drawer-style profile of each orientation.
 */
public final class DeviceProfileManager {
    /**
     * Set once by getInstance and never cleared.
     */
    private static DeviceProfileManager sInstance;

    public final com.calvofen.launcher.InvariantDeviceProfile invariantDeviceProfile;
    /** Side of the square icon bitmaps, in px. */
    public final int deviceProfile;
    /** The same icon size, as the icon-shape previews ask for it. */
    public final int iconProfile;
    private final DeviceProfile portraitProfile;
    private final DeviceProfile landscapeProfile;
    private final Context context;

    private DeviceProfileManager(Context context) {
        this.context = context;
        invariantDeviceProfile = new com.calvofen.launcher.InvariantDeviceProfile(context);
        deviceProfile = invariantDeviceProfile.iconBitmapSize;
        iconProfile = invariantDeviceProfile.iconBitmapSize;
        // Pixels divided by density give dp; for example, 1080 px at density 3 gives 360 dp.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        InvariantDeviceProfile grid = new InvariantDeviceProfile("launcher",
                dm.widthPixels / dm.density, dm.heightPixels / dm.density,
                invariantDeviceProfile.numRows, invariantDeviceProfile.numColumns,
                invariantDeviceProfile.numRows, invariantDeviceProfile.numColumns,
                invariantDeviceProfile.iconBitmapSize, invariantDeviceProfile.iconSize,
                invariantDeviceProfile.iconSize, invariantDeviceProfile.numHotseatIcons, 1f, 1);
        // Both profiles share the same smallest and largest square points. Only the order of the
        // two side lengths and the final flag differ: for a 1080x1920 display, portrait gets
        // (1080, 1920, false) and landscape gets (1920, 1080, true).
        int small = Math.min(dm.widthPixels, dm.heightPixels);
        int large = Math.max(dm.widthPixels, dm.heightPixels);
        Point smallest = new Point(small, small);
        Point largest = new Point(large, large);
        portraitProfile = new DeviceProfile(context, grid, smallest, largest, small, large, false);
        landscapeProfile = new DeviceProfile(context, grid, smallest, largest, large, small, true);
        // The grid is linked back to both profiles only after both are built.
        grid.portraitProfile = portraitProfile;
        grid.landscapeProfile = landscapeProfile;
    }

    /**
     * Synchronized, so two first calls at once still build a single instance. The application
     * context is stored when there is one, otherwise the caller's context.
     */
    public static synchronized DeviceProfileManager getInstance(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new DeviceProfileManager(app != null ? app : context);
        }
        return sInstance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static DeviceProfileManager getProfileHolder(Context context) {
        return getInstance(context);
    }

    public static DeviceProfileManager getIconProfileHolder(Context context) {
        return getInstance(context);
    }

    /** The profile of the orientation the context shows now. */
    public static DeviceProfile getDeviceProfile(Context context) {
        DeviceProfileManager manager = getInstance(context);
        // Any orientation other than landscape, including an undefined one, gets the portrait
        // profile.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? manager.landscapeProfile : manager.portraitProfile;
    }

    public static DeviceProfile getProfile(Context context) {
        return getDeviceProfile(context);
    }
}
