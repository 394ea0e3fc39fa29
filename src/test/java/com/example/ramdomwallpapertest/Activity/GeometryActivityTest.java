/*
 * Tests the geometry screen, which lists one row per generator and can append wallpapers fetched
 * from a server. A NotFoundServer rule answers 404 by default, so the plain test sees only creator
 * rows. serveWallpapers points launcher.server at a MockWebServer whose dispatcher answers the
 * wallpapers.json list with a chosen status and serves a preview PNG. startLoaded polls until the
 * view model stops loading. The tests check the row count, a tap on a creator's nested list, taps
 * on served cards opening MainActivity with the ServerWallpaper, and a 500 answer being retried
 * and reported.
 */
package com.example.ramdomwallpapertest.Activity;

import com.calvofen.launcher.NotFoundServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.robolectric.shadows.ShadowLooper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.welrovan.lib.theme.KKStoreTabHostActivityTest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.BitmapLoader;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryActivityTest {
    /** A local server that answers 404 to everything, in place of the placeholder hosts. */
    @Rule
    public final NotFoundServer server = new NotFoundServer();

    @Test
    public void geometryListShowsCreatorsAndATapOpensThatCreator() {
        GeometryActivity activity = Robolectric.buildActivity(GeometryActivity.class).setup().get();
        // Drains the main looper so that list updates posted during setup are applied before the
        // rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.recyclerView;
        // One row per creator but the first (numbered from 1); the 404 server serves no wallpapers.
        assertEquals(BitmapLoader.loadAll(activity, false).size() - 1, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The nested horizontal list in the row at position 1 is measured and laid out on its own
        // so that its first view holder exists to be tapped.
        RecyclerView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.calvofen.launcher.R.id.rv_list);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 2000);
        assertTrue(row.getAdapter().getItemCount() > 0);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("BITMAP_CREATOR_ID", -1));
    }

    /**
     * Points "launcher.server" at a local server whose wallpaper list (wallpapers.json under the
     * repository's base address) answers with [code]: with 200, two wallpapers with their preview.
     */
    public static MockWebServer serveWallpapers(int code) throws Exception {
        MockWebServer wallpapers = new MockWebServer();
        wallpapers.start();
        String preview = wallpapers.url("/preview.png").toString();
        // Both entries share the single preview URL on this server; their download URLs are on
        // another host and this dispatcher never answers them.
        String list = "{\"data\":[{\"wallpaper_name\":\"moss\",\"download_url\":\"https://wp.example/wp/moss.zip\",\"prime\":0,\"preview\":\"" + preview + "\"},"
                + "{\"wallpaper_name\":\"sky\",\"download_url\":\"https://wp.example/wp/sky.zip\",\"prime\":0,\"preview\":\"" + preview + "\"}]}";
        wallpapers.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only this exact path gets the chosen code, which fixes where the screen must ask
                // for the list: the base address plus resource/geometric/wallpapers.json.
                if (request.getPath().equals("/resource/geometric/wallpapers.json")) {
                    return new MockResponse().setResponseCode(code).setBody(list);
                }
                // The preview path gets a PNG and every other path gets 404.
                return request.getPath().equals("/preview.png") ? new MockResponse().setBody(KKStoreTabHostActivityTest.png()) : new MockResponse().setResponseCode(404);
            }
        });
        // Set before any activity is built, so the screen's list request goes to this server.
        System.setProperty("launcher.server", wallpapers.url("/").toString());
        return wallpapers;
    }

    private static GeometryActivity startLoaded() throws Exception {
        GeometryActivity activity = Robolectric.buildActivity(GeometryActivity.class).setup().get();
        // Polls up to 300 times, 20 ms apart, idling the main looper each round, until isLoading
        // turns false; that is about six seconds at most.
        for (int i = 0; i < 300 && activity.serverWallpaperViewModel.isLoading.getValue(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void servedWallpapersFollowTheCreatorsAndATapOpensOneInMainActivity() throws Exception {
        try (MockWebServer wallpapers = serveWallpapers(200)) {
            GeometryActivity activity = startLoaded();
            RecyclerView list = activity.recyclerView;
            int creators = BitmapLoader.loadAll(activity, false).size() - 1;
            // With a 200 answer the two served wallpapers follow the creator rows, so the count is
            // creators plus 2.
            assertEquals(creators + 2, list.getAdapter().getItemCount());

            // The last creator's row at the top, the served cards under it.
            ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(creators - 1, 0);
            // Thirty rounds of a 20 ms sleep and 20 ms of looper time give the card's preview time
            // to load before it is checked.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            KKStoreTabHostActivityTest.assertShown(activity, "geometry-served", list.findViewHolderForAdapterPosition(creators).itemView);
            list.findViewHolderForAdapterPosition(creators).itemView.performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // The first served card is moss, because moss comes first in the list JSON.
            assertEquals("moss", ((ServerWallpaper) started.getSerializableExtra("extra_server_wallpaper_object")).getWallpaperName());
        }
    }

    @Test
    public void aServerAnswering500IsRetriedAndLeavesTheCreatorsWithTheError() throws Exception {
        try (MockWebServer wallpapers = serveWallpapers(500)) {
            GeometryActivity activity = startLoaded();
            // After a 500 only the creator rows remain, and the view model's error message must
            // include the status code.
            assertEquals(BitmapLoader.loadAll(activity, false).size() - 1, activity.recyclerView.getAdapter().getItemCount());
            assertNotNull(activity.serverWallpaperViewModel.errorMessage.getValue());
            assertTrue(activity.serverWallpaperViewModel.errorMessage.getValue().contains("500"));
            // fetchWithRetry asks three times.
            int asked = 0;
            // Takes each recorded request once and counts only those for the list, so requests for
            // previews or other paths do not affect the total of three.
            for (int i = wallpapers.getRequestCount(); i > 0; i--) {
                asked += wallpapers.takeRequest().getPath().endsWith("/wallpapers.json") ? 1 : 0;
            }
            assertEquals(3, asked);
        }
    }
}
