/*
 * Switches the launcher to the theme in the fragment's info when run. It pauses and clears the
 * icon cache, stores the theme settings, sets the wallpaper and broadcasts a process restart to
 * this app only. Any exception is printed, and the icon cache is then resumed.
 */
package com.calvofen.launcher.quicksetting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.LauncherAppState;
import com.midelor.IconCache;
import com.midelor.theme.ThemeUtil;

import unnamed.ThemeFiles;

public final class ThemeApplier implements Runnable {
    public final ThemeIconShapeFragment fragment;
    public final FragmentActivity activity;
    public final Resources resources;

    public ThemeApplier(ThemeIconShapeFragment fragment, FragmentActivity activity, Resources resources) {
        this.fragment = fragment;
        this.activity = activity;
        this.resources = resources;
    }

    @Override public final void run() {
        Context context = this.activity;
        Resources res = this.resources;
        ThemeIconShapeFragment fragment = this.fragment;
        IconCache iconCache = null;
        try {
            iconCache = LauncherAppState.getInstance(context).getIconCache();
            // After a successful run the cache stays paused; it is resumed only in the catch
            // block.
            iconCache.isPaused = true;
            iconCache.resetDatabase();

            ThemeUtil.setThemeFileName(context, "");

            ThemeUtil.setThemePackageName(context, ThemeIconShapeFragment.getInfo(fragment).themePkg);

            ThemeUtil.setHadChangeTheme(context, true);

            ThemeFiles.setWallpaper(context, res, ThemeIconShapeFragment.getInfo(fragment).wallpaperId);

            // setPackage limits the broadcast to receivers in this app's own package.
            Intent intent = new Intent("action_restart_process");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

        } catch (Exception e2) {
            // iconCache is still null if getInstance or getIconCache failed, so it is checked
            // before use.
            if (iconCache != null) {
                iconCache.isPaused = false;
            }
            e2.printStackTrace();
        }
    }
}
