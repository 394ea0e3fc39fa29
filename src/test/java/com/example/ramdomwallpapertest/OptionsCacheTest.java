/*
 * Saves a creator's options and palette under a key and reads them back, both through the static
 * loadColors and through the constructor that takes the same key. The saved data lives in
 * options_cache/<key>.json under the external cache directory. A truncated file there yields no
 * colours, and the constructor falls back to fresh options. A second test checks that
 * PathsOptions.mutate keeps colour count, layers and paths unchanged.
 */
package com.example.ramdomwallpapertest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.ramdomwallpapertest.Options.PathsOptions;
import com.example.ramdomwallpapertest.Options.TunnelOptions;
import com.example.ramdomwallpapertest.bitmapCreator.PathsBitmapCreator;
import com.example.ramdomwallpapertest.bitmapCreator.TunnelBitmapCreator;
import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W1: a saved generator wallpaper keeps its shape options and palette; a damaged save is ignored. */
@RunWith(RobolectricTestRunner.class)
public class OptionsCacheTest {

    @Test
    public void savedOptionsAndPaletteComeBackAndDamagedOrPaletteLessSavesGiveNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] palette = {0xffe53935, 0xff1e88e5, 0xff43a047};
        TunnelBitmapCreator saved = new TunnelBitmapCreator(context, null);
        TunnelOptions options = (TunnelOptions) saved.getOptions();
        // A value that fresh options are not expected to produce, so getting 77 back shows the
        // saved file was really read.
        options.darkness = 77;
        // saveOptions returns true once the options and palette are written under this key.
        assertTrue(saved.saveOptions(context, "12_TunnelBitmapCreator", palette));

        assertArrayEquals(palette, BitmapCreator.loadColors(context, "12_TunnelBitmapCreator"));
        TunnelBitmapCreator restored = new TunnelBitmapCreator(context, "12_TunnelBitmapCreator");
        assertEquals(77, ((TunnelOptions) restored.getOptions()).darkness);
        // A creator built with a key also carries the palette saved under it, exposed through
        // getCachedColors.
        assertArrayEquals(palette, restored.getCachedColors());

        // Saved without a palette: the options come back, no colours.
        assertTrue(saved.saveOptions(context, "13_TunnelBitmapCreator", null));
        assertNull(BitmapCreator.loadColors(context, "13_TunnelBitmapCreator"));
        assertEquals(77, ((TunnelOptions) new TunnelBitmapCreator(context, "13_TunnelBitmapCreator").getOptions()).darkness);

        // A damaged save: no colours, and the creator starts from fresh options.
        File damaged = new File(context.getExternalCacheDir(), "options_cache/12_TunnelBitmapCreator.json");
        // The JSON stops right after a key, so it cannot be parsed.
        Files.write(damaged.toPath(), "{\"options\":{\"darkness\":".getBytes());
        assertNull(BitmapCreator.loadColors(context, "12_TunnelBitmapCreator"));
        // Construction must not throw on the damaged file; it ends up with fresh non-null options
        // and no cached colours.
        TunnelBitmapCreator fresh = new TunnelBitmapCreator(context, "12_TunnelBitmapCreator");
        assertNotNull(fresh.getOptions());
        assertNull(fresh.getCachedColors());
    }

    @Test
    public void aPathsVariantKeepsItsColoursAndBands() {
        Context context = RuntimeEnvironment.getApplication();
        PathsOptions options = (PathsOptions) new PathsBitmapCreator(context, null).getOptions();
        // mutate returns the base Options type, so the cast is needed to compare the
        // Paths-specific fields.
        PathsOptions variant = (PathsOptions) options.mutate(context);
        assertEquals(options.colorsCount, variant.colorsCount);
        assertEquals(options.layers, variant.layers);
        assertEquals(options.paths, variant.paths);
    }
}
