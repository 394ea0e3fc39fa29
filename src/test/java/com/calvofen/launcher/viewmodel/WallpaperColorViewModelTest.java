/*
 * Starts a fresh Launcher under Robolectric and records the desktop text colour as wallpapers
 * change. Startup first clears several static singletons and caches. One test writes a light and
 * then a dark PNG into a package-named folder and stores each path under "picPreURL". The model's
 * LiveData observer collects every emitted text colour. The other test installs a WallpaperManager
 * shadow that computes colours from the held bitmap. It sets bitmaps and sends
 * ACTION_WALLPAPER_CHANGED, then polls the saved dark text colour. Both expect black and then
 * white.
 */
package com.calvofen.launcher.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.WallpaperChangeUtil;
import com.midelor.util.wallpaper.WallpaperColorExtractor;
import com.midelor.util.wallpaper.WallpaperColorInfo;
import com.midelor.util.wallpaper.WallpaperColorSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.FocusUtils;

/** W4: the home screen's colour model follows an applied wallpaper to the desktop text colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperColorViewModelTest {

    private static Launcher startHome() throws Exception {
        // Clearing the static caches before building makes this Launcher create them anew instead
        // of reusing ones tied to an earlier test's application.
        com.midelor.IconCache.sInstance = null;
        // The view-model factory keeps the first test's application for the whole JVM.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private and static, so reflection with a null receiver resets it, and the
        // next factory request builds a new one.
        factory.setAccessible(true);
        factory.set(null, null);
        com.midelor.compat.LauncherAppsCompat.instance = null;
        // The change receiver is registered once, on the first application it sees.
        WallpaperChangeUtil.wallpaperChangeReceiver = null;
        // Evicting the cache keeps a colour computed from an earlier bitmap from answering for a
        // new wallpaper.
        WallpaperColorExtractor.colorCache.evictAll();
        PrefHelper.instance = null;
        // The sample app is installed before the Launcher is built, so its first load sees it.
        HomeDevice.install("com.example.maps", "Maps");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // settle lets the Launcher's startup loading finish before colours are watched.
        HomeDevice.settle();
        return launcher;
    }

    private static Bitmap filled(int color) {
        // A 64×64 bitmap of one colour leaves the extractor a single dominant colour.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * waitFor advances 500 ms of looper time, then polls up to 200 × 20 ms of real time. It
     * returns quietly on timeout, and the caller's assertEquals reports the short list.
     */
    private static void waitFor(List<Integer> colors, int count) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 200 && colors.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLightThenADarkBuiltinWallpaperTurnTheDesktopTextBlackThenWhite() throws Exception {
        Launcher launcher = startHome();
        WallpaperColorViewModel model = launcher.getWallpaperColorViewModel();
        List<Integer> textColors = new ArrayList<>();
        // observeForever needs no lifecycle owner, and each emission is appended in order.
        model.getDesktopTextColor().observeForever(textColors::add);

        // A built-in wallpaper is applied as Wallpaper3dPreview does: its pictures under "picPreURL",
        // in a folder under the app's own (dotted) package folder.
        File folder = new File(Files.createTempDirectory("wp").toFile(), "com.calvofen.launcher/Sand");
        folder.mkdirs();
        // The first fill is light and the second dark, matching the expected black-then-white
        // order.
        int[] fills = {0xFFF0E0B0, 0xFF202030};
        for (int i = 0; i < fills.length; i++) {
            File picture = new File(folder, i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                filled(fills[i]).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each round stores a list holding only the new picture's path.
            FocusUtils.writePicUrls(Collections.singletonList(picture.getPath()),
                    PreferenceManager.getDefaultSharedPreferences(launcher), "picPreURL");
            // One new colour is expected per picture, so the target count is i + 1.
            waitFor(textColors, i + 1);
            if (i == 0) {
                WallpaperColorInfo.Success info = (WallpaperColorInfo.Success) model.getWallpaperColorInfo().getValue();
                // ColorUtils luminance runs from 0 to 1, so above 0.5 confirms the light picture
                // was read as light.
                assertTrue(ColorUtils.calculateLuminance(info.primaryColor) > 0.5);
            }
        }
        assertEquals(Arrays.asList(Color.BLACK, Color.WHITE), textColors);
        // The saved dark text colour follows the last wallpaper applied, the dark one.
        assertEquals(Color.WHITE, WallpaperColorSettings.getDarkTextColor(launcher));
    }

    /** The host's part: the system works out the colours of the wallpaper it holds. */
    @Implements(WallpaperManager.class)
    public static class WallpaperColorsShadow extends ShadowWallpaperManager {
        @Implementation
        protected WallpaperColors getWallpaperColors(int which) {
            Bitmap bitmap = getBitmap(which);
            // With no bitmap held this returns null. Otherwise the colours come from
            // WallpaperColors.fromBitmap.
            return bitmap == null ? null : WallpaperColors.fromBitmap(bitmap);
        }
    }

    @Test
    @Config(shadows = WallpaperColorsShadow.class)
    public void aSystemWallpaperSetWhileHomeRunsSetsTheDesktopTextColour() throws Exception {
        Launcher launcher = startHome();
        WallpaperManager manager = WallpaperManager.getInstance(launcher);
        List<Integer> seen = new ArrayList<>();
        // A near-white fill and then a near-black one.
        for (int fill : new int[]{0xFFF4F4F0, 0xFF101018}) {
            manager.setBitmap(filled(fill));
            // What the system sends on a wallpaper change.
            launcher.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The loop waits while the saved colour still equals its value before the change:
            // WHITE in the first round, BLACK once a colour is recorded.
            for (int i = 0; i < 200 && (seen.isEmpty() ? Color.WHITE : Color.BLACK) == WallpaperColorSettings.getDarkTextColor(launcher); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The value is recorded even on timeout, so a missed change shows up as a repeated
            // colour.
            seen.add(WallpaperColorSettings.getDarkTextColor(launcher));
        }
        assertEquals(Arrays.asList(Color.BLACK, Color.WHITE), seen);
    }
}
