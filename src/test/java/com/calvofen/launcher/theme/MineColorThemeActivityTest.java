/*
 * Tests the installed colour themes screen. The list loads off the main thread, so the first test
 * and open() poll up to 100 times, 50 ms apart, idling the main looper until mThemeDataList is
 * non-empty. Five entries are built in, and a stored theme config holding one colour theme adds a
 * sixth. The later tests point the launcher.server system property at a MockWebServer. They drive
 * ThemeConfigService by hand from the intent the screen started. The server first answers the
 * config lookup with a link and a version, then serves the config body.
 */
package com.calvofen.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.calvofen.launcher.LauncherApplication;
import com.midelor.prefs.PrefHelper;
import com.midelor.theme.ThemeUtil;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import unnamed.ThemeConfigService;

/** T4: the installed colour themes screen lists the built-in colour themes and marks the applied one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineColorThemeActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void listsTheColourThemesWithTheAppliedOneMarked() throws Exception {
        PrefHelper.instance = null; // made with an earlier test's application
        // Only the entry for this package may be marked as applied.
        ThemeUtil.setThemePackageName(RuntimeEnvironment.getApplication(), "com.welrovan.color.theme_surface_3");
        // The theme choice is written on PrefHelper's thread, so its looper is idled before the
        // screen reads it.
        shadowOf(PrefHelper.getInstance(RuntimeEnvironment.getApplication()).handler.getLooper()).idle(); // PrefHelper writes on its thread
        MineColorThemeActivity activity = Robolectric.buildActivity(MineColorThemeActivity.class).setup().get();
        MIneColorThemeInstallView view = activity.getThemeView();
        // The wait is capped at 100 polls of 50 ms, about five seconds.
        for (int i = 0; i < 100 && view.mThemeDataList.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(5, view.mThemeDataList.size());
        for (Object o : view.mThemeDataList) {
            ThemeDataBeans bean = (ThemeDataBeans) o;
            assertEquals(bean.mThemePackageName.equals("com.welrovan.color.theme_surface_3"), bean.mIsApply);
        }
        // The built-in list starts with surface_1.
        assertEquals("com.welrovan.color.theme_surface_1", ((ThemeDataBeans) view.mThemeDataList.get(0)).mThemePackageName);
    }

    private static final String COLOR_CONFIG = "{\"data\":[{\"package_name\":\"com.welrovan.theme.Azure\",\"theme_name_en\":\"Azure\","
            + "\"launcher_tag\":\"color\",\"theme_preview\":\"https://cdn.example/azure.jpg\",\"apk_url\":\"https://cdn.example/azure.zip\"}]}";

    /**
     * Returns the view even if the list is still empty when the wait runs out, leaving the failure
     * to the caller's assertions.
     */
    private static MIneColorThemeInstallView open() throws Exception {
        MIneColorThemeInstallView view = Robolectric.buildActivity(MineColorThemeActivity.class).setup().get().getThemeView();
        for (int i = 0; i < 100 && view.mThemeDataList.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return view;
    }

    @Test
    public void onAFreshStartListsTheColourThemesOfTheStoredConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File config = new File(app.getExternalFilesDir(null), ".theme/theme_config_new");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), COLOR_CONFIG.getBytes());
        // A new process: the store has not been opened, the app starts.
        KKStoreTabHostActivity.ROOT_PATH = null;
        ((LauncherApplication) app).onCreate();

        MIneColorThemeInstallView view = open();
        // Five built-in entries plus the one colour theme from the config make six.
        assertEquals(6, view.mThemeDataList.size());
        // The clock is advanced one second so the list's add animation finishes before the rows
        // are checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the list's add animation
        com.welrovan.lib.theme.KKStoreTabHostActivityTest.assertShown((android.app.Activity) view.getContext(), "colour-themes",
                view.mThemeRecyclerView, view.mThemeRecyclerView.getChildAt(0));
        assertTrue(view.mThemeDataList.stream().anyMatch(o -> ((ThemeDataBeans) o).mThemePackageName.equals("com.welrovan.theme.Azure")));
    }

    @Test
    public void theOlderDataConfigsPreviewsComeFromTheServer() throws Exception {
        // The trailing slash is stripped, so base plus "/azure.jpg" has a single slash.
        String base = server.url("").toString().replaceAll("/$", "");
        System.setProperty("launcher.server", base);
        File config = new File(ThemeConfigService.getThemeConfigPath());
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), COLOR_CONFIG.getBytes());
        // Index 5 is the first entry after the five built-in ones.
        ThemeDataBeans azure = (ThemeDataBeans) open().mThemeDataList.get(5);
        assertEquals(base + "/azure.jpg", azure.mImgUrl);
        assertEquals(base + "/azure.jpg", ((ThemeDataBeans) ThemeConfigService.getRandomThemes().get(0)).mImgUrl);
    }

    @Test
    public void itsConfigRequestReachesAServiceThatFetchesTheConfig() throws Exception {
        String base = server.url("").toString().replaceAll("/$", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The lookup answers with the config's URL and version "3".
                if (request.getPath().startsWith("/cfg/get_theme_cfgzip.php")) {
                    return new MockResponse().setBody("{\"theme_cfg\":\"https://cdn.example/theme_cfg.txt\",\"theme_version\":\"3\"}");
                }
                // The config URL names another host, yet only /theme_cfg.txt on this server
                // returns the body, so the fetch must go through the server base; any other path
                // gets a 404.
                return request.getPath().equals("/theme_cfg.txt") ? new MockResponse().setBody(COLOR_CONFIG) : new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("launcher.server", base);
        Application app = RuntimeEnvironment.getApplication();
        open();
        // Opening the screen started the service; resolving the intent confirms that it targets
        // ThemeConfigService.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(ThemeConfigService.class.getName(), app.getPackageManager().resolveService(request, 0).serviceInfo.name);
        // onHandleIntent is called on the test thread, so the download has finished before the
        // assertions run.
        Robolectric.buildService(ThemeConfigService.class, request).create().get().onHandleIntent(request);

        assertEquals(COLOR_CONFIG, new String(Files.readAllBytes(new File(app.getExternalFilesDir(null), ".theme/theme_config_new").toPath())));
        // The version string "3" is stored as the int 3.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("extra_theme_version", 0));
        assertTrue(open().mThemeDataList.stream().anyMatch(o -> ((ThemeDataBeans) o).mThemePackageName.equals("com.welrovan.theme.Azure")));
    }

    @Test
    public void aConfigDownloadCutOffMidwayIsFetchedAgainOnTheNextRequest() throws Exception {
        // A one-element array lets the anonymous dispatcher read a flag the test flips later.
        boolean[] cut = {true};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/cfg/get_theme_cfgzip.php")) {
                    return new MockResponse().setBody("{\"theme_cfg\":\"https://cdn.example/theme_cfg.txt\",\"theme_version\":\"3\"}");
                }
                MockResponse config = new MockResponse().setBody(COLOR_CONFIG);
                // While the flag is set, the connection drops partway through the config body.
                return cut[0] ? config.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : config;
            }
        });
        System.setProperty("launcher.server", server.url("").toString().replaceAll("/$", ""));
        Application app = RuntimeEnvironment.getApplication();
        open();
        Intent request = shadowOf(app).getNextStartedService();
        // This first run gets the cut-off body.
        Robolectric.buildService(ThemeConfigService.class, request).create().get().onHandleIntent(request);

        cut[0] = false;
        // A second request, made after the flag is cleared, must fetch the whole config even
        // though the first run already saw version 3.
        ThemeConfigService.requestThemeConfig(app);
        request = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ThemeConfigService.class, request).create().get().onHandleIntent(request);
        assertEquals(COLOR_CONFIG, new String(Files.readAllBytes(new File(ThemeConfigService.getThemeConfigPath()).toPath())));
    }
}
