/*
 * Runs the wallpaper config service's intent handler against a MockWebServer that answers two
 * queued responses in order. The first is an index naming the theme and wallpaper config URLs; the
 * second is the wallpaper config itself. The test then checks the order of requests, that the
 * config text is stored unchanged, that beans are read from it and that the online-wallpaper
 * broadcast was sent. The base URL reaches the app through the launcher.server property, which the
 * After method clears while also shutting the server down.
 */
package com.welrovan.lib.theme.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.StoredSettings;
import unnamed.WallpaperConfigService;
import unnamed.WallpaperConfigStore;

/** T6: the wallpaper config service asks the config server for the wallpaper list and keeps it. */
@RunWith(RobolectricTestRunner.class)
public class WpaperConfigServiceTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void serviceFetchesTheWallpaperConfigStoresItAndAnnouncesIt() throws Exception {
        // Started first so its base URL can be built into the queued bodies.
        server.start();
        String base = server.url("/").toString().replaceAll("/$", "");
        System.setProperty("launcher.server", base);
        // The index points wallpaper_cfg back at this same server, so the service's second request
        // comes here too.
        server.enqueue(new MockResponse().setBody("{\"theme_cfg\":\"" + base + "/theme.txt\",\"wallpaper_cfg\":\""
                + base + "/wallpaper.txt\",\"theme_version\":\"3\"}"));
        String config = "{\"config_version\":7,\"wallpaper\":[{\"wallpaper_name\":\"Dunes\",\"prime_tag\":0,"
                + "\"wallpaper_url\":\"" + base + "/dunes.jpg\",\"wallpaper_preview\":\"" + base + "/dunes_s.jpg\"}]}";
        server.enqueue(new MockResponse().setBody(config));

        Intent intent = new Intent("ACTION_GET_THEME_CONFIG").putExtra("extra_wallpaper_version", 0);
        WallpaperConfigService service = Robolectric.buildService(WallpaperConfigService.class, intent).create().get();
        // Called on the test thread instead of through startService, so all of its work has
        // finished when it returns.
        service.onHandleIntent(intent);

        // takeRequest returns requests in arrival order, and query strings are stripped so that
        // only the paths are compared.
        assertEquals("/cfg/get_theme_cfgzip.php", server.takeRequest().getPath().replaceAll("\\?.*", ""));
        assertEquals("/wallpaper.txt", server.takeRequest().getPath().replaceAll("\\?.*", ""));
        assertEquals(config, WallpaperConfigStore.getWallpaperConfig());
        ArrayList<StoredSettings> beans = WallpaperConfigService.getWallpaperBeans();
        // The bean's label is taken from the entry's wallpaper_name.
        assertEquals("Dunes", beans.get(0).label);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "WALLPAPER_ONLINE_ACTION".equals(i.getAction())));
    }
}
