/*
 * Serves a theme zip whose second entry is damaged and checks that the detail screen reports the
 * failure, puts its button back to download, and still offers the download when opened again. open
 * builds a fresh ThemeDownloadActivity for the given bean each time, so the second screen sees
 * only what the first one left on disk.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** T2: a theme download that arrives broken is reported and can be started again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeDownloadRulesTest {

    private static ThemeDownloadActivity open(ThemeDataBeans theme) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme_data", theme)).setup().get();
    }

    @Test
    public void aCorruptThemeZipFailsAndLeavesTheThemeToDownloadAgain() throws Exception {
        // The first entry unpacks, the second one's data is damaged (its checksum no longer fits).
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("theme.xml"));
            zip.write("<theme/>".getBytes());
            zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
            // 400 short lines give the second entry enough data for the eight bytes overwritten
            // below to fall inside it.
            for (int i = 0; i < 400; i++) {
                zip.write(("line " + i + "\n").getBytes());
            }
        }
        byte[] corrupt = bytes.toByteArray();
        // ISO-8859-1 maps each byte to one char, so the string index equals the byte offset; 13 is
        // the length of "wallpaper.jpg", so data points just past the name's first occurrence,
        // which sits in the entry's local header ahead of its data.
        int data = new String(corrupt, "ISO-8859-1").indexOf("wallpaper.jpg") + 13;
        // The eight bytes from that offset are set to 0xff.
        Arrays.fill(corrupt, data, data + 8, (byte) 0xff);
        Application app = RuntimeEnvironment.getApplication();
        KKStoreTabHostActivity.initRooPath(app, "");
        ThemeDataBeans theme = new ThemeDataBeans();
        theme.mThemeName = "Broken";
        theme.mThemePackageName = "com.welrovan.theme.Broken";
        theme.mImgZipUrl = "https://cdn.example/themes/Broken.zip";
        theme.mImgFilePath = KKStoreTabHostActivity.getThemePath();
        // try-with-resources shuts the server down when the block ends.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(corrupt)));
            server.start();
            System.setProperty("launcher.server", server.url("/").toString());
            ThemeDownloadActivity activity = open(theme);
            activity.onThemeButtonClick(null, 0);
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
            // The button is back at state 0, the download state.
            assertEquals(0, activity.binding.downloadButton.getState());
        } finally {
            System.clearProperty("launcher.server");
        }

        // Opened again, the screen offers the download, not an installed theme.
        assertEquals(0, open(theme).binding.downloadButton.getState());
    }
}
