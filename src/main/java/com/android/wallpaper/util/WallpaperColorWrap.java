package com.android.wallpaper.util;

import android.app.WallpaperColors;
import android.graphics.Color;

import java.util.Map;

/** The colours of a wallpaper (android.app.WallpaperColors) as the colour options use them; 0 is an absent colour. */
public final class WallpaperColorWrap {
    /** Every colour found in the wallpaper with its population. */
    public final Map<Integer, Integer> allColors;
    private final int primaryColor, secondaryColor, tertiaryColor;

    public WallpaperColorWrap(WallpaperColors colors) {
        this.allColors = colors.getAllColors();
        this.primaryColor = argb(colors.getPrimaryColor());
        this.secondaryColor = argb(colors.getSecondaryColor());
        this.tertiaryColor = argb(colors.getTertiaryColor());
    }

    private static int argb(Color color) {
        return color == null ? 0 : color.toArgb();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getTertiaryColor() {
        return tertiaryColor;
    }
}
