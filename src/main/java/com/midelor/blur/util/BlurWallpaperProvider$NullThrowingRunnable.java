/*
 * Runnable whose run always throws, since throwing null raises a NullPointerException.
 */
package com.midelor.blur.util;

class BlurWallpaperProvider$NullThrowingRunnable implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
