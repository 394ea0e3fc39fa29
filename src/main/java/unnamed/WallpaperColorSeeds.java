package unnamed;

import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.color.utilities.Score;

import java.util.ArrayList;
import java.util.List;

/** Seed colours of a wallpaper, best first (Material's scoring of its colour populations). */
public final class WallpaperColorSeeds {
    public static List<Integer> extractSeeds(WallpaperColorWrap colors) {
        int total = 0;
        for (int population : colors.allColors.values()) {
            total += population;
        }
        if (total > 0) {
            return Score.score(colors.allColors);
        }
        // Colours given without populations (as the main colours): take them in order.
        List<Integer> seeds = new ArrayList<>();
        for (int color : new int[]{colors.getPrimaryColor(), colors.getSecondaryColor(), colors.getTertiaryColor()}) {
            if (color != 0) {
                seeds.add(color);
            }
        }
        if (seeds.isEmpty()) {
            seeds.add(-14979341);
        }
        return seeds;
    }
}
