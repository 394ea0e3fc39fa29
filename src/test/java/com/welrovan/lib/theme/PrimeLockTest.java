/*
 * Checks that, while billing reports nothing paid, a prime theme, a prime wallpaper and a prime 3D
 * wallpaper each send the user to PrimeActivityShow instead of downloading or applying.
 * assertOpensPrimeScreen resolves the started intent through the package manager, so it holds
 * whether that intent names the class or is matched by an action. The theme part runs a
 * MockWebServer only to count requests, and clears launcher.server in a finally block so a failure
 * there does not leave the property set.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.preference.PreferenceManager;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.evmeria.store.Wallpaper3dPreview;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.StoredSettings;
import unnamed.WallpaperBean;

/** The stores' prime lock: billing answers unpaid, so prime themes and wallpapers lead to the prime screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrimeLockTest {

    private static void assertOpensPrimeScreen(Intent started) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PrimeActivityShow.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void primeThemeAndPrimeWallpaperStayLockedWhileUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the theme root before getThemePath is read for the bean below.
        KKStoreTabHostActivity.initRooPath(app, "");
        // try-with-resources shuts the server down when the block ends.
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            System.setProperty("launcher.server", server.url("/").toString());
            ThemeDataBeans theme = new ThemeDataBeans();
            theme.mThemeName = "Gold";
            theme.mThemePackageName = "com.welrovan.theme.Gold";
            theme.mImgZipUrl = "https://cdn.example/themes/Gold.zip";
            theme.mImgFilePath = KKStoreTabHostActivity.getThemePath();
            // With the prime flag set, the download click must lead to the prime screen.
            theme.primeFlag = true;
            ThemeDownloadActivity detail = Robolectric.buildActivity(ThemeDownloadActivity.class,
                    new Intent(app, ThemeDownloadActivity.class).putExtra("theme_data", theme)).setup().get();

            // The download button of a prime theme opens the prime screen and downloads nothing.
            detail.onThemeButtonClick(null, 0);
            assertOpensPrimeScreen(shadowOf(detail).getNextStartedActivity());
            // No request reached the server, so nothing was downloaded.
            assertEquals(0, server.getRequestCount());
            // State 0 is the download state the button shows before any download.
            assertEquals(0, detail.binding.downloadButton.getState());
        } finally {
            System.clearProperty("launcher.server");
        }

        // A prime wallpaper handed to the cropper leaves it for the prime screen.
        StoredSettings wallpaper = new StoredSettings();
        wallpaper.label = "Aurora";
        wallpaper.enabled = true;
        wallpaper.key = "https://cdn.example/aurora.jpg";
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent(app, WallpaperCropperActivity.class).putExtra("wallpaper_data", wallpaper)).setup().get();
        // The cropper finishes during setup, before any user action.
        assertTrue(cropper.isFinishing());
        assertOpensPrimeScreen(shadowOf(cropper).getNextStartedActivity());
    }

    @Test
    public void aPrime3dWallpaperIsNotAppliedWhileUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperBean bean = new WallpaperBean();
        bean.type = 1001; // pictures on the device, nothing to download
        bean.name = "Nebula";
        bean.isPrime = true;
        // The path is listed, but no file is written there.
        bean.pictures.add(new File(app.getFilesDir(), "nebula.png").getPath());
        bean.thumbnailUrl = bean.pictures.get(0);
        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class,
                new Intent(app, Wallpaper3dPreview.class).putExtra("WallpaperBean", bean)).setup().get();

        preview.applyButton.performClick();
        assertOpensPrimeScreen(shadowOf(preview).getNextStartedActivity());
        // picURL_size is still at its default of 0, so no picture list was stored for the
        // wallpaper.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("picURL_size", 0));
    }
}
