/*
 * Drives a full launcher under Robolectric to check theme and idle-time behaviour. Theme tests
 * broadcast an apply-theme intent and poll until the static restart flag is set. They then check
 * the saved theme prefs, the event-bus result, the wallpaper and the reloaded home screen. The
 * idle-time tests seed stored state, start the launcher and wait for a side effect: a broadcast,
 * or the process being killed. Process-wide singletons and static flags are reset before each
 * test, because they outlive a single test.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.midelor.eventbus.LiveDataBus;
import com.midelor.eventbus.LiveDataEvent;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.IconUtils;
import unnamed.WallpaperConfigStore;

/** H14: theme apply from the store and the idle-time suggestions of the running launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeApplyTest {
    /**
     * Shared by every test, so `fresh` resets the static state that would otherwise carry another
     * test's objects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Dropping the cached singletons makes the next `getInstance` calls rebuild them for this
     * test's application. Installing the one Maps app gives the home screen a known single entry,
     * which the reload assertion counts.
     */
    @Before
    public void fresh() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        PrefHelper.instance = null;
        Launcher.mNeedRestart = false; // a theme applied by an earlier test would restart the next launcher
        HomeDevice.install("com.example.maps", "Maps");
    }

    /**
     * Returns a launcher whose model has loaded and whose delayed start-up work has run. Callers
     * that wait on `mNeedRestart` clear it again afterwards.
     */
    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // start-up phases 2 and 3
        return launcher;
    }

    /**
     * Polls up to 100 times, 50 ms apart, so it gives up after about five seconds. It idles the
     * main looper each pass so posted callbacks can run. It never fails on its own; a timeout
     * shows up as a failing assertion in the caller. The last idle runs whatever was posted after
     * the final check.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void applyingAThemeSavesTheThemePrefsAndReloadsTheHomeScreen() throws Exception {
        Launcher launcher = start();
        // Cleared after start-up so the wait below ends only when the theme broadcast sets the
        // flag.
        Launcher.mNeedRestart = false;
        LiveDataBus.with("THEME_APPLY_SUC");

        Intent intent = new Intent("ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", "com.welrovan.theme.Pink flowers");
        intent.putExtra("EXTRA_THEME_NAME", "Pink flowers");
        // Making the intent explicit to this package lets the app's own manifest receiver get it.
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        await(() -> Launcher.mNeedRestart);
        HomeDevice.settle();
        // Runs the preference writer's queued work so the theme prefs read below are already
        // stored.
        shadowOf(PrefHelper.getInstance(app).handler.getLooper()).idle();

        assertTrue(Launcher.mNeedRestart);
        assertEquals("com.welrovan.theme.Pink flowers", ThemeUtil.getThemePackageName(app));
        assertEquals("Pink flowers", ThemeUtil.getThemeFileName(app));
        assertTrue(IconUtils.INSTANCE.isIconShapeEnabled(app));
        assertEquals("SUC", ((LiveDataEvent) LiveDataBus.with("THEME_APPLY_SUC").getValue()).getData());
        // Maps is the only installed app, so after the reload it must appear exactly once across
        // the first page and the hotseat.
        assertEquals(1, HomeDevice.labels((CellLayout) launcher.getWorkspace().getChildAt(0)).size()
                + HomeDevice.labels(launcher.getHotseat().getLayout()).size());
    }

    @Test
    public void applyingABundledThemeSetsItsWallpaper() throws Exception {
        start();
        Launcher.mNeedRestart = false;
        Intent intent = new Intent("ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", "com.welrovan.flower_theme_4");
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        await(() -> Launcher.mNeedRestart);

        // The theme's bundled art (applier_background_dark), decoded and scaled to the screen.
        android.graphics.Bitmap wallpaper = shadowOf(android.app.WallpaperManager.getInstance(app))
                .getBitmap(android.app.WallpaperManager.FLAG_SYSTEM);
        // Compares the top-left pixel with the bundled drawable, and the height with the display
        // height, since the art is scaled.
        org.junit.Assert.assertNotNull(wallpaper);
        assertEquals(android.graphics.BitmapFactory.decodeResource(app.getResources(), R.drawable.applier_background_dark).getPixel(0, 0),
                wallpaper.getPixel(0, 0));
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, wallpaper.getHeight());
    }

    @Test
    public void atIdleStoredWallpapersBecomeSuggestionsAndMissingThemesAreRequested() throws Exception {
        KKStoreTabHostActivity.initRooPath(app, "");
        // One stored wallpaper entry, which the idle task should turn into exactly one suggestion
        // named Dunes.
        WallpaperConfigStore.saveWallpaperConfig("{\"wallpaper\":[{\"wallpaper_name\":\"Dunes\","
                + "\"wallpaper_url\":\"https://cdn.example/dunes.jpg\",\"wallpaper_preview\":\"https://cdn.example/dunes_s.jpg\"}]}");
        // A static list that would otherwise keep items from an earlier test.
        ToolboxActivity.wallpaperItems.clear();
        start();
        // The idle work announces new suggestions with this broadcast, so its arrival marks the
        // point to assert.
        await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "theme_wallpaper_items_change".equals(i.getAction())));

        assertEquals(1, ToolboxActivity.wallpaperItems.size());
        assertEquals("Dunes", ToolboxActivity.wallpaperItems.get(0).name);
        assertTrue(ToolboxActivity.themeItems.isEmpty());
        // No theme items are stored, so the launcher asks a service for the theme config.
        assertEquals("com.nu.launcher.ACTION_GET_THEME_CONFIG", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void atIdleARequestedRestoreResetsTheTextSettingsAndClearsTheRequest() throws Exception {
        android.content.SharedPreferences prefs = app.getSharedPreferences("trebuchet_preferences", 0);
        // Turns on the restore request and sets non-default text values, so the reset is visible
        // on each key.
        prefs.edit().putBoolean("ui_advanced_restore_default", true).putFloat("ui_drawer_icon_scale", 1.7f)
                .putBoolean("ui_desktop_text_shadow", true).commit();
        // Clears kill records left by earlier tests, so the wait below cannot end on a stale kill.
        org.robolectric.shadows.ShadowProcess.clearKilledProcesses();
        start();
        // The restore finishes by killing the process, so that kill is the signal that the prefs
        // were rewritten.
        await(() -> org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));

        assertFalse(prefs.getBoolean("ui_advanced_restore_default", true));
        assertEquals(1.0f, prefs.getFloat("ui_drawer_icon_scale", 0f), 0f);
        assertFalse(prefs.getBoolean("ui_desktop_text_shadow", true));
    }

    /**
     * One white icon back and one overlay named "upon_1" with no colour word. The only check is
     * that theming yields a `BitmapDrawable`.
     */
    @Test
    public void iconIsThemedWhenNoColorOverlayNameHoldsAColorWord() {
        ThemeUtil theme = new ThemeUtil();
        Bitmap back = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        back.eraseColor(Color.WHITE);
        theme.iconBacks = new ArrayList<>(List.of(new BitmapDrawable(app.getResources(), back)));
        theme.iconUponColors = new HashMap<>(Map.of("upon_1", new BitmapDrawable(app.getResources(), back)));
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        assertTrue(theme.getThemedIcon(app, new BitmapDrawable(app.getResources(), icon), "Maps")
                instanceof BitmapDrawable);
    }
}
