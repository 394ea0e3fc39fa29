package com.example.ramdomwallpapertest.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import unnamed.AbstractBase;
import unnamed.BitmapLoader;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theChosenCreatorIsRenderedOntoTheCanvas() throws Exception {
        int id = Arrays.asList(BitmapLoader.CREATORS).indexOf("TunnelBitmapCreator") + 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("BITMAP_CREATOR_ID", id)
                .putExtra("preview_color", new int[]{0xffe53935, 0xff1e88e5, 0xff43a047, 0xfffdd835, 0xff8e24aa});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(57, activity.wallpaperAdapter.getItemCount());
        assertEquals(id - 1, activity.wallpaperAdapter.selectedIndex);
        // The render runs in the pool and is shown through the main looper.
        for (int i = 0; i < 600 && activity.loadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.canvasLayout.getBackground()).getBitmap();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertTrue(activity.previewBitmap != null);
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
        File layer = new File(activity.getExternalFilesDir(null), "geometry_cache/" + AbstractBase.fileDate + "/0.png");
        assertTrue(layer.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", next.getAction());
    }

    @Test
    public void setAsWallpaperHandsTheRenderToTheWallpaperManager() throws Exception {
        MainActivity activity = rendered("TunnelBitmapCreator");
        activity.subtitleText.performClick();
        waitWhileLoading(activity);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper != null && wallpaper.getWidth() > 0);
    }
}
