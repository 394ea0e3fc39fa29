/*
 * Android live wallpaper service; each onCreateEngine call builds a new LiveWallpaperEngine for
 * this service.
 */
package com.evmeria;

import android.service.wallpaper.WallpaperService;

import unnamed.LiveWallpaperEngine;

public class GLWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }
}
