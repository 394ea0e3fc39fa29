/*
 * Runnable whose run method does nothing, usable as a no-op task.
 */
package com.midelor.blur.util;

class BlurWallpaperProvider$EmptyRunnable implements Runnable {

    @Override
    public final void run() {}
}
