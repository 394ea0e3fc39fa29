package com.midelor.blur.util;

/**
 * Executing this always fails: throw null raises a NullPointerException.
 */
class BlurWallpaperProvider$2 implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
