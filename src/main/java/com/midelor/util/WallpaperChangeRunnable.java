/*
 * Queued by the wallpaper-change receiver on each broadcast before Android 13; run queries
 * WallpaperManager for the current live-wallpaper info, swallowing any exception.
 */
package com.midelor.util;

import android.app.WallpaperManager;
import android.content.Context;

import java.util.HashSet;

public final class WallpaperChangeRunnable implements Runnable {

    public final Context context;

    public WallpaperChangeRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        int actionCode = WallpaperChangeUtil.WallpaperChangeReceiver.ACTION_PLACEHOLDER;
        try {
            WallpaperManager.getInstance(context).getWallpaperInfo();
            HashSet set = WallpaperChangeUtil.listeners;
        } catch (Exception ignored) {
        }
    }
}
