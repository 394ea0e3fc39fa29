/*
 * Computes the current wallpaper's primary color as a WallpaperColorInfo, run on the IO dispatcher
 * by WallpaperColorExtractor.extractColor. When a built-in wallpaper provider is set and the
 * picPreURL list is non-empty, the color comes from the provider's bitmap and is cached under a
 * hash of that list, and the method returns without consulting the system wallpaper. Otherwise it
 * checks the per-id LRU cache and skips live wallpapers. It then reads WallpaperColors on API 27+,
 * or samples the wallpaper bitmap with Palette below that. Successes with a known id go into the
 * shared static cache, and anything else ends as Skipped.
 */
package com.midelor.util.wallpaper;

import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;

import com.calvofen.launcher.wallpaperrecommendation.NuBuiltinWallpaperProvider;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtilsKt;
import androidx.palette.graphics.Palette;
import unnamed.FocusUtils;
import unnamed.Logger;
import unnamed.LoggerHolder;
import kotlin.ResultKt;
import unnamed.StringSearch;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(m = "invokeSuspend", c = "com.midelor.util.wallpaper.WallpaperColorExtractor$ExtractColorLambda", f = "WallpaperColorExtractor.kt", l = {}, v = 1)
final class WallpaperColorExtractor$ExtractColorLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Context for the WallpaperManager and default SharedPreferences lookups, carried into every
    // instance that create builds.
    public final Application application;

    public WallpaperColorExtractor$ExtractColorLambda(Application application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each coroutine start gets a fresh instance bound to the same Application; the incoming
        // value is ignored because the body takes no arguments.
        return new WallpaperColorExtractor$ExtractColorLambda(this.application, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperColorExtractor$ExtractColorLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean isDynamic;
        // Rethrows if resumed with a failed Result; the body has no suspension point, so the whole
        // extraction runs to completion in this one call.
        ResultKt.throwOnFailure(result);
        // Holds -1 below API 24 or when the id query throws, and that value disables both the
        // per-id cache lookup and the cache put below.
        final int wallpaperId = WallpaperColorExtractor.getWallpaperId(this.application);
        Logger logger = LoggerHolder.logger;
        logger.tag(WallpaperColorExtractor.TAG);
        // forceRefresh is logged as a constant false.
        logger.debug("extractColor: start wallpaperId=%s forceRefresh=%s sdk=%s", new Integer(wallpaperId), false, new Integer(Build.VERSION.SDK_INT));
        NuBuiltinWallpaperProvider provider = WallpaperColorExtractor.builtinWallpaperProvider;
        if (provider != null) {
            String str_hash = null;
            WallpaperColorInfo builtinInfo = null;
            // Gray when no swatch is found.
            int builtinColor = 0xFF888888;
            // The built-in path is taken only when a provider is set and the stored picPreURL_size
            // is positive; otherwise control falls through to the system wallpaper path.
            if (PreferenceManager.getDefaultSharedPreferences(this.application).getInt("picPreURL_size", 0) > 0) {
                Application application = this.application;
                ArrayList arrayList = new ArrayList();
                FocusUtils.loadStringList(arrayList, PreferenceManager.getDefaultSharedPreferences(application), "picPreURL");
                ArrayList arrayList_key = CollectionUtilsKt.toArrayList(arrayList);
                if (!arrayList_key.isEmpty()) {
                    // The key is the decimal String.hashCode of the entries joined with a bar:
                    // ["a","b"] gives "a|b" and the key "97159", and different lists with equal
                    // hashes map to the same key.
                    String str = CollectionUtilsKt.joinToString(arrayList_key, "|", null, null, 0, null, 62);
                    str_hash = String.valueOf(str.hashCode());
                }
                // If the list loaded empty, str_hash stays null, so the cache is neither read nor
                // written and the bitmap is sampled on every call.
                if (str_hash != null && str_hash.equals(WallpaperColorExtractor.cachedBuiltinKey)) {
                    WallpaperColorInfo.Success cachedInfo = WallpaperColorExtractor.cachedBuiltinInfo;
                    if (cachedInfo != null) {
                        logger.tag(WallpaperColorExtractor.TAG);
                        logger.debug("extractFromBuiltinWallpaper: cache hit key=%s", str_hash);
                        return cachedInfo;
                    }
                }
                Bitmap bitmap = provider.getBuiltinWallpaperBitmap(application);
                // A null or recycled bitmap yields Skipped, which is returned as is, with no
                // fallback to the system wallpaper.
                if (bitmap == null || bitmap.isRecycled()) {
                    logger.tag(WallpaperColorExtractor.TAG);
                    logger.warn("extractFromBuiltinWallpaper: bitmap unavailable key=%s", str_hash);
                    builtinInfo = new WallpaperColorInfo.Skipped("Builtin wallpaper bitmap unavailable");
                } else {
                    Palette.Builder extractor = new Palette.Builder(bitmap);
                    // Removing Palette's default filters lets near-black and near-white regions
                    // count, so a mostly dark or light wallpaper still produces a swatch.
                    extractor.clearFilters();
                    Palette wallpaperColorsInfoBuild = extractor.generate();
                    // The dominant swatch is tried first, then the first generated swatch, and the
                    // gray default stays only when both are absent.
                    Palette.Swatch entry = wallpaperColorsInfoBuild.getDominantSwatch();
                    if (entry == null) {
                        List<Palette.Swatch> list = wallpaperColorsInfoBuild.getSwatches();
                        entry = (Palette.Swatch) CollectionUtilsKt.firstOrNull(list);
                    }
                    if (entry != null) {
                        builtinColor = entry.getRgb();
                    }
                    logger.tag(WallpaperColorExtractor.TAG);
                    logger.debug("extractFromBuiltinBitmap: primary=0x%08x key=%s", builtinColor, str_hash);
                    // Color hints are 0 and the wallpaper id is -1 here, since the color comes
                    // from a built-in bitmap rather than from system WallpaperColors.
                    builtinInfo = new WallpaperColorInfo.Success(builtinColor, 0, -1, System.currentTimeMillis());
                }
                // Only a Success with a key is cached, so an unavailable bitmap is retried on the
                // next call.
                if ((builtinInfo instanceof WallpaperColorInfo.Success) && str_hash != null) {
                    WallpaperColorExtractor.cachedBuiltinKey = str_hash;
                    WallpaperColorExtractor.cachedBuiltinInfo = (WallpaperColorInfo.Success) builtinInfo;
                }
                return builtinInfo;
            }
        }
        boolean isParallax = false;
        if (wallpaperId != -1) {
            // Only Success values are ever put, so a hit returns the earlier color for this id
            // without re-checking for a live wallpaper.
            WallpaperColorInfo cachedInfo = WallpaperColorExtractor.colorCache.get(new Integer(wallpaperId));
            if (cachedInfo != null) {
                logger.tag(WallpaperColorExtractor.TAG);
                logger.debug("extractColor: cache hit wallpaperId=%s", new Integer(wallpaperId));
                return cachedInfo;
            }
        }
        // WallpaperManager.getWallpaperInfo is non-null only for a live wallpaper, so a live
        // wallpaper with a component is skipped; an exception is treated as a static wallpaper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WallpaperManager wm = WallpaperManager.getInstance(this.application);
                WallpaperInfo wallpaperInfo = wm.getWallpaperInfo();
                if (wallpaperInfo != null) {
                    isDynamic = wallpaperInfo.getComponent() != null;
                } else {
                    isDynamic = false;
                }
            } catch (Exception unused) {
                isDynamic = false;
            }
            if (isDynamic) {
                logger.tag(WallpaperColorExtractor.TAG);
                logger.warn("extractColor: skip (dynamic wallpaper)");
                return new WallpaperColorInfo.Skipped("Dynamic wallpaper detected");
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WallpaperManager wm2 = WallpaperManager.getInstance(this.application);
                WallpaperInfo wallpaperInfo2 = wm2.getWallpaperInfo();
                if (wallpaperInfo2 != null) {
                    ComponentName component = wallpaperInfo2.getComponent();
                    String className = component != null ? component.getClassName() : null;
                    if (className == null) {
                        className = "";
                    }
                    if (StringSearch.contains(className, "PreviewGLSurfaceView", false) ||
                            StringSearch.contains(className, "LiveWallpaperRender", false) ||
                            StringSearch.contains(className, "ParallaxWallpaper", false)) {
                        isParallax = true;
                    }
                }
            } catch (Exception unused2) {
            }
            if (isParallax) {
                logger.tag(WallpaperColorExtractor.TAG);
                logger.warn("extractColor: skip (parallax wallpaper)");
                return new WallpaperColorInfo.Skipped("Parallax wallpaper detected");
            }
        }
        WallpaperColorInfo colorInfo = null;
        // extractApi27Plus returns null when getWallpaperColors returns null or throws, which ends
        // as Skipped("Extraction failed") below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            colorInfo = WallpaperColorExtractor.extractApi27Plus(this.application, wallpaperId);
        } else {
            try {
                // Below API 27 the system drawable is sampled directly; any exception from
                // getDrawable or Palette is logged and leaves colorInfo null.
                Drawable drawable = WallpaperManager.getInstance(this.application).getDrawable();
                if (drawable != null) {
                    // A non-bitmap drawable, or a null or recycled bitmap, leaves colorInfo null,
                    // which ends as Skipped("Extraction failed").
                    if (!(drawable instanceof BitmapDrawable)) {
                        drawable = null;
                    }
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable != null) {
                        Bitmap bitmap2 = bitmapDrawable.getBitmap();
                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                            Palette.Builder extractor2 = new Palette.Builder(bitmap2);
                            extractor2.clearFilters();
                            Palette finalInfo = extractor2.generate();
                            Palette.Swatch entry2 = finalInfo.getDominantSwatch();
                            if (entry2 == null) {
                                List<Palette.Swatch> list2 = finalInfo.getSwatches();
                                entry2 = (Palette.Swatch) CollectionUtilsKt.firstOrNull(list2);
                            }
                            // This uses the same swatch order as the built-in path, and colorHints
                            // stay 0 because no WallpaperColors exist here.
                            int primaryColor = entry2 != null ? entry2.getRgb() : 0xFF888888;
                            logger.tag(WallpaperColorExtractor.TAG);
                            logger.debug("extractLegacy: primary=0x%08x (dominantSwatch=%s) colorHints=0", primaryColor, entry2 != null);
                            colorInfo = new WallpaperColorInfo.Success(primaryColor, 0, wallpaperId, System.currentTimeMillis());
                        }
                    }
                }
            } catch (Exception e) {
                logger.tag(WallpaperColorExtractor.TAG);
                logger.error(e, "extractLegacy: failed");
            }
        }
        // Skipped and null results are never cached, so a failed extraction is attempted again on
        // the next call; the LRU keeps the last five ids.
        if (colorInfo instanceof WallpaperColorInfo.Success && wallpaperId != -1) {
            WallpaperColorExtractor.colorCache.put(new Integer(wallpaperId), colorInfo);
            logger.tag(WallpaperColorExtractor.TAG);
            logger.debug("extractColor: cache put wallpaperId=%s", new Integer(wallpaperId));
        }
        logger.tag(WallpaperColorExtractor.TAG);
        logger.debug("extractColor: done result=%s", colorInfo);
        // Null reaches here from a failed API 27+ read, or from legacy sampling that found no
        // usable bitmap.
        if (colorInfo == null) {
            return new WallpaperColorInfo.Skipped("Extraction failed");
        }
        return colorInfo;
    }
}
