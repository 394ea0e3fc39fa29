/*
 * Writes bitmaps as the system wallpaper and produces blurred, screen-shaped wallpaper pieces for
 * each launcher page. getWallpaperSlice loads the current static wallpaper once, shrinks it
 * sixteen times, darkens and blurs it, and keeps the result in wallpaperBitmap. Each call then
 * crops a window shaped like the screen, whose horizontal offset follows the page index and column
 * count. Slices are cached by page index in bitmapCache, which is cleared whenever the source or
 * the column count changes, and live wallpapers or failed loads yield a bundled default image. All
 * state is static and shared by every caller.
 */
package com.midelor.util;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.midelor.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import androidx.collection.ArrayMap;


public class WallpaperUtils {
    /**
     * Blurred 1/16-scale copy of the wallpaper; once set it is reused by every later slice
     * request.
     */
    public static Bitmap wallpaperBitmap;
    public static Bitmap defaultWallpaperBitmap;
    public static boolean isWallpaperNarrow;
    /**
     * Column count used for the cached slices; 0 until the first slice is computed.
     */
    public static int lastColumnCount;
    /**
     * Maps a page index (boxed Integer) to its cropped slice; valid only for lastColumnCount and
     * the current wallpaperBitmap.
     */
    public static final ArrayMap bitmapCache = new ArrayMap(0);

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and streams it to WallpaperManager;
     * any failure is swallowed, and both streams are closed in finally.
     */
    public static void setWallpaperBitmap(WallpaperManager wm, PointF dimensions, Bitmap bitmap) {
        wm.suggestDesiredDimensions((int) dimensions.x, (int) dimensions.y);
        ByteArrayOutputStream byteArrayOutputStream = null;
        ByteArrayInputStream bais = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bitmapData = byteArrayOutputStream.toByteArray();
            bais = new ByteArrayInputStream(bitmapData);
            if (Utilities.isAndroid7OrLater) {
                // On Android 7 and later the same bytes go to the home and lock screens in two
                // calls, each with a null crop hint and backup allowed.
                wm.setStream(bais, null, true, WallpaperManager.FLAG_SYSTEM);
                // The first call read the stream to its end; rewind it for the lock screen
                bais.reset();
                wm.setStream(bais, null, true, WallpaperManager.FLAG_LOCK);
            } else {
                wm.setStream(bais);
            }
            wm.suggestDesiredDimensions((int) dimensions.x, (int) dimensions.y);
        } catch (Exception ignored) {
        } finally {
            IOUtil.closeInputStream(bais);
            IOUtil.closeOutputStream(byteArrayOutputStream);
        }
    }

    /**
     * screenCount is the page index and paddingCount the column count, where -1 means reuse the
     * last one; returns a cached or newly cropped slice, or the default image when no static
     * wallpaper can be loaded.
     */
    public static Bitmap getWallpaperSlice(Context context, int screenCount, int paddingCount) {
        int columnCount;
        Bitmap sliceBitmap;
        int minW;
        int minH;
        boolean isLandscape;
        WallpaperManager wm = WallpaperManager.getInstance(context.getApplicationContext());

        // Support live wallpaper
        if (wm.getWallpaperInfo() != null) {
            // Decoded once from resources and reused by both fallback paths.
            if (defaultWallpaperBitmap == null) {
                defaultWallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_home);
            }
            return defaultWallpaperBitmap;
        }
        // Any failure while loading leaves wallpaperBitmap unset, so the default bitmap is returned below
        loadWallpaper:
        if (wallpaperBitmap == null) {
            WallpaperManager wallpaperManger = WallpaperManager.getInstance(context);
            if (wallpaperManger != null) {
                Bitmap bitmap = null;
                Drawable wd = null;
                try {
                    wd = wallpaperManger.getDrawable();
                } catch (Exception ignore) {
                }
                // When wallpaper info is reported, its thumbnail is preferred, falling back to
                // getDrawable when no thumbnail loads.
                WallpaperInfo wi = wallpaperManger.getWallpaperInfo();
                if (wi != null) {
                    wd = wi.loadThumbnail(context.getPackageManager());
                    if (wd == null) {
                        try {
                            wd = wallpaperManger.getDrawable();
                        } catch (Exception ignore) {
                        }
                    }
                }
                // A BitmapDrawable is used directly; on Android 8 and later an
                // AdaptiveIconDrawable with non-zero intrinsic size is rendered into a new ARGB
                // bitmap; any other drawable, including null, stops the load.
                if (wd instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) wd).getBitmap();
                } else if (!Utilities.isAndroid8OrLater || !(wd instanceof AdaptiveIconDrawable) || wd.getIntrinsicWidth() == 0 || wd.getIntrinsicHeight() == 0) {
                    break loadWallpaper;
                } else {
                    bitmap = Bitmap.createBitmap(wd.getIntrinsicWidth(), wd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    wd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    wd.draw(canvas);
                }
                // A missing or recycled bitmap drops WallpaperManager's loaded copy and fetches
                // the drawable once more; only a usable BitmapDrawable lets loading go on.
                if (bitmap == null || bitmap.isRecycled()) {
                    wallpaperManger.forgetLoadedWallpaper();
                    try {
                        wd = wallpaperManger.getDrawable();
                    } catch (Exception ignore) {
                    }
                    if (wd instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) wd).getBitmap();
                        if (bitmap == null || bitmap.isRecycled()) {
                            break loadWallpaper;
                        }
                    } else {
                        break loadWallpaper;
                    }
                }
                // Below 16 pixels a side the 1/16 copy would be 0 wide or tall, for example 15 /
                // 16 = 0, and createBitmap would reject it.
                if (bitmap.getWidth() < 16 || bitmap.getHeight() < 16) {
                    break loadWallpaper;
                }
                // A wallpaper no wider than the display is marked narrow, which later disables
                // per-page scrolling.
                if (bitmap.getWidth() <= context.getResources().getDisplayMetrics().widthPixels) {
                    isWallpaperNarrow = true;
                }
                // Downscales by 16, e.g. 1440x2560 to 90x160. 536870912 is 0x20000000, a
                // translucent black wash before the blur.
                Bitmap snapshotBitmap = Bitmap.createBitmap((int) (((float) bitmap.getWidth()) / 16.0f), (int) (((float) bitmap.getHeight()) / 16.0f), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshotBitmap);
                // Scaling the canvas by 1/16 makes the whole source fit the 1/16-size target, and
                // filtering smooths the shrink.
                canvas.scale(0.0625f, 0.0625f);
                Paint paint = new Paint();
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                canvas.drawColor(536870912);
                // Stack blur with radius 4 runs on the small copy, which keeps it cheap.
                wallpaperBitmap = FastBlur.stackBlur(snapshotBitmap, 4);
                // Slices cut from an older source are stale once a new blurred copy exists.
                bitmapCache.clear();
                try {
                    // The blurred copy is kept, so WallpaperManager's full-size loaded wallpaper
                    // is released; failures are ignored.
                    wallpaperManger.forgetLoadedWallpaper();
                } catch (Exception ignored) {
                }
            }
        }
        if (wallpaperBitmap == null) {
            if (defaultWallpaperBitmap == null) {
                defaultWallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_home);
            }
            return defaultWallpaperBitmap;
        }
        // With -1 and no earlier call, lastColumnCount is 0, so paddingCount stays -1 and max
        // below turns it into 3.
        if (paddingCount == -1 && lastColumnCount != 0) {
            paddingCount = lastColumnCount;
        }
        // Column count is at least 3, e.g. 2 becomes 3 and 5 stays 5.
        int max = Math.max(3, paddingCount);
        // The cache is keyed only by page index, so a new column count discards all slices.
        if (lastColumnCount != max) {
            bitmapCache.clear();
            columnCount = max;
            sliceBitmap = null;
        } else {
            Bitmap cachedSlice = (Bitmap) bitmapCache.get(screenCount);
            columnCount = max;
            sliceBitmap = cachedSlice;
        }
        lastColumnCount = columnCount;
        // A cached slice is returned unless it has been recycled; otherwise a new one is cut.
        if (sliceBitmap != null && !sliceBitmap.isRecycled()) {
            return sliceBitmap;
        }
        Bitmap wb = wallpaperBitmap;
        int wallpaperBitmapW = 0;
        int wallpaperBitmapH = 0;
        // wb cannot be null here, since the null case already returned the default image.
        if (wb != null) {
            wallpaperBitmapW = wb.getWidth();
            wallpaperBitmapH = wallpaperBitmap.getHeight();
        }
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int displayW = displaymetrics.widthPixels;
        int displayH = displaymetrics.heightPixels;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        Resources resources = context.getResources();
        int navigateH;
        // Navigation bar height is looked up by name in framework resources; an identifier of 0
        // means the resource is absent and no height is added.
        int navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationBarHeightId > 0) {
            int showNavigationBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            boolean hasNavigationBar = showNavigationBarId > 0 ? resources.getBoolean(showNavigationBarId) : false;
            // The qemu.hw.mainkeys property overrides the framework setting when present
            try {
                String mainKeys = (String) SystemProperties.class.getMethod("get", String.class)
                        .invoke(SystemProperties.class, "qemu.hw.mainkeys");
                if ("1".equals(mainKeys)) {
                    hasNavigationBar = false;
                } else if ("0".equals(mainKeys)) {
                    hasNavigationBar = true;
                }
            } catch (Throwable ignored) {
            }
            if (hasNavigationBar) {
                navigateH = resources.getDimensionPixelSize(navigationBarHeightId);
            } else {
                navigateH = 0;
            }
        } else {
            navigateH = 0;
        }
        int windowH = displayH + navigateH;
        // Portrait width takes the window's aspect ratio at full wallpaper height, capped at
        // bitmap width; e.g. a 180x160 copy on a 1080x2340 window gives min(1080 / 2340 * 160 =
        // 73, 180) = 73.
        minW = Math.min((int) (((float) displayW) * 1.0f / windowH * ((float) wallpaperBitmapH)), wallpaperBitmapW);
        if (isLandscape) {
            // Landscape uses the display height without the bar, then derives height from that
            // width with the same ratio, each capped at the bitmap's size.
            minW = Math.min((int) (((float) displayW) * 1.0f / ((float) displayH) * ((float) wallpaperBitmapH)), wallpaperBitmapW);
            minH = Math.min((int) (((float) displayH) * 1.0f / ((float) displayW) * ((float) minW)), wallpaperBitmapH);
        } else {
            minH = wallpaperBitmapH;
        }
        try {
            // Scrolling slices need portrait, a wallpaper wider than the display, and the
            // preference, which defaults to true; otherwise a left-aligned slice at x = 0 is
            // returned without caching.
            if (!isLandscape && !isWallpaperNarrow && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_wallpaper_scrolling", true)) {
                if (columnCount >= 4) {
                    // With 4 or more columns the spare width is split into columnCount - 1 steps;
                    // e.g. (180 - 73) / 4 = 26, so page 2 starts at x = 52.
                    sliceBitmap = Bitmap.createBitmap(wallpaperBitmap, ((wallpaperBitmapW - minW) / (columnCount - 1)) * screenCount, 0, minW, minH);
                } else {
                    // With 3 columns the spare width is split into columnCount steps; e.g. (180 -
                    // 73) / 3 = 35, so page 2 starts at x = 70 and the crop ends at 143.
                    sliceBitmap = Bitmap.createBitmap(wallpaperBitmap, ((wallpaperBitmapW - minW) / columnCount) * screenCount, 0, minW, minH);
                }
                bitmapCache.put(screenCount, sliceBitmap);
                return sliceBitmap;
            }
            sliceBitmap = Bitmap.createBitmap(wallpaperBitmap, 0, 0, minW, minH);
            return sliceBitmap;
        } catch (Exception e) {
            // When createBitmap throws, for instance because the requested region falls outside
            // the bitmap, the value sliceBitmap held before that call is returned.
            return sliceBitmap;
        }
    }
}
