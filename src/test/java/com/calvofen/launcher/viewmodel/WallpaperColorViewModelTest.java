package com.calvofen.launcher.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.midelor.util.wallpaper.WallpaperColorInfo;
import com.midelor.util.wallpaper.WallpaperColorSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FocusUtils;

/** W4: the home screen's colour model follows an applied built-in wallpaper to the desktop text colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperColorViewModelTest {

    @Test
    public void aLightBuiltinWallpaperTurnsTheDesktopTextBlack() throws Exception {
        com.midelor.IconCache.sInstance = null;
        // The view-model factory keeps the first test's application for the whole JVM.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        WallpaperColorViewModel model = launcher.getWallpaperColorViewModel();
        List<Integer> textColors = new ArrayList<>();
        model.getDesktopTextColor().observeForever(textColors::add);

        // A built-in wallpaper is applied as Wallpaper3dPreview does: its pictures under "picPreURL".
        File picture = new File(Files.createTempDirectory("wp").toFile(), "sand.png");
        Bitmap sand = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        sand.eraseColor(0xFFF0E0B0);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            sand.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FocusUtils.writePicUrls(Collections.singletonList(picture.getPath()),
                PreferenceManager.getDefaultSharedPreferences(launcher), "picPreURL");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 200 && textColors.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WallpaperColorInfo.Success info = (WallpaperColorInfo.Success) model.getWallpaperColorInfo().getValue();
        assertTrue(ColorUtils.calculateLuminance(info.primaryColor) > 0.5);
        assertEquals(Collections.singletonList(Color.BLACK), textColors);
        assertEquals(Color.BLACK, WallpaperColorSettings.getDarkTextColor(launcher));
    }
}
