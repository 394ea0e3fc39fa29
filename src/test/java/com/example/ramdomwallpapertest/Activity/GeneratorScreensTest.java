package com.example.ramdomwallpapertest.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.BitmapLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneratorScreensTest {

    private static Intent forCreator(Class<?> screen, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("BITMAP_CREATOR_ID", Arrays.asList(BitmapLoader.CREATORS).indexOf(name) + 1);
        return intent;
    }

    @Test
    public void showByTypeListsFourCreatorsOfTheType() {
        ShowByTypeActivity activity = Robolectric.buildActivity(ShowByTypeActivity.class, forCreator(ShowByTypeActivity.class, "TunnelBitmapCreator")).setup().get();
        assertEquals(4, activity.adapter.getItemCount());
        for (BitmapCreator creator : activity.creators) {
            assertEquals("TunnelBitmapCreator", creator.getId());
        }
        // A tap on the screen reloads the list: still four, not eight.
        activity.containerLayout.performClick();
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void previewRendersTheCreatorsWallpaperAsTheBackground() {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, forCreator(PreviewActivity.class, "AstralBitmapCreator")).setup().get();
        Bitmap shown = ((BitmapDrawable) activity.rootLayout.getBackground()).getBitmap();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertTrue(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) != 0);
    }

    @Test
    public void checkSaveShowsEverySavedImageWithItsNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "savedImg");
        dir.mkdirs();
        for (String name : new String[]{"12a.png", "7_x.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        CheckSaveActivity activity = Robolectric.buildActivity(CheckSaveActivity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(activity.fileNames.containsAll(Arrays.asList("12", "7")));
        assertNotNull(activity.bitmaps.get(0));
    }
}
