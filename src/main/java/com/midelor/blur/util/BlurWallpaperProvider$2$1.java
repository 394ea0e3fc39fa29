package com.midelor.blur.util;

/**
 * run has an empty body, so executing this has no effect.
 */
class BlurWallpaperProvider$2$1 implements Runnable {

    @Override
    public final void run() {}
}
