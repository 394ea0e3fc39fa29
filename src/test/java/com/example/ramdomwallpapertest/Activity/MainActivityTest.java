/*
 * Drives the wallpaper generator screen, MainActivity, end to end under Robolectric with native
 * graphics. Each test launches it with a creator id, the creator's index in CREATORS plus one, or
 * with a server wallpaper. It then waits for the render, which runs on a pool and posts back, by
 * polling until the loading layout leaves VISIBLE while idling the main looper. After that it
 * presses the screen's buttons and checks their effects. These include layer files under
 * geometry_cache and the live wallpaper chooser, the gallery toast, the system wallpaper, stickers
 * and the parallax preview. A zip downloaded from launcher.server and the parallax fragment after
 * a recreation are checked too.
 */
package com.example.ramdomwallpapertest.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;

import unnamed.AbstractBase;
import unnamed.BitmapLoader;
import unnamed.ParallaxRenderer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theChosenCreatorIsRenderedOntoTheCanvas() throws Exception {
        // indexOf plus one gives the one-based BITMAP_CREATOR_ID.
        int id = Arrays.asList(BitmapLoader.CREATORS).indexOf("TunnelBitmapCreator") + 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("BITMAP_CREATOR_ID", id)
                .putExtra("preview_color", new int[]{0xffe53935, 0xff1e88e5, 0xff43a047, 0xfffdd835, 0xff8e24aa});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(57, activity.wallpaperAdapter.getItemCount());
        // The strip's selection is zero-based, so it must equal the id minus one.
        assertEquals(id - 1, activity.wallpaperAdapter.selectedIndex);
        // The render runs in the pool and is shown through the main looper.
        for (int i = 0; i < 600 && activity.loadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.canvasLayout.getBackground()).getBitmap();
        // The background shown must be exactly as wide as the screen.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertTrue(activity.previewBitmap != null);
    }

    @Test
    public void theGeneratorShowsItsCanvasStripAndButtons() throws Exception {
        MainActivity activity = rendered("GradientCircleBitmapCreator");
        // The canvas is the whole screen: stickers are placed in screen coordinates.
        assertEquals(activity.getWindow().getDecorView().getWidth(), activity.canvasLayout.getWidth());
        assertEquals(activity.getWindow().getDecorView().getHeight(), activity.canvasLayout.getHeight());
        for (View view : new View[]{activity.wallpaperListView, activity.listScrollLeft, activity.listScrollRight,
                activity.primaryButton, activity.sideButton, activity.firstButton, activity.secondButton,
                activity.refreshView, activity.titleText, activity.subtitleText, activity.leftPanel,
                activity.rightPanel, activity.bottomLayout, activity.parallaxLayout, activity.extraPanel,
                activity.actionLayout}) {
            // Each listed control must be shown and have a non-zero width and height once the
            // render is done.
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(activity.wallpaperListView.getChildCount() > 0);
    }

    private static MainActivity rendered(String creator) throws Exception {
        int id = Arrays.asList(BitmapLoader.CREATORS).indexOf(creator) + 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("BITMAP_CREATOR_ID", id)
                .putExtra("preview_color", new int[]{0xffe53935, 0xff1e88e5, 0xff43a047, 0xfffdd835, 0xff8e24aa});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitWhileLoading(activity);
        return activity;
    }

    /**
     * Polls up to 600 times, 50 ms apart, which is about 30 seconds, idling the main looper each
     * round so that results posted from the pool are applied. It returns quietly on time-out and
     * leaves the failure to the caller's assertions.
     */
    private static void waitWhileLoading(MainActivity activity) throws Exception {
        for (int i = 0; i < 600 && activity.loadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveWritesTheLayersAndAsksForTheLiveWallpaper() throws Exception {
        // A parallax creator writes its layers while rendering; saving hands them on.
        MainActivity activity = rendered("GradientCircleBitmapCreator");
        activity.primaryButton.performClick();
        waitWhileLoading(activity);
        // The first layer is 0.png in the folder named by the static AbstractBase.fileDate, where
        // this render's layers are written.
        File layer = new File(activity.getExternalFilesDir(null), "geometry_cache/" + AbstractBase.fileDate + "/0.png");
        assertTrue(layer.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Saving ends by starting the live wallpaper change action.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", next.getAction());
    }

    @Test
    public void saveWithACreatorWithoutLayersKeepsItsRenderAsTheOneLayer() throws Exception {
        // Tunnel draws no parallax layers, so it never reports a save of its own.
        MainActivity activity = rendered("TunnelBitmapCreator");
        activity.primaryButton.performClick();
        // With no layers of its own to wait for, the save finishes at once, so loading must
        // already be gone without any waiting.
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        // The render by itself becomes the single layer.
        assertEquals(1, AbstractBase.loadLayers(activity).size());
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theParallaxPreviewShowsTheSavedLayers() throws Exception {
        MainActivity activity = rendered("GradientCircleBitmapCreator");
        activity.parallaxLayout.performClick();
        waitWhileLoading(activity);
        ParallaxRenderer renderer = activity.parallaxFragment.previewView.getRenderer();
        // The GL thread's first frame loads the layers; Robolectric draws no frames.
        renderer.startLoading();
        // Blocks until the layers are loaded, then idles the looper so that the fragment's bottom
        // bar reflects them.
        renderer.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        File layers = new File(activity.getExternalFilesDir(null), "geometry_cache/" + AbstractBase.fileDate);
        // One bottom bar entry per file in the layer folder, and the first layer is 0.png,
        // compared by absolute path.
        assertEquals(layers.list().length, activity.parallaxFragment.bottomBar.getChildCount());
        assertEquals(new File(layers, "0.png").getAbsolutePath(), renderer.layers.get(0).path);
    }

    @Test
    public void saveToGalleryWritesThePictureAndSaysSo() throws Exception {
        MainActivity activity = rendered("TunnelBitmapCreator");
        activity.firstButton.performClick();
        // Saving to the gallery answers with a toast, so this polls up to 200 rounds of 50 ms
        // until a toast appears.
        for (int i = 0; i < 200 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(com.calvofen.launcher.R.string.wallpaper_saved_to_gallery),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The string resource must also read exactly this English text.
        assertEquals("Wallpaper saved to gallery", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperHandsTheRenderToTheWallpaperManager() throws Exception {
        MainActivity activity = rendered("TunnelBitmapCreator");
        activity.subtitleText.performClick();
        waitWhileLoading(activity);
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag, so the
        // render can be read back from it.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper != null && wallpaper.getWidth() > 0);
    }

    @Test
    public void aTappedStickerIsPlacedAndSavedWithTheLayers() throws Exception {
        MainActivity activity = rendered("PathssNewBitmapCreator");
        activity.stickerListView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.stickerListView.layout(0, 0, 1000, 400);
        // Child 1 is the first real sticker, since child 0 is the no-sticker cell.
        activity.stickerListView.getChildAt(1).performClick();
        assertEquals(1, activity.stickerLayouts.size());
        // Applying renders again with the sticker; the creator then saves it as its own layer.
        activity.subtitleText.performClick();
        waitWhileLoading(activity);
        // The render is shown before the sticker layer, written on a thread of its own, is done.
        for (int i = 0; i < 600 && !activity.bitmapCreator.isSaveStickerSuc(); i++) {
            Thread.sleep(50);
        }
        assertTrue(activity.bitmapCreator.isSaveStickerSuc());
        activity.primaryButton.performClick();
        // The layers may still be being written; saving then goes on when they are.
        waitWhileLoading(activity);
        // The sticker layer is 0.png in the folder named by AbstractBase.stickerFileName.
        assertTrue(new File(activity.getExternalFilesDir(null), "geometry_cache/" + AbstractBase.stickerFileName + "/0.png").exists());
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void noStickerClearsTheCanvasAndTheEffectButtonTogglesItsPanel() throws Exception {
        MainActivity activity = rendered("PathssNewBitmapCreator");
        activity.stickerListView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        activity.stickerListView.layout(0, 0, 1000, 400);
        activity.stickerListView.getChildAt(1).performClick();
        assertEquals(1, activity.stickerLayouts.size());
        // The first cell is "no sticker".
        activity.stickerListView.getChildAt(0).performClick();
        assertEquals(0, activity.stickerLayouts.size());
        // Only the canvas's own two overlays stay.
        assertEquals(2, activity.canvasLayout.getChildCount());

        // The effect button opens and closes its panel, tinting its icon while open.
        int shown = activity.bottomPanel.getVisibility();
        activity.bottomLayout.performClick();
        // Whatever the panel's starting visibility, one tap flips it between VISIBLE and GONE and
        // a second tap restores it.
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, activity.bottomPanel.getVisibility());
        activity.bottomLayout.performClick();
        assertEquals(shown, activity.bottomPanel.getVisibility());
    }

    @Test
    public void aServerWallpaperIsDownloadedFromTheSetServerAndShown() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Builds an in-memory zip of two all-red 40 by 60 PNGs; wallpaper.png must become the
        // background and sticker.png the only server sticker.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"wallpaper.png", "sticker.png"}) {
                Bitmap image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.RED);
                zip.putNextEntry(new ZipEntry(name));
                image.compress(Bitmap.CompressFormat.PNG, 100, zip);
            }
        }
        MockWebServer server = new MockWebServer();
        // Served as application/zip to whichever path is asked for, and the path is checked
        // afterwards.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/zip").setBody(new Buffer().write(bytes.toByteArray())));
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("wallpaper_type", "SERVER")
                    .putExtra("extra_server_wallpaper_object", new ServerWallpaper("sky", "https://wp.example/wp/sky.zip", 0));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Polls until previewBitmap is set, for up to 200 rounds of 50 ms.
            for (int i = 0; i < 200 && activity.previewBitmap == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("/wp/sky.zip", server.takeRequest().getPath());
            Bitmap shown = ((BitmapDrawable) activity.canvasLayout.getBackground()).getBitmap();
            // The whole image is red, so any pixel inside it checks the background; (20, 30) is
            // the centre of the 40 by 60 picture.
            assertEquals(Color.RED, shown.getPixel(20, 30));
            assertEquals(1, activity.serverStickers.size());
        } finally {
            // Clearing the property and stopping the server in finally keeps later tests off this
            // server even if an assertion fails.
            System.clearProperty("launcher.server");
            server.shutdown();
        }
    }

    @Test
    public void theParallaxScreenBroughtBackAfterARotationTakesTheNextTap() throws Exception {
        int id = Arrays.asList(BitmapLoader.CREATORS).indexOf("GradientCircleBitmapCreator") + 1;
        // Kept as a controller so the activity can be recreated later in the test.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("BITMAP_CREATOR_ID", id)).setup();
        waitWhileLoading(controller.get());
        controller.get().parallaxLayout.performClick();
        waitWhileLoading(controller.get());
        // The fragment manager brings the screen back new, without the history the tap left in it.
        controller.recreate();
        // The restored fragment is found by its tag, Parallax, in the new activity's fragment
        // manager.
        unnamed.WallpaperSettingsFragment restored = (unnamed.WallpaperSettingsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Parallax");
        restored.getView().findViewById(com.calvofen.launcher.R.id.back_btn).performClick();
        // After the back tap on the restored fragment, its list of wallpaper paths must be empty.
        assertEquals(0, restored.wallpaperPaths.size());
    }
}
