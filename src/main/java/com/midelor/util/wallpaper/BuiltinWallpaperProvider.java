/*
 * Declares an empty interface with no methods in the wallpaper package.
 */
package com.midelor.util.wallpaper;

public interface BuiltinWallpaperProvider {
}
