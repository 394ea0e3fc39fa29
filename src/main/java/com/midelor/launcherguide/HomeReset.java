package com.midelor.launcherguide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.calvofen.launcher.setting.pref.HomeSet;

/**
 * Lets the user pick the default home app. resetHome briefly enables the stand-in home activity
 * HomeSet: with a second home app the system forgets its default and asks again.
 */
public final class HomeReset {

    /** Opens the system's default-home settings; where there are none, asks through resetHome. */
    public static void reset(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            resetHome(context);
        }
    }

    public static void resetHome(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName fakeHome = new ComponentName(context, HomeSet.class);
        pm.setComponentEnabledSetting(fakeHome, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        } finally {
            pm.setComponentEnabledSetting(fakeHome, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
