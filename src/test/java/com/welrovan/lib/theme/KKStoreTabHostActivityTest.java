/*
 * Opens the theme store activity on a named tab against a local MockWebServer and checks what each
 * page lists and draws. serve installs a dispatcher that answers the config address request with a
 * link to a config on the same server, and serveNothing makes every request fail at once. Both
 * publish the server base through the launcher.server system property, which stop clears after
 * each test. Pages are looked up by the fragment tags "f0", "f1" and "f2", which match pager
 * positions 0, 1 and 2, and await polls the main looper until background work has reached the
 * views.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.calvofen.launcher.R;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import unnamed.LoadingDialog;
import unnamed.StoredSettings;
import unnamed.ThemeConfigService;
import unnamed.ViewGroupHolder;
import unnamed.WallpaperConfigService;
import unnamed.WallpaperPickerFragment;
import unnamed.WidgetTabFragment;

/** T1: the store opens on the tab the caller names, and the bottom tabs switch its pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KKStoreTabHostActivityTest {
    /**
     * MockWebServer starts itself on the first call to url, so the tests here never call start.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    /** Serves the config address, then the given theme or wallpaper config, and a picture for each .jpg; anything else is 404. */
    private void serve(String cfgKey, String config) throws Exception {
        // The trailing slash is cut so that base + "/config.txt" joins with exactly one slash.
        String base = server.url("").toString().replaceAll("/$", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Query strings are dropped, so the config address matches whatever parameters the
                // store sends.
                String path = request.getPath().replaceAll("\\?.*", "");
                if (path.equals("/cfg/get_theme_cfgzip.php")) {
                    // cfgKey names the field the store reads, "theme_cfg" or "wallpaper_cfg" in
                    // these tests, and its value points back at this server's /config.txt.
                    return new MockResponse().setBody("{\"" + cfgKey + "\":\"" + base + "/config.txt\",\"theme_version\":\"3\"}");
                }
                // Any path ending in .jpg gets the same PNG, whatever picture was asked for.
                if (path.endsWith(".jpg")) {
                    return new MockResponse().setBody(png());
                }
                // Only /config.txt gets the config, sent as plain text; every other path gets a
                // 404.
                return path.equals("/config.txt") ? new MockResponse().setHeader("Content-Type", "text/plain").setBody(config) : new MockResponse().setResponseCode(404);
            }
        });
        // The property is set after the dispatcher, so the store's first request is already
        // answered by it.
        System.setProperty("launcher.server", base);
    }

    /** Points the store at the local server, which answers 404 to everything. */
    private void serveNothing() {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        // Fail-fast is switched on before the address is published, so with nothing queued each
        // store request gets its 404 at once instead of waiting for a queued response.
        System.setProperty("launcher.server", server.url("").toString().replaceAll("/$", ""));
    }

    /** Writes the window to target/<name>.png; each view must be shown with a size. */
    public static void assertShown(Activity activity, String name, View... views) throws Exception {
        // The picture is written before the checks, so a view that fails them can still be seen in
        // the image.
        com.calvofen.launcher.HomeScreenHost.render(activity.getWindow().getDecorView(), name);
        for (View view : views) {
            // isShown needs the view and all its ancestors to be visible and attached; the size
            // check rejects views laid out with zero width or height.
            assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    private static KKStoreTabHostActivity open(String tab) {
        // EXTRA_TAB_STRING picks the first page; bottomTabsSwitchThePages shows "WIDGET" opening
        // position 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", tab);
        // setup runs the activity through create, start, resume and visible, so its pages are
        // built and attached when this returns.
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of 50 ms, about five seconds; on timeout it returns quietly and the
        // next assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling runs the callbacks that background loads posted to the main thread, which is
            // how their results reach adapters and views.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void onlineThemesTabListsTheServedThemes() throws Exception {
        // The served config names the zip and the preview on a cdn host, yet the assertions below
        // expect paths on the local server.
        serve("theme_cfg", "{\"themes\":[{\"theme_name\":\"Coral\",\"theme_id\":1,\"prime_tag\":0,"
                + "\"theme_preview\":[\"https://cdn.example/coral.jpg\"],\"zip_url\":\"https://cdn.example/coral.zip\"}]}");
        KKStoreTabHostActivity store = open("THEME");
        ViewGroupHolder page = (ViewGroupHolder) store.getSupportFragmentManager().findFragmentByTag("f0");
        await(() -> page.onlineView.themeAdapter.getItemCount() > 0);

        assertEquals(1, page.onlineView.themeAdapter.getItemCount());
        ThemeDataBeans coral = page.onlineView.themeAdapter.mThemeDataList.get(0);
        assertEquals("Coral", coral.mThemeName);
        // The zip URL is expected on the local server with the config's path kept, so the store
        // swaps the cdn host for the launcher.server base.
        assertEquals(server.url("/coral.zip").toString(), coral.mImgZipUrl);
        // Waiting for a child, not just an adapter item, makes sure the list has been laid out
        // before the screenshot.
        await(() -> page.onlineView.recyclerView.getChildCount() > 0);
        assertShown(store, "store-themes", store.mViewPager, store.mRadioGroup, store.findViewById(R.id.nav_widget),
                page.tabHost, page.onlineView.recyclerView, page.onlineView.recyclerView.getChildAt(0));
    }

    @Test
    public void onlineThemesTabEmptiesOnceItsLastThemeIsOnTheDevice() throws Exception {
        // With no theme_id or zip_url, a name and a preview are enough for the theme to be listed.
        serve("theme_cfg", "{\"themes\":[{\"theme_name\":\"Coral\",\"theme_preview\":[\"https://cdn.example/coral.jpg\"]}]}");
        ViewGroupHolder page = (ViewGroupHolder) open("THEME").getSupportFragmentManager().findFragmentByTag("f0");
        await(() -> page.onlineView.recyclerView.getChildCount() > 0);

        // A folder named after the theme under the theme path makes the theme count as on the
        // device.
        new File(KKStoreTabHostActivity.getThemePath() + "Coral").mkdirs();
        // update re-reads the list; with Coral on the device no online theme is left, so the empty
        // view shows.
        page.onlineView.update();
        await(() -> page.onlineView.emptyView.getVisibility() == View.VISIBLE);
        // One more idle lets the recycler lay out its now empty adapter before its children are
        // counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.onlineView.recyclerView.getChildCount());
    }

    @Test
    public void olderDataConfigTakesItsPreviewsFromTheServer() throws Exception {
        // This older layout keeps themes under "data" with separate preview fields instead of the
        // "themes" array.
        serve("theme_cfg", "{\"data\":[{\"package_name\":\"com.welrovan.theme.Moss\",\"theme_name_en\":\"Moss\","
                + "\"theme_preview\":\"https://cdn.example/moss.jpg\",\"theme_preview_list\":[\"https://cdn.example/moss1.jpg\"],"
                + "\"theme_preview_9_19\":[\"https://cdn.example/moss9.jpg\"],\"apk_url\":\"moss.apk\"}]}");
        ViewGroupHolder page = (ViewGroupHolder) open("THEME").getSupportFragmentManager().findFragmentByTag("f0");
        await(() -> page.onlineView.themeAdapter.getItemCount() > 0);

        ThemeDataBeans moss = page.onlineView.themeAdapter.mThemeDataList.get(0);
        // The card image must come from theme_preview_9_19 and the preview list from
        // theme_preview_list, both moved to the local server; the single theme_preview string
        // feeds neither.
        assertEquals(server.url("/moss9.jpg").toString(), moss.mImgUrl);
        assertEquals(server.url("/moss1.jpg").toString(), moss.mThemePreview.get(0));
    }

    @Test
    public void installedTabMarksTheAppliedTheme() throws Exception {
        serveNothing();
        // Two themes of the stored config are installed.
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
        // initRooPath above must run first, since the config path and the theme path both derive
        // from the root it sets.
        File config = new File(ThemeConfigService.getThemeConfigPath());
        config.getParentFile().mkdirs();
        java.nio.file.Files.write(config.toPath(), ("{\"themes\":[{\"theme_name\":\"Coral\",\"zip_url\":\"https://cdn.example/coral.zip\"},"
                + "{\"theme_name\":\"Dune\",\"zip_url\":\"https://cdn.example/dune.zip\"}]}").getBytes());
        // Plain files named after the themes, not folders, are enough for both themes to count as
        // installed.
        new File(KKStoreTabHostActivity.getThemePath()).mkdirs();
        new File(KKStoreTabHostActivity.getThemePath() + "Coral").createNewFile();
        new File(KKStoreTabHostActivity.getThemePath() + "Dune").createNewFile();
        // The package name of Dune, which the installed page compares with each theme to set
        // mIsApply.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_theme_package_name", "com.welrovan.theme.Dune").commit(); // ThemeUtil.getThemePackageName reads it
        ViewGroupHolder page = (ViewGroupHolder) open("THEME").getSupportFragmentManager().findFragmentByTag("f0");
        // Both installed themes must be listed; with serveNothing no online response can add to
        // the list.
        await(() -> page.installedView.mThemeDataList.size() == 2);

        assertEquals(2, page.installedView.mThemeDataList.size());
        for (Object o : page.installedView.mThemeDataList) {
            ThemeDataBeans bean = (ThemeDataBeans) o;
            // Comparing the two booleans checks both ways: Dune is marked applied and Coral is
            // not.
            assertEquals(bean.mThemeName.equals("Dune"), bean.mIsApply);
        }
    }

    @Test
    public void onlineWallpapersTabListsTheServedWallpapers() throws Exception {
        // The wallpaper config, with its config_version and wallpaper array, is linked under the
        // wallpaper_cfg key.
        serve("wallpaper_cfg", "{\"config_version\":7,\"wallpaper\":[{\"wallpaper_name\":\"Dunes\",\"prime_tag\":0,"
                + "\"wallpaper_url\":\"https://cdn.example/dunes.jpg\",\"wallpaper_preview\":\"https://cdn.example/dunes_s.jpg\"}]}");
        KKStoreTabHostActivity store = open("WALLPAPER");
        WallpaperPickerFragment page = (WallpaperPickerFragment) store.getSupportFragmentManager().findFragmentByTag("f1");
        // The page starts WallpaperConfigService; Robolectric only records the start, so the test runs it.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WallpaperConfigService.class.getName(), start.getComponent().getClassName());
        // onHandleIntent runs on the test thread, so the wallpaper config is loaded before the
        // wait below begins.
        Robolectric.buildService(WallpaperConfigService.class, start).create().get().onHandleIntent(start);
        await(() -> page.localAdapter.adapter.getCount() > 0);

        assertEquals(1, page.localAdapter.adapter.getCount());
        StoredSettings dunes = (StoredSettings) page.localAdapter.adapter.getItem(0);
        assertEquals("Dunes", dunes.label);
        // The wait ends once the first cell's thumbnail holds a BitmapDrawable, that is once the
        // served PNG has been decoded and set.
        await(() -> page.localAdapter.binding.gridView.getChildCount() > 0 && ((android.widget.ImageView) page.localAdapter.binding.gridView
                .getChildAt(0).findViewById(R.id.color_thumb_holder_tag)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertShown(store, "store-wallpapers", page.tabHost, page.localAdapter.binding.gridView, page.localAdapter.binding.gridView.getChildAt(0));
    }

    /** A small PNG, as the server sends a preview picture. */
    public static okio.Buffer png() {
        // A 40 × 20 bitmap of a single colour keeps the body small; the quality of 100 is ignored
        // for PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        okio.Buffer buffer = new okio.Buffer();
        // compress writes straight into the okio buffer, which MockResponse.setBody then sends as
        // the body.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer.outputStream());
        return buffer;
    }

    @Test
    public void widgetTabShowsTheServedWidgetsWithTheirPreviews() throws Exception {
        // This test uses its own dispatcher: the widget list at a fixed path, the preview at
        // /rose.png, and 404 for everything else.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/widget_list/cool_widgets.json")) {
                    return new MockResponse().setBody("{\"version\":\"4\",\"widgets\":[{\"widgetType\":\"rose_widget_3\","
                            + "\"widgetName\":\"Rose\",\"spanX\":4,\"displaySpanX\":3,\"previewUrl\":\"https://cdn.example/rose.png\"}]}");
                }
                return request.getPath().equals("/rose.png") ? new MockResponse().setBody(png()) : new MockResponse().setResponseCode(404);
            }
        });
        // The property is set after the dispatcher, so the page's first request already meets it.
        System.setProperty("launcher.server", server.url("").toString().replaceAll("/$", ""));
        KKStoreTabHostActivity store = open("WIDGET");
        WidgetTabFragment page = (WidgetTabFragment) store.getSupportFragmentManager().findFragmentByTag("f2");
        // Waits until the first widget cell exists and its preview image has been set.
        await(() -> page.recyclerView.getChildCount() > 0
                && ((android.widget.ImageView) page.recyclerView.getChildAt(0).findViewById(R.id.widget_preview)).getDrawable() != null);

        View cell = page.recyclerView.getChildAt(0);
        assertShown(store, "store-widgets", page.recyclerView, cell.findViewById(R.id.widget_preview));
        java.util.List<String> paths = new java.util.ArrayList<>();
        // takeRequest with a zero timeout returns null once no recorded request is left, so the
        // loop drains every path the store asked for.
        for (RecordedRequest r; (r = server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            paths.add(r.getPath());
        }
        // The preview listed at a cdn address must have been fetched from the local server as
        // /rose.png; on failure the message prints every requested path.
        assertTrue(paths.toString(), paths.contains("/rose.png"));
    }

    @Test
    public void bottomTabsSwitchThePages() {
        serveNothing();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "WIDGET");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        // "WIDGET" opens position 2 with the matching bottom tab checked.
        assertEquals(2, store.mViewPager.getCurrentItem());
        assertEquals(R.id.nav_widget, store.mRadioGroup.getCheckedRadioButtonId());

        store.findViewById(R.id.nav_wallpaper).performClick();
        // Idling lets the pager finish the switch that the click started.
        ShadowLooper.idleMainLooper();
        assertEquals(1, store.mViewPager.getCurrentItem());
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("f1") instanceof WallpaperPickerFragment);
        // Both fragments are still attached after the switch, so the pager keeps the page it left.
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("f2") instanceof WidgetTabFragment);

        store.findViewById(R.id.nav_launcher).performClick();
        ShadowLooper.idleMainLooper();
        // nav_launcher leads back to position 0, the theme page.
        assertEquals(0, store.mViewPager.getCurrentItem());
    }

    @Test
    public void iconPacksPageListsInstalledPacksAndAppliesOne() throws Exception {
        serveNothing();
        // An icon pack app answers the ADW icon pack action.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName pack = new ComponentName("com.example.neonicons", "com.example.neonicons.Icons");
        pm.addActivityIfNotPresent(pack);
        // An activity with a filter for the ADW icon pack action is what the page looks for.
        pm.addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        // This label becomes the name the page shows for the pack.
        pm.getInternalMutablePackageInfo("com.example.neonicons").applicationInfo.nonLocalizedLabel = "Neon Icons";
        ViewGroupHolder page = (ViewGroupHolder) open("THEME").getSupportFragmentManager().findFragmentByTag("f0");
        IconPackView packs = page.iconPackView;
        // The list reaches the page once the page is shown (the view posts it).
        page.select(2);
        await(() -> packs.adapter.getItemCount() > 0);
        // The list holds the pack plus one extra entry.
        assertEquals(2, packs.adapter.getItemCount());
        ThemeDataBeans neon = packs.adapter.mThemeDataList.get(0);
        assertEquals("Neon Icons", neon.mThemeName);
        // The extra entry comes last and is flagged as a search for more packs.
        assertTrue(packs.adapter.mThemeDataList.get(1).mIsSearchMore);

        // Clicking the pack opens a LoadingDialog holding a list of choices.
        packs.onThemeItemClick(0, neon);
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        // Choosing the first entry of that list applies the pack.
        shadowOf((ListView) dialog.controller.contentView).performItemClick(0);
        ShadowLooper.idleMainLooper();
        // Applying sends an ACTION_APPLY_THEME broadcast that carries the pack's package name.
        Intent apply = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "ACTION_APPLY_THEME".equals(i.getAction())).findFirst().get();
        assertEquals("com.example.neonicons", apply.getStringExtra("EXTRA_THEME_PKG"));
        // The clicked bean itself is marked as applied too.
        assertTrue(neon.mIsApply);
    }
}
