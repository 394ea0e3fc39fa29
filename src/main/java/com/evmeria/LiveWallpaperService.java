/*
 * Hands each engine request a new LiveWallpaperEngine and keeps a static flag of whether the
 * service instance is alive.
 */
package com.evmeria;

import android.service.wallpaper.WallpaperService;

import unnamed.LiveWallpaperEngine;

public class LiveWallpaperService extends WallpaperService {
    /**
     * Wallpaper3dPreview reads this on Android 13 and later instead of WallpaperManager's
     * wallpaper info.
     */
    public static boolean serviceRunning;

    @Override
    public final android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        serviceRunning = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        serviceRunning = false;
    }
}
