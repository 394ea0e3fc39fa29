/*
 * Serves a one-entry zip theme from a local mock web server and points the launcher at it through
 * the launcher.server system property. It then opens the theme preview with a ThemeDataBeans
 * extra, as the online list would. The preview starts the download by itself after a delay,
 * unpacks the theme into a folder under the theme path and fills its preview items. Pressing the
 * same button again then broadcasts ACTION_APPLY_THEME with the theme's package and file name.
 * stop clears the property and shuts the server down after each test.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.midelor.prefs.PrefHelper;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** T2: the preview of an online zip theme downloads it by itself, shows it, and its apply tells the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemePreviewActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void previewDownloadsTheThemeThenApplySendsActionApplyTheme() throws Exception {
        // Builds an in-memory zip with one entry, theme.xml, which the test later expects to find
        // unpacked in the theme folder.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("theme.xml"));
            zip.write("<theme/>".getBytes());
        }
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(bytes.toByteArray())));
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        PrefHelper.instance = null; // made with an earlier test's application
        KKStoreTabHostActivity.initRooPath(app, "");
        // As the store's online list (ThemeOnlineView) hands over a zip theme.
        ThemeDataBeans theme = new ThemeDataBeans();
        theme.mThemeName = "Dusk";
        theme.mThemePackageName = "com.welrovan.theme.Dusk";
        // The mock server receives the request for this URL with the path /themes/Dusk.zip, as
        // checked below.
        theme.mImgZipUrl = "https://cdn.example/themes/Dusk.zip";
        theme.mImgFilePath = KKStoreTabHostActivity.getThemePath();
        theme.mIsZipTheme = true;
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent(app, ThemePreviewActivity.class).putExtra("theme_data", theme)).setup().get();
        assertEquals("Dusk", activity.getBinding().themeNameText.getText().toString());
        // The apply button stays hidden while the theme is not yet on the device.
        assertEquals(View.GONE, activity.getBinding().applyButton.getVisibility());

        // The preview clicks its download button itself a second later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File folder = new File(KKStoreTabHostActivity.getThemePath(), "Dusk");
        // Waits up to 100 rounds of 50 ms until the download button reports state 2 and the
        // preview has items.
        for (int i = 0; i < 100 && (activity.getBinding().downloadButton.getState() != 2 || activity.items.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("/themes/Dusk.zip", server.takeRequest().getPath());
        assertTrue(new File(folder, "theme.xml").exists());
        assertEquals(8, activity.items.size());

        // The same download button, clicked after the download, applies the theme.
        activity.getBinding().downloadButton.performClick();
        ShadowLooper.idleMainLooper();
        // Polls the application's recorded broadcasts for up to 100 rounds of 50 ms, until one of
        // them has the action ACTION_APPLY_THEME.
        for (int i = 0; i < 100 && shadowOf(app).getBroadcastIntents().stream().noneMatch(b -> "ACTION_APPLY_THEME".equals(b.getAction())); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Intent apply = shadowOf(app).getBroadcastIntents().stream().filter(b -> "ACTION_APPLY_THEME".equals(b.getAction())).findFirst().get();
        assertEquals("com.welrovan.theme.Dusk", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("Dusk", apply.getStringExtra("EXTRA_THEME_FILE_NAME"));
    }
}
