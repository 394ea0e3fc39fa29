package android.app.wallpaper;

/**
 * Host stand-in for tests: Robolectric 4.18.1's ShadowWallpaperManager refers to this class, which
 * the SDK 35 android-all jar lacks, so WallpaperManager.getInstance fails without it.
 */
public final class WallpaperDescription {
}
