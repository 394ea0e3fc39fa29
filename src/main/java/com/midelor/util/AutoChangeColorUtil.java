/*
 * Derives a Palette from the system wallpaper and judges whether its colors are mostly light.
 * extractPalette stores its result in the static palette field and returns that field. When no new
 * palette is built, because the wallpaper colors are null or an exception is thrown, the previous
 * value comes back. isLightPalette weighs each swatch of the given palette by its population.
 */
package com.midelor.util;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.midelor.Utilities;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

public class AutoChangeColorUtil {
    public static Palette palette;

    public static Palette extractPalette(Context context) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (Utilities.ATLEAST_OREO_MR1) {
                WallpaperColors wallpaperColors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (wallpaperColors != null) {
                    Color color = wallpaperColors.getPrimaryColor();
                    List<Palette.Swatch> swatches = new ArrayList<>();
                    // On this path the palette holds a single swatch: the wallpaper's primary
                    // color with a population of 5.
                    swatches.add(new Palette.Swatch(color.toArgb(), 5));
                    palette = new Palette.Builder(swatches).generate();
                }
            } else {
                Drawable drawable = wallpaperManager.getDrawable();
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap == null || bitmap.isRecycled()) {
                    palette = null;
                } else {
                    Palette.Builder builder = new Palette.Builder(bitmap);
                    // Clearing the builder's default filters keeps near-black and near-white
                    // colors eligible as swatches.
                    builder.clearFilters();
                    palette = builder.generate();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return palette;
    }

    public static boolean isLightPalette(Palette palette) {
        int lightPopulation = 0;
        int darkPopulation = 0;
        for (Object item : Collections.unmodifiableList(palette.getSwatches())) {
            Palette.Swatch swatch = (Palette.Swatch) item;
            double contrastColor = ColorUtils.calculateContrast(Color.WHITE, ColorUtils.setAlphaComponent(swatch.getRgb(), 255));
            int power = swatch.getPopulation();
            // Alpha is forced to 255 before the contrast test; a contrast ratio of 2 or more
            // against white puts the swatch's population on the dark side.
            if (contrastColor >= 2) {
                darkPopulation += power;
            } else {
                lightPopulation += power;
            }
        }
        // Ties count as light, including an empty swatch list (0 against 0); dark populations of 5
        // against light populations of 3 give false.
        return !(darkPopulation > lightPopulation);
    }

}
