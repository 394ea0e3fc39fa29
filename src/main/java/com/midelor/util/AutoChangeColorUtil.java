package com.midelor.util;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.midelor.Utilities;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

import unnamed.jw3;
import unnamed.kp0;
import unnamed.lw3;
import unnamed.mw3;

public class AutoChangeColorUtil {
    /**
     * The palette is kept across calls, so when extraction throws, the previous palette is
     * returned.
     */
    public static mw3 palette;

    public static mw3 extractPalette(Context context) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (Utilities.isAtLeastOreoMr1) {
                // From 8.1 the palette is a single swatch built from the primary wallpaper color,
                // with population 5.
                WallpaperColors wallpaperColors = wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (wallpaperColors != null) {
                    Color color = wallpaperColors.getPrimaryColor();
                    List<lw3> swatches = new ArrayList<>();
                    swatches.add(new lw3(color.toArgb(), 5));
                    palette = new jw3(swatches).a();
                }
            } else {
                Drawable drawable = wallpaperManager.getDrawable();
                // A drawable that is not a BitmapDrawable throws here. The exception is caught and
                // the old palette is returned.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap == null || bitmap.isRecycled()) {
                    palette = null;
                } else {
                    jw3 builder = new jw3(bitmap);
                    builder.g.clear();
                    palette = builder.a();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return palette;
    }

    /**
     * A swatch adds its e to the dark total when its value against white is 2 or more, and to the
     * light total otherwise. A tie or an empty palette gives true.
     */
    public static boolean isLightPalette(mw3 palette) {
        int lightPopulation = 0;
        int darkPopulation = 0;
        for (Object item : DesugarCollections.unmodifiableList(palette.a)) {
            lw3 swatch = (lw3) item;
            double contrastColor = kp0.f(Color.WHITE, kp0.m(swatch.d, 255));
            int power = swatch.e;
            if (contrastColor >= 2) {
                darkPopulation += power;
            } else {
                lightPopulation += power;
            }
        }
        return !(darkPopulation > lightPopulation);
    }

}
