/*
 * Exercises the 3D wallpaper store from its list to its preview, using Robolectric and a
 * MockWebServer that answers requests locally. The first test writes a config naming one wallpaper
 * whose URL points at the mock server, opens the store and taps the single list item. It then
 * builds the preview activity from the captured intent and waits for its download and the main
 * looper before checking the stored picture count. The other tests cover a bundled wallpaper
 * passed straight in as an intent extra, a store with no list that fetches one from the server,
 * and a failed fetch that shows a toast. startStore sets the launcher.server property only while
 * the store starts.
 */
package com.evmeria.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.wallpaperrecommendation.NuBuiltinWallpaperProvider;
import com.evmeria.store.view.WallpaperMainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import unnamed.WallpaperBean;

@RunWith(RobolectricTestRunner.class)
public class Wallpaper3dStoreTest {

    @Test
    public void storeListsTheConfiguredWallpapersAndItsPreviewDownloadsTheChosenOne() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        // The PNG is the only enqueued response, so the preview's download is the single request
        // this server can answer.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // The config holds one wallpaper with id 7 whose wallpaper_url is the mock server's
        // /ocean.png, so the store's list must have exactly one item.
        wallpaper3dStoreMain.writeConfigFile(context, "{\"wallpaper_3d\":[{\"wallpaper_name\":\"Ocean\",\"wallpaper_3d_id\":7,"
                + "\"wallpaper_url\":\"" + server.url("/ocean.png") + "\"}]}");

        wallpaper3dStoreMain store = Robolectric.buildActivity(wallpaper3dStoreMain.class).setup().get();
        // Heights above zero show that the activity was laid out, not merely created.
        assertTrue(store.toolbar.getHeight() > 0 && store.viewPager.getHeight() > 0);
        RecyclerView list = ((WallpaperMainView) store.pageViews.get(0)).getHomeRecyclerView();
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The view holder is created and bound by hand at position 0, so the test can tap the item
        // without waiting for a layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The shadow records the started intent instead of launching it, and that same intent is
        // reused to build the preview.
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(Wallpaper3dPreview.class.getName(), intent.getComponent().getClassName());

        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class, intent).setup().get();
        assertEquals("Apply", preview.applyButton.getText().toString());
        // Waits on the download future, then drains the main looper so that results posted back to
        // the UI thread are applied before the pictures are counted.
        preview.downloadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preview.previewPics.size());
        // The preview records its picture count under picPreURL_size in default preferences; the
        // default of 0 would mean nothing was written.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("picPreURL_size", 0));
        // The one picture is found as the wallpaper whose colours the desktop text takes.
        assertNotNull(NuBuiltinWallpaperProvider.INSTANCE.getBuiltinWallpaperBitmap(RuntimeEnvironment.getApplication()));
        server.shutdown();
    }

    @Test
    public void aBundledWallpaperWithoutAThumbnailIsPreviewed() {
        WallpaperBean bean = new WallpaperBean();
        // Type 1001 with one picture name and no thumbnail; the preview must still show one
        // picture for it.
        bean.type = 1001;
        bean.name = "Bundled";
        bean.pictures.add("bundled_1.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallpaper3dPreview.class).putExtra("WallpaperBean", bean);
        Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class, intent).setup().get();
        assertEquals("Apply", preview.applyButton.getText().toString());
        assertEquals(1, preview.previewPics.size());
    }

    @Test
    public void storeWithoutAListLoadsItFromTheServer() throws Exception {
        MockWebServer server = new MockWebServer();
        try {
            wallpaper3dStoreMain store = startStore(server,
                    new MockResponse().setBody("{\"version\":2,\"wallpaper_3d\":[{\"wallpaper_name\":\"Dunes\",\"wallpaper_3d_id\":3}]}"));
            assertEquals(1, store.wallpapers.size());
            // The one request the server saw must be for the list config, directly under the base
            // address given in launcher.server.
            assertEquals("/wallpaper_3d_cfg.json", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void aFailedListLoadSaysSo() throws Exception {
        MockWebServer server = new MockWebServer();
        try {
            startStore(server, new MockResponse().setResponseCode(500));
            // The 500 answer must leave a toast with exactly this text.
            assertEquals("Couldn't load the wallpaper list", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            server.shutdown();
        }
    }

    /** Starts the store with no list of its own, launcher.server pointing at the server that gives the answer; waits for its load. */
    private static wallpaper3dStoreMain startStore(MockWebServer server, MockResponse answer) throws Exception {
        server.enqueue(answer);
        server.start();
        // server.url with "/" gives the server's base address with a trailing slash, and the store
        // reads the property while it is being set up.
        System.setProperty("launcher.server", server.url("/").toString());
        try {
            wallpaper3dStoreMain store = Robolectric.buildActivity(wallpaper3dStoreMain.class).setup().get();
            // Idles the main looper for up to five seconds of simulated time, waits on the load
            // future, then idles again so that the result posted back is handled before the caller
            // asserts.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            store.loadTask.get();
            ShadowLooper.idleMainLooper();
            return store;
        } finally {
            // Cleared in finally so that a failed start does not leave the property set for later
            // tests.
            System.clearProperty("launcher.server");
        }
    }
}
