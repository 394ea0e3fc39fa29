/*
 * Drives the live wallpaper service under Robolectric from its manifest entry to teardown. It
 * first checks that the service is declared for the wallpaper service action and writes a small
 * PNG into the app's files. It then creates the service, asks it for an engine, and stores the
 * picture path and an x sensitivity in default shared preferences. It waits for the engine's
 * renderer to load them. Destroying the engine must stop its render thread, and destroying the
 * service must clear the static running flag that creation set.
 */
package com.evmeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FocusUtils;
import unnamed.LiveWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void engineShowsTheAppliedPicturesAndFollowsTheSensitivitySetting() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Looks up the services in this package that answer the wallpaper service action, and
        // fails unless one of them is LiveWallpaperService, so the manifest entry is checked
        // before any engine is built.
        assertTrue(context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0)
                .stream().anyMatch(r -> r.serviceInfo.name.equals(LiveWallpaperService.class.getName())));
        File picture = new File(context.getFilesDir(), "layer.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 blank ARGB bitmap is enough, because the assertions count layers and never
            // read pixels.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ServiceController<LiveWallpaperService> controller = Robolectric.buildService(LiveWallpaperService.class).create();
        assertTrue(LiveWallpaperService.serviceRunning);
        LiveWallpaperEngine engine = (LiveWallpaperEngine) controller.get().onCreateEngine();
        // onCreateEngine does not itself run onCreate, so the test calls it with the engine's own
        // surface holder, as the framework would.
        engine.onCreate(engine.getSurfaceHolder());

        // What Wallpaper3dPreview's apply stores reaches the running engine.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        FocusUtils.writePicUrls(new ArrayList<>(Arrays.asList(picture.getPath())), prefs, "picURL");
        prefs.edit().putFloat("parallax_wallpaper_sensitivity_x", 0.8f).commit();
        // Blocks until the renderer's load task finishes, so the layer count and sensitivity
        // checked next come from the preferences just written.
        engine.renderer.loadTask.get();
        assertEquals(1, engine.renderer.layers.size());
        // A delta of 0 demands exactly the float that was stored.
        assertEquals(0.8f, engine.renderer.sensitivityX, 0f);

        // The engine is torn down before the service, and its render thread must already have
        // ended when onDestroy returns.
        engine.onDestroy();
        assertFalse(engine.renderThread.isAlive());
        controller.destroy();
        assertFalse(LiveWallpaperService.serviceRunning);
    }
}
