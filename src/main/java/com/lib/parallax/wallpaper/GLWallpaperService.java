/*
 * Android wallpaper service whose engines come from ParallaxWallpaperEngine.
 */
package com.lib.parallax.wallpaper;

import android.service.wallpaper.WallpaperService;

import unnamed.ParallaxWallpaperEngine;

public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Builds a new engine on each call and hands it this service.
        return new ParallaxWallpaperEngine(this);
    }


}
