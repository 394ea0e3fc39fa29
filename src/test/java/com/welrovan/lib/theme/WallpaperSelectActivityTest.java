/*
 * Stores a one-entry wallpaper config, opens the wallpaper picker and waits for it to load that
 * entry. It then taps the only grid cell and checks the result intent handed back. The
 * NotFoundServer rule answers every request with 404, so preview downloads fail locally instead of
 * reaching the hosts named in the config. The list itself still comes from the stored config.
 */
package com.welrovan.lib.theme;

import com.calvofen.launcher.NotFoundServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


import unnamed.WallpaperConfigStore;

/** T3: the wallpaper picker lists the stored wallpapers and hands the chosen one back to its caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperSelectActivityTest {
    /** A local server that answers 404 to everything, in place of the placeholder hosts. */
    @Rule
    public final NotFoundServer server = new NotFoundServer();

    @Test
    public void aTappedWallpaperIsReturnedToTheCaller() throws Exception {
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
        // Saved before the activity is built, so the picker finds it when it starts; the entry's
        // two addresses are the two result extras checked at the end.
        WallpaperConfigStore.saveWallpaperConfig("{\"wallpaper\":[{\"wallpaper_name\":\"Dunes\",\"prime_tag\":0,"
                + "\"wallpaper_url\":\"https://cdn.example/dunes.jpg\",\"wallpaper_preview\":\"https://cdn.example/dunes_s.jpg\"}]}");
        WallpaperSelectActivity activity = Robolectric.buildActivity(WallpaperSelectActivity.class).setup().get();
        // Polls up to about five seconds until the view's wallpaper list is filled, because
        // loading ends after setup returns.
        for (int i = 0; i < 100 && activity.selectView.wallpapers.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        GridView grid = activity.selectView.binding.gridView;
        assertEquals(1, grid.getAdapter().getCount());

        // The adapter builds the cell directly, and performItemClick passes it to the grid's item
        // click listener for position 0.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The preview address comes from wallpaper_preview and the download address from
        // wallpaper_url, each under its own extra.
        assertEquals("https://cdn.example/dunes_s.jpg", result.getStringExtra("extra_wallpaper_preview_url"));
        assertEquals("https://cdn.example/dunes.jpg", result.getStringExtra("extra_wallpaper_download_url"));
    }
}
