/*
 * Drives the wallpaper cropper under Robolectric in two ways. The first test passes a local PNG as
 * the intent's data. The second passes an online entry as a serialized extra, and a MockWebServer
 * serves its picture. Each test clicks the apply button and then polls until the activity
 * finishes, because the work is not done when the click returns. Each poll sleeps and then drains
 * the main looper. Results are read from the shadowed WallpaperManager, the activity's result code
 * and the local wallpaper folder. The online test points the app at the mock server through the
 * launcher.server system property and clears it afterwards.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import unnamed.StoredSettings;
import unnamed.ThemeFiles;

import java.io.File;
import java.io.FileOutputStream;

/** T3: a picture opened in the cropper is cropped and set as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropperActivityTest {

    @Test
    public void applyCropsThePictureAndSetsItAsTheWallpaper() throws Exception {
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), ""); // the store opens the cropper
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        // A 600x1200 picture is 1:2, narrower than 2:3, so the cropper must start on the portrait
        // option, as checked below.
        Bitmap source = Bitmap.createBitmap(600, 1200, Bitmap.Config.ARGB_8888);
        // A single flat colour means any crop window has blue at its centre, so the final pixel
        // check does not depend on where the crop lands.
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class).setData(Uri.fromFile(picture));
        WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
        assertTrue(activity.radioPortrait.isChecked());

        activity.findViewById(com.calvofen.launcher.R.id.cropper_action_apply).performClick();
        // Up to 100 rounds of 50 ms, about five seconds. Each round gives the apply work time and
        // then runs what it posted to the main looper, and the loop stops as soon as the activity
        // finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The WallpaperManager shadow keeps the bitmap set for the system flag, so null here means
        // apply never set a home-screen wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(Color.BLUE, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
    }

    @Test
    public void anOnlineWallpaperIsSetKeptInTheLocalListAndTheCropperCloses() throws Exception {
        // A yellow 600x1200 PNG, held in memory, is what the mock server sends back as both the
        // wallpaper and its preview.
        Bitmap picture = Bitmap.createBitmap(600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path starting with /dunes, such as /dunes.jpg or /dunes_s.jpg, gets the PNG;
                // every other path gets 404.
                return request.getPath().startsWith("/dunes") ? new MockResponse().setBody(new okio.Buffer().write(bytes.toByteArray())) : new MockResponse().setResponseCode(404);
            }
        });
        // The trailing slash is removed from the server's base URL, so paths that begin with a
        // slash can be appended to it.
        System.setProperty("launcher.server", server.url("").toString().replaceAll("/$", ""));
        try {
            KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
            // The online tab's cell: key is the wallpaper's address, value its preview's.
            StoredSettings dunes = new StoredSettings();
            dunes.label = "Dunes";
            dunes.key = "https://cdn.example/dunes.jpg";
            dunes.value = "https://cdn.example/dunes_s.jpg";
            // The entry travels as the wallpaper_data extra rather than as intent data; its label
            // later names the kept file.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class).putExtra("wallpaper_data", dunes);
            WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
            // Waits up to about five seconds while the loading view is visible, so apply is
            // clicked only once loading has ended.
            for (int i = 0; i < 100 && activity.loadingView.getVisibility() == android.view.View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            activity.findViewById(com.calvofen.launcher.R.id.cropper_action_apply).performClick();
            // Up to 200 rounds, about ten seconds, twice the budget of the local test.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            assertTrue(activity.isFinishing());
            assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
            // The kept copy is named from the entry's label plus .jpg, and it must be listed among
            // the local wallpapers, not just exist on disk.
            assertTrue(ThemeFiles.getLocalWallpapers().contains(new File(ThemeFiles.wallpaperPath, "Dunes.jpg")));
            assertTrue(new File(ThemeFiles.wallpaperPath, "Dunes.jpg").length() > 0);
            // No toast at all means no failure message was shown at any step.
            assertEquals(null, ShadowToast.getLatestToast());
        } finally {
            // Cleared even when an assertion fails, so later tests in the same JVM do not send
            // requests to a server that has been shut down.
            System.clearProperty("launcher.server");
            server.shutdown();
        }
    }
}
