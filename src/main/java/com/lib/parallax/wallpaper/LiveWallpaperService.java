/*
 * Supplies the system wallpaper framework with a new ParallaxWallpaperEngine, bound to this
 * service, whenever it asks for an engine.
 */
package com.lib.parallax.wallpaper;

import android.service.wallpaper.WallpaperService;

import unnamed.ParallaxWallpaperEngine;

public class LiveWallpaperService extends WallpaperService {
    public static boolean enabled = false;

    @Override
    public final Engine onCreateEngine() {
        return new ParallaxWallpaperEngine(this);
    }
}
