package com.midelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.UserHandleCompat;

/**
 * A launchable activity of an installed app, as listed in the app drawer and placed on the home
 * screen.
 */
public class AppInfo extends ItemInfo {

    public Intent intent;
    public ComponentName componentName;
    public Bitmap iconBitmap;
    public boolean usingLowResIcon;
    public int dominantColor;
    /** ApplicationInfo.flags of the owning app. */
    public int flags;
    public long firstInstallTime;
    /** The gesture action this entry stands for in the gesture chooser. */
    public int actionType;
    /** Hue bucket of the icon colour, read by the drawer's colour filter. */
    public int iconHue;
    /** Link behind a suggested entry in the drawer. */
    public String extraData;

    public AppInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    /**
     * Takes component, flags and install time from the activity, then icon and label from the
     * cache.
     */
    public AppInfo(Context context, LauncherActivityInfoCompat info, UserHandleCompat user, IconCache iconCache) {
        this();
        componentName = info.getComponentName();
        this.user = user;
        ApplicationInfo appInfo = info.getApplicationInfo();
        if (appInfo != null) {
            flags = appInfo.flags;
        }
        try {
            firstInstallTime = context.getPackageManager()
                    .getPackageInfo(componentName.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            firstInstallTime = 0;
        }
        intent = makeLaunchIntent(componentName);
        iconCache.applyIconToAppInfo(this, info, false);
        iconHue = hueOf(iconBitmap);
    }

    /**
     * The icon's average colour as the drawer's colour filter reads it: its hue in degrees, or 600
     * (white) and 601 (grey) for a colour of little saturation.
     */
    static int hueOf(Bitmap icon) {
        if (icon == null) {
            return 601;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(Bitmap.createScaledBitmap(icon, 1, 1, true).getPixel(0, 0), hsv);
        return hsv[1] < 0.2f ? (hsv[2] > 0.8f ? 600 : 601) : (int) hsv[0];
    }

    /**
     * MAIN/LAUNCHER intent for the component, started in a new task reset if needed.
     */
    public static Intent makeLaunchIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public void getIconAndTitle(Bitmap icon, String title, boolean usingLowResIcon, String contentDescription) {
        super.getIconAndTitle(icon, title, usingLowResIcon, contentDescription);
        iconBitmap = icon;
        this.usingLowResIcon = usingLowResIcon;
    }
}
