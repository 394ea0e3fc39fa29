/*
 * Resolves the light-mode primary color of the system wallpaper and returns an int color in every
 * case. The sources are tried in this order: the in-memory cache, the JSON cache in
 * SharedPreferences (both valid for one hour), a persisted hex value that is used only while the
 * wallpaper is reported unchanged, the WallpaperColors API, extraction from the wallpaper bitmap,
 * and finally FallbackColors. A color found through the API or extraction is written back to the
 * hour cache and to the persisted hex store. A color found through the persisted store refreshes
 * only the hour cache.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.midelor.util.Utilities;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Provides the primary color of the system wallpaper.
 *
 * <p>Looks the color up in the in-memory and SharedPreferences caches first, then asks the
 * wallpaper colors API, then extracts it from the wallpaper bitmap, and finally falls back
 * to a default color.
 */
public abstract class WallpaperColorProvider {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single-thread executor runs submitted tasks one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // SharedPreferences name of the persisted color cache
    private static final String PERSISTED_CACHE_KEY = "wallpaper_color_cache_v2";

    /**
     * Get the light-mode primary color of the system wallpaper synchronously.
     *
     * @param context context used for the caches and the wallpaper
     * @return Wallpaper primary color (cached, extracted or fallback)
     */
    public static int getWallpaperPrimaryColor(Context context) {
        // The shared logger's tag is set again before each message because the API failure path
        // switches it to "WallpaperLoader".
        Logger logger = BooleanUtils.logger;
        logger.setTag("WallpaperColorProvider");
        logger.debug("getWallpaperPrimaryColor: which=" +
                ("system") + ", isDarkMode=false");

        // Check the in-memory cache first, then the JSON cache in SharedPreferences
        String cacheKey = "system".concat("_light");
        LinkedHashMap memoryCache = WallpaperColorCache.memoryCache;
        ColorCacheEntry entry = (ColorCacheEntry) memoryCache.get(cacheKey);
        WallpaperColors colors = null;
        Number cachedColor = null;
        // An entry counts only if it is at most 3600000 ms, one hour, old.
        if (entry != null && System.currentTimeMillis() - entry.timestamp <= 3600000L) {
            cachedColor = entry.color;
        } else {
            // The JSON in "cache_data" maps cache keys to objects holding color, timestamp and
            // isDarkMode.
            SharedPreferences cachePrefs = context.getSharedPreferences("wallpaper_color_cache", 0);
            String cacheData = cachePrefs.getString("cache_data", null);
            if (cacheData != null) {
                try {
                    JSONObject cacheJson = new JSONObject(cacheData);
                    if (cacheJson.has(cacheKey)) {
                        JSONObject item = cacheJson.getJSONObject(cacheKey);
                        int color = item.getInt("color");
                        long timestamp = item.getLong("timestamp");
                        boolean isDarkMode = item.getBoolean("isDarkMode");
                        ColorCacheEntry loaded = new ColorCacheEntry(timestamp, color, isDarkMode);
                        // A stale or dark-mode entry is ignored, e.g. a two-hour-old timestamp
                        // leaves cachedColor null and the lookup moves on.
                        if (System.currentTimeMillis() - timestamp <= 3600000L && !isDarkMode) {
                            memoryCache.put(cacheKey, loaded);
                            cachedColor = color;
                        }
                    }
                } catch (Exception e) {
                    // Any parse or field error clears the cache, so one bad entry cannot keep
                    // failing on later calls.
                    WallpaperColorCache.clearCache(context);
                    cachedColor = null;
                }
            }
        }

        if (cachedColor != null) {
            int color = cachedColor.intValue();
            logger.setTag("WallpaperColorProvider");
            logger.debug(StringConcat.concat("getWallpaperPrimaryColor: cache hit, color=", Integer.toHexString(color)));
            return color;
        }

        try {
            // The persisted hex value is trusted only while WallpaperState.isChanged reports
            // false; after a change, the API or extraction supplies a fresh color.
            if (!WallpaperState.isChanged(context)) {
                String persisted = context.getSharedPreferences(PERSISTED_CACHE_KEY, 0)
                        .getString("color_".concat("system".concat("_light")), null);
                Integer persistedColor = null;
                if (persisted != null) {
                    try {
                        NumberParsing.checkRadix(16);
                        // Parsed as long so that opaque colors (ffxxxxxx) do not overflow
                        persistedColor = (int) Long.parseLong(persisted, 16);
                    } catch (Exception e) {
                        // Text that does not parse as hex is ignored, and the lookup falls through
                        // to the API.
                        persistedColor = null;
                    }
                }
                if (persistedColor != null) {
                    int color = persistedColor.intValue();
                    logger.setTag("WallpaperColorProvider");
                    logger.debug("getWallpaperPrimaryColor: persisted cache hit");
                    // Refills the hour cache so that the next call stops at the cache stage.
                    WallpaperColorCache.putColor(context, color, "system");
                    return color;
                }
            }

            // The API path needs the supportsWallpaperColors flag and SDK 29 or later; otherwise
            // colors stays null and the bitmap is used.
            if (Utilities.supportsWallpaperColors) {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 29) {
                    try {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                        if (sdk >= 31) {
                            colors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                        } else {
                            colors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                        }
                    } catch (Exception e) {
                        logger.setTag("WallpaperLoader");
                        logger.error(e, "getSystemWallpaperColors failed");
                    }
                }
                if (colors != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    int color;
                    if (sdkInt >= 31) {
                        Color primaryColor = colors.getPrimaryColor();
                        color = primaryColor.toArgb();
                    } else if (sdkInt >= 27) {
                        Color primaryColor = colors.getPrimaryColor();
                        color = primaryColor.toArgb();
                    } else {
                        color = FallbackColors.getFallbackColor();
                    }
                    logger.setTag("WallpaperColorProvider");
                    logger.debug("getWallpaperPrimaryColor: system API color=" + Integer.toHexString(color));
                    // toHexString writes the unsigned form, e.g. 0xff336699 is stored as
                    // "ff336699" and read back later through Long.parseLong.
                    WallpaperColorCache.putColor(context, color, "system");
                    SharedPreferences persistedPrefs = context.getSharedPreferences(PERSISTED_CACHE_KEY, 0);
                    String persistedKey = "color_".concat("system".concat("_light"));
                    persistedPrefs.edit().putString(persistedKey, Integer.toHexString(color)).apply();
                    return color;
                }
            }

            // Extract the color from the wallpaper bitmap
            Bitmap bitmap = WallpaperLoader.loadBitmap(context);
            // A missing or already recycled bitmap skips extraction and goes to the fallback.
            if (bitmap != null && !bitmap.isRecycled()) {
                logger.setTag("WallpaperColorProvider");
                logger.debug("getWallpaperPrimaryColor: bitmap loaded, extracting colors...");
                ExtractedColors extracted = WallpaperUtils.extractColors(bitmap);
                // The bitmap is recycled right after extraction, and only the extracted ints are
                // used after this point.
                bitmap.recycle();
                int color = extracted.primaryColor;
                // A primary color of 0 or -1 is treated as no result, is not cached, and leads to
                // the fallback.
                if (color != 0 && color != -1) {
                    WallpaperColorCache.putColor(context, color, "system");
                    int extractedColor = extracted.primaryColor;
                    SharedPreferences persistedPrefs = context.getSharedPreferences(PERSISTED_CACHE_KEY, 0);
                    String persistedKey = "color_".concat("system".concat("_light"));
                    persistedPrefs.edit().putString(persistedKey, Integer.toHexString(extractedColor)).apply();
                    logger.setTag("WallpaperColorProvider");
                    logger.debug("getWallpaperPrimaryColor: extracted, color=" + Integer.toHexString(extracted.primaryColor));
                    return extracted.primaryColor;
                }
            }
        } catch (Exception e) {
            // Any exception from the persisted, API or extraction steps is logged as a warning,
            // and the fallback is used instead of an error.
            logger.setTag("WallpaperColorProvider");
            logger.warn(e, "getWallpaperPrimaryColor: fail");
        }

        int fallback = FallbackColors.getFallbackColor();
        logger.setTag("WallpaperColorProvider");
        logger.info(StringConcat.concat("getWallpaperPrimaryColor: using fallback, color=", Integer.toHexString(fallback)));
        return fallback;
    }
}
