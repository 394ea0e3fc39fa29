/*
 * Runnable with two jobs chosen by mode. Mode 0 takes everything from LauncherModel's shared list
 * of deferred bind runnables and posts each one to the model's handler. Any other mode records
 * whether a live wallpaper is set, then suggests wallpaper dimensions to WallpaperManager. Those
 * come from the sizes saved in the wallpaper-crop preferences, or from the default size when none
 * are saved and the launcher asks to override.
 */
package com.calvofen.launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import java.util.ArrayList;

import unnamed.ScreenSizeUtil;

final class Workspace$DeferredBindOrWallpaperSizeTask implements Runnable {
    public final int mode;
    final Workspace workspace;

    public Workspace$DeferredBindOrWallpaperSizeTask(Workspace workspace, int mode) {
        this.mode = mode;
        this.workspace = workspace;
    }

    // mode 0 posts the deferred bind runnables; any other mode updates the suggested wallpaper size
    @Override
    public final void run() {
        int mode = this.mode;
        boolean asSaved = false;
        Workspace workspace;
        Launcher launcher;
        WallpaperManager wallpaperManager;
        SharedPreferences wallpaperParams;
        Resources resources;
        WindowManager windowManager;
        switch(mode) {
            case 0:
                workspace = this.workspace;
                LauncherModel model = workspace.mLauncher.mModel;
                model.getClass();
                ArrayList deferredBindRunnables = LauncherModel.mDeferredBindRunnables;
                // isEmpty() is checked without the lock as a quick exit. Copying and clearing then
                // happen together under the list's own lock, so any code that also locks the list
                // sees them as one step. Posting happens after the lock is released.
                if (!deferredBindRunnables.isEmpty()) {
                    Runnable[] deferredRunnables;
                    synchronized(deferredBindRunnables) {
                        deferredRunnables = (Runnable[]) deferredBindRunnables.toArray(new Runnable[deferredBindRunnables.size()]);
                        deferredBindRunnables.clear();
                    }

                    int length = deferredRunnables.length;

                    for(int i = 0; i < length; ++i) {
                        Runnable deferred = deferredRunnables[i];
                        model.mHandler.post(deferred);
                    }
                }

                return;
            default:
                workspace = this.workspace;
                launcher = workspace.mLauncher;
                wallpaperManager = workspace.mWallpaperManager;
                WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
                // getWallpaperInfo() returns null for a static wallpaper, so the flag is true only
                // for a live one.
                workspace.mWallpaperIsLiveWallpaper = wallpaperInfo != null;
                // MODE_MULTI_PROCESS, so values saved by another process are read again.
                wallpaperParams = launcher.getSharedPreferences("com.android.launcher3.WallpaperCropActivity", Context.MODE_MULTI_PROCESS);
                resources = launcher.getResources();
                windowManager = launcher.getWindowManager();
                boolean requestedWallpaperWidth = launcher.overrideWallpaperDimensions();
                Point defaultWallpaperSize = ScreenSizeUtil.getDefaultWallpaperSize(resources, windowManager);
                // -1 is the default that marks a size as never saved.
                int savedWidth = wallpaperParams.getInt("wallpaper.width", -1);
                int savedHeight = wallpaperParams.getInt("wallpaper.height", -1);
                // If either value is missing, the method either leaves the current desired size
                // untouched (no override requested) or falls back to both default dimensions.
                if (savedWidth == -1 || savedHeight == -1) {
                    if (!requestedWallpaperWidth) {
                        return;
                    }

                    savedWidth = defaultWallpaperSize.x;
                    savedHeight = defaultWallpaperSize.y;
                }

                // Example: in landscape with a saved 1080 by 1920, width is less than height, so
                // asSaved stays false and the suggestion becomes 1920 wide by 1080 high. In
                // portrait, or when saved width is at least height, the values are used as saved.
                if (resources.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || savedWidth >= savedHeight) {
                    asSaved = true;
                }

                int width = asSaved ? savedWidth : savedHeight;
                int height = asSaved ? savedHeight : savedWidth;
                // The suggestion is made only when it differs from the current desired minimum, so
                // repeated runs with unchanged sizes call nothing.
                if (width != wallpaperManager.getDesiredMinimumWidth() || height != wallpaperManager.getDesiredMinimumHeight()) {
                    wallpaperManager.suggestDesiredDimensions(width, height);
                }

        }
    }
}
