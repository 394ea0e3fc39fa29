/*
 * Runs ColorOptionLoader against a wallpaper with two colours and checks the list it builds in
 * colorOptions. First come the adaptive options from loadWallpaperAdaptiveColors. Then
 * loadOptionsResult puts scheme options in front of them. A second loadOptionsResult call checks
 * that the scheme options are replaced, not added again.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperColors;
import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.android.wallpaper.util.WallpaperColorWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ColorSchemeType;
import unnamed.SchemeColorOption;

@RunWith(RobolectricTestRunner.class)
public class ColorOptionLoaderTest {

    @Test
    public void buildsReadableAdaptiveOptionsAndSchemeOptionsFromTheWallpaperColours() {
        Context context = RuntimeEnvironment.getApplication();
        // Two seeds: primary 3366CC and secondary CC6633, with no tertiary colour.
        WallpaperColorWrap colors = new WallpaperColorWrap(
                new WallpaperColors(Color.valueOf(0xFF3366CC), Color.valueOf(0xFFCC6633), null));
        ColorOptionLoader loader = new ColorOptionLoader(context, context.getPackageName());

        loader.loadWallpaperAdaptiveColors(colors);
        // 14 adaptive options with the user's custom option in second place.
        assertEquals(15, loader.colorOptions.size());
        assertEquals("Custom", ((ColorCustomOption) loader.colorOptions.get(1)).name);
        ColorCustomOption first = (ColorCustomOption) loader.colorOptions.get(0);
        assertEquals("WallpaperAdaptive", first.tag);
        assertEquals("interval_icon_pack_1", first.iconpack_name);
        int background = first.getBackgroundColors().get(0).colors[0];
        // The first option's first foreground and background colours must reach a contrast ratio
        // of at least 4.2 to one.
        assertTrue(ColorUtils.calculateContrast(first.getForegroundColors().get(0).colors[0], background) >= 4.2);

        // Wallpaper-seeded schemes go first (two seeds, four styles each); earlier options stay after them.
        ColorOptionLoader.loadOptionsResult(loader, colors, null);
        List options = loader.colorOptions;
        assertEquals(8 + 15, options.size());
        // With four styles per seed, positions 0 to 3 belong to the first seed and 4 to 7 to the
        // second. Position 4 is therefore the second seed's first style, so its index is 2 and its
        // accent is the secondary colour CC6633.
        SchemeColorOption scheme = (SchemeColorOption) options.get(4);
        assertEquals(ColorSchemeType.TONAL_SPOT, scheme.style);
        assertEquals(2, scheme.index);
        assertEquals("home_wallpaper", scheme.source);
        assertEquals("CC6633", scheme.overlays.get("android.theme.customization.accent_color"));
        assertEquals(12, scheme.mLightColorScheme.accent1.size());
        // Position 8 is where the older list begins, and its first entry was the adaptive
        // ColorCustomOption.
        assertTrue(options.get(8) instanceof ColorCustomOption);

        // Loading again replaces the scheme options instead of stacking them.
        ColorOptionLoader.loadOptionsResult(loader, colors, null);
        assertEquals(8 + 15, loader.colorOptions.size());
    }
}
