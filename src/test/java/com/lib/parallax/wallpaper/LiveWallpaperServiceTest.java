/*
 * Runs the parallax live wallpaper engine against pictures and settings stored in the
 * "parallax_pref_name" preferences. The engine reads the JSON array under picURL when it is
 * created and reloads it on a package-scoped "setWallpaper" broadcast. onDestroy clears the static
 * enabled flag and stops the render thread. The other tests cover applying layers through
 * WallpaperSettingsFragment when no engine runs, and the shader mode, which is chosen by
 * render_mode and switched by a "switchShader" broadcast.
 */
package com.lib.parallax.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.ParallaxWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    /**
     * Writes an 8x8 PNG into the app's files directory and returns its absolute path, which is the
     * form stored under picURL. A newly created ARGB_8888 bitmap is all-zero, so the picture is
     * fully transparent.
     */
    private static String picture(Context context, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void engineLoadsTheSavedPicturesAndReloadsOnSetWallpaper() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for services in this package that handle the wallpaper service
        // interface. Robolectric builds that answer from the manifest, so this proves
        // LiveWallpaperService is declared as a wallpaper.
        assertTrue(context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0)
                .stream().anyMatch(r -> r.serviceInfo.name.equals(LiveWallpaperService.class.getName())));
        String back = picture(context, "back.png"), front = picture(context, "front.png");
        // commit writes synchronously, so the value is in place before the engine reads it in
        // onCreate.
        context.getSharedPreferences("parallax_pref_name", 0).edit()
                .putString("picURL", new JSONArray(Arrays.asList(back)).toString()).commit();

        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        // onCreateEngine does not run the engine's onCreate. The next line calls it with the
        // engine's own holder, as the system would.
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(LiveWallpaperService.enabled);
        assertFalse(engine.useShader);
        assertEquals(Arrays.asList(back), engine.parallaxRenderer.picUrls);

        // Applying a new wallpaper saves its pictures and tells the engine.
        context.getSharedPreferences("parallax_pref_name", 0).edit()
                .putString("picURL", new JSONArray(Arrays.asList(back, front)).toString()).commit();
        // setPackage limits delivery to this app. Robolectric delivers the broadcast on the main
        // looper, so it is only handled once the looper idles on the next line.
        context.sendBroadcast(new Intent("setWallpaper").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the renderer's background load to finish so that its layers list is complete.
        engine.parallaxRenderer.loadTask.get();
        assertEquals(2, engine.parallaxRenderer.layers.size());
        // Layers keep the order of the picURL array, so front, the second entry, becomes layer 1.
        assertEquals(front, engine.parallaxRenderer.layers.get(1).path);

        engine.onDestroy();
        assertFalse(LiveWallpaperService.enabled);
        // The render thread must have stopped once onDestroy returns.
        assertFalse(engine.renderThread.isAlive());
    }

    @Test
    public void wallpaperAppliedThroughTheChooserShowsItsPictures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String layer = picture(context, "layer.png");
        // No live wallpaper of ours runs: the settings' apply saves the layers and opens the chooser.
        LiveWallpaperService.enabled = false;
        unnamed.WallpaperSettingsFragment.applyWallpaper(context, new java.util.ArrayList<>(Arrays.asList(layer)));
        // This is the system action for picking a live wallpaper. getNextStartedActivity returns
        // the activity intent that applyWallpaper started.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf((android.app.Application) context).getNextStartedActivity().getAction());

        // A new engine picks up the layers applyWallpaper saved, with no broadcast involved.
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals(Arrays.asList(layer), engine.parallaxRenderer.picUrls);
        engine.onDestroy();
    }

    @Test
    public void shaderModeRunsTheChosenShaderAndSwitchesOnRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // render_mode "shader" switches the engine from layers to the shader engine, and
        // selected_shader names the fragment shader to run.
        context.getSharedPreferences("parallax_pref_name", 0).edit()
                .putString("render_mode", "shader").putString("selected_shader", "waves.frag").commit();
        // GLWallpaperService is used here, and it also creates a ParallaxWallpaperEngine.
        ParallaxWallpaperEngine engine = (ParallaxWallpaperEngine) Robolectric.setupService(GLWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(engine.useShader);
        assertEquals("waves.frag", engine.shaderEngine.shaderName);

        context.getSharedPreferences("parallax_pref_name", 0).edit().putString("selected_shader", "fluid2.frag").commit();
        // The broadcast makes the engine read selected_shader again; once the looper idles, the
        // new name is in use.
        context.sendBroadcast(new Intent("switchShader").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fluid2.frag", engine.shaderEngine.shaderName);
        engine.onDestroy();
    }
}
