/*
 * Lazily computes and caches a Palette for the system wallpaper, then computes and caches whether
 * text over it should be dark. getWallpaperColors tries three sources in order: the platform
 * WallpaperColors primary color, a live wallpaper's colors, and a Palette extracted from the
 * wallpaper bitmap. isDarkText weighs a Palette's swatches by their contrast against white. Both
 * methods read without locking first, then check again under the class lock, so concurrent callers
 * compute only once. A non-null result is reused by later calls.
 */
package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.palette.graphics.Palette;

import com.midelor.util.Utilities;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;

public final class WallpaperColorsCache {
    /**
     * Volatile so the double-checked getInstance hands other threads a fully constructed object.
     */
    public static volatile WallpaperColorsCache instance;
    /**
     * Null means not computed yet or nothing found. Null results are not remembered, so the next
     * call tries again.
     */
    public Palette colors = null;
    /**
     * One-slot box that stays null until isDarkText first runs. After that later calls reuse it
     * and ignore the Palette they pass.
     */
    public final Boolean[] darkTextCache = new Boolean[1];

    /**
     * The unlocked read skips locking once the instance exists. The locked re-check stops two
     * threads from both creating one.
     */
    public static WallpaperColorsCache getInstance() {
        if (instance == null) {
            synchronized (WallpaperColorsCache.class) {
                if (instance == null) {
                    instance = new WallpaperColorsCache();
                }
            }
        }
        return instance;
    }

    public final Palette getWallpaperColors(Context context) {
        Palette cached = colors;
        if (cached != null) {
            return cached;
        }
        // Check again under the lock, because another thread may have filled colors between the
        // first read and taking the lock.
        synchronized (WallpaperColorsCache.class) {
            Palette current = colors;
            if (current != null) {
                return current;
            }
            WallpaperManager instance = WallpaperManager.getInstance(context);
            if (Utilities.isAndroid13OrLater) {
                // Flag 1 is WallpaperManager.FLAG_SYSTEM. A Palette from this path holds a single
                // swatch: the primary color.
                WallpaperColors wallpaperColors = instance.getWallpaperColors(1);
                if (wallpaperColors != null && wallpaperColors.getPrimaryColor() != null) {
                    ArrayList<Palette.Swatch> arrayList = new ArrayList<>();
                    arrayList.add(new Palette.Swatch(wallpaperColors.getPrimaryColor().toArgb(), 5));
                    colors = Palette.from(arrayList);
                }
            }
            // Reached when the first branch was skipped or gave no primary color.
            if (colors == null) {
                try {
                    if (instance.getWallpaperInfo() != null) {
                        // A live wallpaper is set: colors are cached and returned by this call.
                        if (Utilities.isAndroid8_1OrLater) {
                            WallpaperColors wallpaperColors2 = instance.getWallpaperColors(1);
                            if (wallpaperColors2 != null && wallpaperColors2.getPrimaryColor() != null) {
                                ArrayList<Palette.Swatch> arrayList2 = new ArrayList<>();
                                arrayList2.add(new Palette.Swatch(wallpaperColors2.getPrimaryColor().toArgb(), 5));
                                colors = Palette.from(arrayList2);
                            }
                        } else {
                            colors = null;
                        }
                        // This call answers with the colors just stored, or null when none were.
                        return colors;
                    }
                } catch (Exception unused2) {
                    // Any failure while reading the live wallpaper gives null for this call.
                    // Nothing is cached, so a later call retries.
                    colors = null;
                    return null;
                }
                // The bitmap route runs only below API 28. On API 23 to 27 it also needs
                // READ_EXTERNAL_STORAGE granted at runtime; below 23 no runtime check is made.
                // Otherwise colors stays null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
                    Bitmap bitmap = null;
                    try {
                        if (instance.getWallpaperInfo() == null) {
                            // Drops the manager's cached drawable so that getDrawable loads the
                            // current wallpaper.
                            instance.forgetLoadedWallpaper();
                            Drawable drawable = instance.getDrawable();
                            if (drawable != null) {
                                // A drawable that is not a BitmapDrawable throws here. The empty
                                // catch swallows it and bitmap stays null.
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            }
                        }
                    } catch (Exception unused) {
                    }
                    // A recycled bitmap can't be read, so it is handled like a missing one.
                    if (bitmap == null || bitmap.isRecycled()) {
                        colors = null;
                    } else {
                        Palette.Builder extractor = Palette.from(bitmap);
                        // Removes Palette's default filter, which would drop near-black and
                        // near-white colors, so every part of the wallpaper is counted.
                        extractor.clearFilters();
                        colors = extractor.generate();
                    }
                } else {
                    colors = null;
                }
            }
            return colors;
        }
    }

    public final boolean isDarkText(Palette info) {
        Boolean bool = darkTextCache[0];
        if (bool != null) {
            return bool;
        }
        synchronized (WallpaperColorsCache.class) {
            Boolean bool2 = darkTextCache[0];
            if (bool2 != null) {
                return bool2;
            }
            // A null palette is treated as light text, and that false is cached.
            if (info == null) {
                darkTextCache[0] = Boolean.FALSE;
            } else {
                int darkPopulation = 0;
                int lightPopulation = 0;
                Iterator it2 = Collections.unmodifiableList(info.getSwatches()).iterator();
                while (it2.hasNext()) {
                    Palette.Swatch entry = (Palette.Swatch) it2.next();
                    // Colors with at least 2:1 contrast against white (-1) add their weight to
                    // darkPopulation; the rest go to lightPopulation.
                    if (ColorMath.contrast(-1, ColorMath.withAlpha(entry.getRgb(), 255)) >= 2.0d) {
                        darkPopulation += entry.getPopulation();
                        Integer.toHexString(-1);
                    } else {
                        lightPopulation += entry.getPopulation();
                        Integer.toHexString(-1);
                    }
                }
                // Dark text unless darkPopulation is strictly larger; e.g. 3 against 5 or 5 against
                // 5 both give true.
                darkTextCache[0] = !(darkPopulation > lightPopulation);
            }
        }
        return darkTextCache[0];
    }
}
