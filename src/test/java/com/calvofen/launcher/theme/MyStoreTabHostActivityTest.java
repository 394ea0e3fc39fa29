/*
 * Drives the store's tab-host activity under Robolectric, with the NotFoundServer rule held for
 * each test. The first test opens the store through its static launch helper, then checks the four
 * radio tabs, the checked tab and the pager page, and checks that tab clicks move the pager and
 * create the fragments tagged "f2" and "f3". The second serves wallpapers from a mock server and
 * polls until the live page lists them after the creator entries, then taps one. The third
 * resolves the store's intent action against the manifest.
 */
package com.calvofen.launcher.theme;

import com.calvofen.launcher.NotFoundServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calvofen.launcher.R;
import com.evmeria.store.wallpaper3dStoreMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;


/** T1: the launcher's store opens on the named tab with its extra live-video tab, which opens the geometry page; its tabs switch the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStoreTabHostActivityTest {
    /** A local server that answers 404 to everything, in place of the placeholder hosts. */
    @Rule
    public final NotFoundServer server = new NotFoundServer();

    @Test
    public void opensOnTheNamedTabAndItsLiveTabOpensTheGeometryPage() throws Exception {
        // launch only starts an activity, so Robolectric records the intent and
        // getNextStartedActivity pops it; building from that intent makes setup's
        // create-start-resume read exactly the extras launch put in.
        Application app = RuntimeEnvironment.getApplication();
        MyStoreTabHostActivity.launch(app, "WALLPAPER", false);
        Intent start = shadowOf(app).getNextStartedActivity();
        MyStoreTabHostActivity store = Robolectric.buildActivity(MyStoreTabHostActivity.class, start).setup().get();

        // A static flag, so it is read from the class rather than from the built store.
        assertTrue(wallpaper3dStoreMain.isEmbedded);
        assertEquals(4, store.mRadioGroup.getChildCount());
        // Index 3 is the fourth child, the extra live tab added after the base tabs.
        assertEquals(R.id.wallpaper_video_live, store.mRadioGroup.getChildAt(3).getId());
        assertEquals(R.id.nav_wallpaper, store.mRadioGroup.getCheckedRadioButtonId());
        // "WALLPAPER" selects nav_wallpaper, which is page 1.
        assertEquals(1, store.mViewPager.getCurrentItem());

        store.findViewById(R.id.wallpaper_video_live).performClick();
        // The click's effect is posted, so the main looper must run before the page is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, store.mViewPager.getCurrentItem());
        // The tag "f2" pairs with page 2, as "f3" pairs with page 3 below.
        GeometryFragment geometry = (GeometryFragment) store.getSupportFragmentManager().findFragmentByTag("f2");
        // A second idle lets work posted by the new fragment finish before its view is passed on.
        ShadowLooper.idleMainLooper();
        com.welrovan.lib.theme.KKStoreTabHostActivityTest.assertShown(store, "store-geometry", geometry.getView(), geometry.getView().findViewById(2131363357));
        // The base tabs (nav_*) switch the page under this activity's own listener too.
        store.findViewById(R.id.nav_launcher).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, store.mViewPager.getCurrentItem());
        store.findViewById(R.id.nav_widget).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, store.mViewPager.getCurrentItem());
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("f3") instanceof unnamed.WidgetTabFragment);
    }

    @Test
    public void theLivePageListsTheServedWallpapersAfterTheCreatorsAndATapOpensOne() throws Exception {
        try (okhttp3.mockwebserver.MockWebServer wallpapers = com.example.ramdomwallpapertest.Activity.GeometryActivityTest.serveWallpapers(200)) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), MyStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "WALLPAPER");
            MyStoreTabHostActivity store = Robolectric.buildActivity(MyStoreTabHostActivity.class, start).setup().get();
            store.findViewById(R.id.wallpaper_video_live).performClick();
            ShadowLooper.idleMainLooper();
            GeometryFragment geometry = (GeometryFragment) store.getSupportFragmentManager().findFragmentByTag("f2");
            // Example: if loadPreviews returns 5 previews, creators is 4, the adapter must reach 6
            // items, and item 4 is the first served wallpaper.
            int creators = unnamed.BitmapLoader.loadPreviews(store, false).size() - 1;
            // The loop polls for up to 300 × 20 ms, about 6 s. The sleep lets background loading
            // progress, and the idle runs what it posts to the main thread.
            for (int i = 0; i < 300 && geometry.mAdapter.getItemCount() < creators + 2; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(creators + 2, geometry.mAdapter.getItemCount());
            assertTrue(geometry.mAdapter.items.get(creators) instanceof unnamed.ServerWallpaperItem);

            androidx.recyclerview.widget.RecyclerView list = geometry.getView().findViewById(2131363357);
            ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(creators - 1, 0);
            // Thirty rounds of 20 ms sleep and 20 ms of looper time let the scroll lay out and
            // bind the rows.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // The holder at position creators exists only because the scroll above put it on
            // screen.
            com.welrovan.lib.theme.KKStoreTabHostActivityTest.assertShown(store, "store-geometry-served", list.findViewHolderForAdapterPosition(creators).itemView);
            list.findViewHolderForAdapterPosition(creators).itemView.performClick();
            Intent opened = shadowOf(store).getNextStartedActivity();
            assertEquals(com.example.ramdomwallpapertest.Activity.MainActivity.class.getName(), opened.getComponent().getClassName());
            // The wallpaper travels as a serializable extra, and its name must match the served
            // entry, "moss".
            assertEquals("moss", ((com.example.ramdomwallpapertest.bean.ServerWallpaper) opened.getSerializableExtra("extra_server_wallpaper_object")).getWallpaperName());
        }
    }

    @Test
    public void theStoreActionOfTheWallpaperPickerOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("Theme_Store_ACTION").setPackage(app.getPackageName());
        // setPackage keeps resolution inside this app, so only its own manifest filters can
        // answer.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MyStoreTabHostActivity.class.getName(), info.activityInfo.name);
    }
}
