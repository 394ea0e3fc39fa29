/*
 * On boot completion, sets a boot flag in preferences and, when at least six minutes have passed
 * since Launcher.currentStartTime and this app is not the default launcher, starts the Launcher
 * activity in a new task with the extra_boot extra.
 */
package com.calvofen.launcher.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.midelor.prefs.PrefHelper;

public class LauncherBootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            PrefHelper.getInstance(context).putBoolean("launcher_extra_pre_name",
                    "boot_flag", true);

            long timeCur = System.currentTimeMillis();
            // 360000 ms is six minutes; any exception from the check or the start is ignored.
            if (timeCur - Launcher.currentStartTime >= 360000L) {
                try {
                    if (!SettingsActivity.isDefaultLauncher(context, false)) {
                        Intent wakeUpIntent = new Intent(context, Launcher.class);
                        wakeUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wakeUpIntent.putExtra("extra_boot", 1);
                        context.startActivity(wakeUpIntent);
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
