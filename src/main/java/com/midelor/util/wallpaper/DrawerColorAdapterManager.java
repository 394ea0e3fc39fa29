/*
 * Holds one static WallpaperColorViewModel reference, null until assigned, shared process-wide.
 */
package com.midelor.util.wallpaper;

import com.calvofen.launcher.viewmodel.WallpaperColorViewModel;

public final class DrawerColorAdapterManager {

    public static WallpaperColorViewModel colorViewModel;
}
