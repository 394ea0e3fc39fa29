package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperColors;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.SchemeColorOption;

/** W4: scheme options from the home and the lock wallpaper share a budget of four seeds; no home colours change nothing. */
@RunWith(RobolectricTestRunner.class)
public class ColorOptionSourcesTest {

    @Test
    public void homeThenLockSchemesWithinTheSeedBudgetAndNothingWithoutHomeColours() {
        Context context = RuntimeEnvironment.getApplication();
        ColorOptionLoader loader = new ColorOptionLoader(context, context.getPackageName());
        WallpaperColorWrap home = new WallpaperColorWrap(
                new WallpaperColors(Color.valueOf(0xFF3366CC), Color.valueOf(0xFFCC6633), null));
        // A lock wallpaper of six colour stripes: more seeds than the budget leaves it.
        Bitmap stripes = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        int[] hues = {0xFF22AA44, 0xFFAA2288, 0xFF8888FF, 0xFFEEAA00, 0xFF00CCCC, 0xFFDD2222};
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 60; y++) {
                stripes.setPixel(x, y, hues[x / 10]);
            }
        }
        WallpaperColorWrap lock = new WallpaperColorWrap(WallpaperColors.fromBitmap(stripes));

        loader.loadWallpaperAdaptiveColors(home);
        List before = loader.colorOptions;
        ColorOptionLoader.loadOptionsResult(loader, null, lock);
        assertSame(before, loader.colorOptions);

        ColorOptionLoader.loadOptionsResult(loader, home, lock);
        List options = loader.colorOptions;
        // Home first (the wallpapers are equally new): two seeds, four styles each; the lock
        // wallpaper gets the two seeds left, none of them the default.
        assertEquals(16 + before.size(), options.size());
        for (int i = 0; i < 16; i++) {
            SchemeColorOption option = (SchemeColorOption) options.get(i);
            assertEquals(i < 8 ? "home_wallpaper" : "lock_wallpaper", option.source);
            assertEquals(i < 8 ? i / 4 + 1 : (i - 8) / 4 + 1, option.index);
        }
        assertTrue(((SchemeColorOption) options.get(0)).isDefault);
        assertFalse(((SchemeColorOption) options.get(8)).isDefault);
        assertSame(before.get(0), options.get(16));
    }
}
