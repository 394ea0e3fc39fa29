package com.midelor.util.wallpaper;

import android.app.Application;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.os.Build;
import android.util.LruCache;

import com.calvofen.launcher.wallpaperrecommendation.NuBuiltinWallpaperProvider;

import java.lang.reflect.Method;

import unnamed.CoroutineBuilders;
import unnamed.Logger;
import unnamed.LoggerHolder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

/**
 * Wallpaper color extractor.
 *
 * Extraction behavior:
 * - If a built-in wallpaper provider is set and picPreURL lists built-in
 *   wallpapers, the color is taken from the built-in wallpaper bitmap.
 * - Skips dynamic and parallax wallpapers.
 * - On API 27+: uses WallpaperColors to extract the primary color.
 * - Below API 27: extracts from the wallpaper bitmap as a fallback.
 * - Bitmap extraction prefers the dominant swatch; if missing, falls back to
 *   the first swatch, and then to gray.
 * - On failure, it returns WallpaperColorInfo.Skipped.
 *
 * Cache rules:
 * - System wallpaper results are cached by wallpaperId.
 * - For system wallpaper id -1, the result is not cached.
 * - If picPreURL has built-in wallpapers, Success is cached by the builtin-key
 *   hash. Later changes that reuse the same value can skip re-extraction.
 *
 * Cache:
 * - System static wallpaper changes by wallpaperId, so the last 5 entries are
 *   kept in a memory cache.
 * - Built-in wallpapers change by key, so the last successful result is retained.
 * - Cache is in-memory only and disappears when the process restarts.
 */
public final class WallpaperColorExtractor {
    static final String TAG = "WallpColorEx";
    private static final int COLOR_CACHE_MAX = 5;
    /**
     * Keyed by wallpaperId and holding at most 5 entries; the least recently used entry is evicted
     * first. Id -1 is never stored or looked up.
     */
    public static final LruCache<Integer, WallpaperColorInfo> colorCache =
            new LruCache<>(COLOR_CACHE_MAX);
    /**
     * This field and cachedBuiltinKey form one pair. Only a Success is ever stored, and a hit
     * needs the key to match first.
     */
    public static volatile WallpaperColorInfo.Success cachedBuiltinInfo;
    public static volatile String cachedBuiltinKey;
    /**
     * While this is null the built-in path is skipped entirely, even if picPreURL holds entries.
     */
    public static volatile NuBuiltinWallpaperProvider builtinWallpaperProvider;

    public static void setBuiltinWallpaperProvider(NuBuiltinWallpaperProvider provider) {
        builtinWallpaperProvider = provider;
    }

    /**
     * Returns null below API 27, when the system reports no colors, or on any exception. The
     * caller turns null into Skipped("Extraction failed").
     */
    public static final WallpaperColorInfo.Success extractApi27Plus(Application application, int wallpaperId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) return null;
        try {
            WallpaperManager wm = WallpaperManager.getInstance(application);
            // FLAG_SYSTEM reads the home screen wallpaper only, never the lock screen one.
            WallpaperColors colors = wm.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            if (colors != null) {
                return toColorInfo(colors, wallpaperId);
            }
            return null;
        } catch (Exception e) {
            Logger logger = LoggerHolder.logger;
            logger.tag(TAG);
            logger.error(e, "extractApi27Plus: failed");
            return null;
        }
    }

    /**
     * Returns -1 below API 24 or on any failure. The caller treats -1 as "do not cache".
     */
    public static final int getWallpaperId(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return -1;
        try {
            return WallpaperManager.getInstance(application).getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        } catch (Exception ignored) {
            return -1;
        }
    }

    public static WallpaperColorInfo.Success toColorInfo(WallpaperColors colors, int wallpaperId) {
        // getColorHints is public from API 31. Earlier versions go through reflection, which
        // yields 0 on failure.
        int colorHints = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? colors.getColorHints()
                : getColorHints(colors);
        int pureHeroColor = colors.getPrimaryColor().toArgb();
        return new WallpaperColorInfo.Success(pureHeroColor, colorHints, wallpaperId, System.currentTimeMillis());
    }

    // getColorHints() is not public before API 31, so it is called reflectively.
    private static int getColorHints(WallpaperColors colors) {
        try {
            Method getHintsMethod = colors.getClass().getDeclaredMethod("getColorHints");
            getHintsMethod.setAccessible(true);
            int hints = (int) getHintsMethod.invoke(colors);
            Logger logger = LoggerHolder.logger;
            logger.tag(TAG);
            logger.warn("getColorHintsFromWallpaperColors: reflective path hints=%s", hints);
            return hints;
        } catch (Exception e) {
            Logger logger = LoggerHolder.logger;
            logger.tag(TAG);
            logger.warn(e, "getColorHintsFromWallpaperColors: reflective failed -> 0");
            return 0x0;
        }
    }

    /**
     * Runs the extraction on the IO dispatcher. The continuation always receives a
     * WallpaperColorInfo, because the block maps a null result to Skipped.
     */
    public static Object extractColor(final Application application, final Continuation continuation) {
        return CoroutineBuilders.withContext(
                Dispatchers.getIO(),
                new WallpaperColorExtractor$ExtractColorLambda(application, null),
                continuation);
    }
}
