/*
 * Drives the theme detail screen through download, failure and apply against a local
 * MockWebServer. open starts the server, publishes its address as launcher.server, sets the theme
 * root and builds the activity for a theme bean whose zip URL points at a cdn host. Each test
 * calls open once, and stop clears the property and shuts the server down. onThemeButtonClick with
 * 0 starts the download and with 2 applies, which sends an ACTION_APPLY_THEME broadcast naming the
 * theme's package and folder.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

/** T2: a theme's detail screen downloads the theme from the server, then applying it asks the launcher to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeDownloadActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    private ThemeDownloadActivity open(String name) throws Exception {
        // A MockWebServer can be started only once, so open must not be called twice in one test.
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        // This must run before getThemePath is read below.
        KKStoreTabHostActivity.initRooPath(app, "");
        ThemeDataBeans theme = new ThemeDataBeans();
        theme.mThemeName = name;
        theme.mThemePackageName = "com.welrovan.theme." + name;
        // Only the path of this URL reaches the local server, as the Ocean test checks.
        theme.mImgZipUrl = "https://cdn.example/themes/" + name + ".zip";
        theme.mImgFilePath = KKStoreTabHostActivity.getThemePath();
        return Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme_data", theme)).setup().get();
    }

    @Test
    public void aFailedDownloadPutsTheButtonBackToDownload() throws Exception {
        // Enqueued before open starts the server; the queued 404 answers the first request.
        server.enqueue(new MockResponse().setResponseCode(404));
        ThemeDownloadActivity activity = open("Lost");
        activity.onThemeButtonClick(null, 0);
        // Polls for about five seconds until the failure toast appears.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, activity.binding.downloadButton.getState());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        // No folder is left behind for the theme after the failed download.
        assertFalse(new File(activity.dataBean.mImgFilePath, "Lost").exists());
    }

    @Test
    public void downloadUnpacksTheThemeAndApplySendsActionApplyTheme() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A zip with a single entry, theme.xml.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("theme.xml"));
            zip.write("<theme/>".getBytes());
        }
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(bytes.toByteArray())));
        Application app = RuntimeEnvironment.getApplication();
        ThemeDownloadActivity activity = open("Ocean");
        ThemeDataBeans theme = activity.dataBean;

        activity.onThemeButtonClick(null, 0);
        File folder = new File(theme.mImgFilePath, "Ocean");
        // Polls until the unpacked file appears, idling so the download's main-thread steps run.
        for (int i = 0; i < 100 && !new File(folder, "theme.xml").exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The request went to the local server with the path of the cdn URL.
        assertEquals("/themes/Ocean.zip", server.takeRequest().getPath());
        assertTrue(new File(folder, "theme.xml").exists());

        activity.onThemeButtonClick(null, 2);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent apply = sent.stream().filter(i -> "ACTION_APPLY_THEME".equals(i.getAction())).findFirst().get();
        assertEquals("com.welrovan.theme.Ocean", apply.getStringExtra("EXTRA_THEME_PKG"));
        // The broadcast carries the folder name along with the package name.
        assertEquals("Ocean", apply.getStringExtra("EXTRA_THEME_FILE_NAME"));
    }

    @Test
    public void applyOfAThemeKeptInTheCompatFolderCopiesItBeforeTheApplyBroadcast() throws Exception {
        // Nothing is enqueued, since the theme comes from the compat folder and no download takes
        // place.
        ThemeDownloadActivity activity = open("Forest");
        File compat = new File(KKStoreTabHostActivity.getThemeCompatPath(), "Forest");
        compat.mkdirs();
        // 200 files of 4096 bytes, 800 KiB in all.
        for (int i = 0; i < 200; i++) {
            java.nio.file.Files.write(new File(compat, "icon" + i + ".png").toPath(), new byte[4096]);
        }

        activity.onThemeButtonClick(null, 2);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "ACTION_APPLY_THEME".equals(i.getAction())));
        // All 200 files must be in the theme path when it is read right after the click, with no
        // looper idle in between.
        assertEquals(200, new File(KKStoreTabHostActivity.getThemePath(), "Forest").list().length);
    }

    @Test
    public void backLeavesTheScreenOnceTheApplyDialogWasCancelled() throws Exception {
        ThemeDownloadActivity activity = open("Dune");
        // Applying shows loadingDialog.
        activity.onThemeButtonClick(null, 2);
        // The cancel is followed by an idle so the dialog's cancel handling runs first.
        activity.loadingDialog.cancel();
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        // Back must then finish the screen.
        assertTrue(activity.isFinishing());
    }
}
