/*
 * Covers the screens around the wallpaper generators, with native graphics so that bitmaps hold
 * real pixels. forCreator turns a creator name into the one-based BITMAP_CREATOR_ID extra these
 * screens read, so the by-type list, the preview and the generator launch can be driven by name.
 * The other tests check that the test screen writes its images to savedImg and that the
 * saved-image list shows them. They also delete rows through that list and parse path data
 * containing an exponent.
 */
package com.example.ramdomwallpapertest.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import unnamed.BitmapLoader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneratorScreensTest {

    private static Intent forCreator(Class<?> screen, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The id is the name's index in CREATORS plus one, so the third name gives 3; a name not
        // in the array gives indexOf -1 and so id 0.
        intent.putExtra("BITMAP_CREATOR_ID", Arrays.asList(BitmapLoader.CREATORS).indexOf(name) + 1);
        return intent;
    }

    @Test
    public void showByTypeListsFourCreatorsOfTheTypeAndATapOpensOne() throws Exception {
        ShowByTypeActivity activity = Robolectric.buildActivity(ShowByTypeActivity.class, forCreator(ShowByTypeActivity.class, "TunnelBitmapCreator")).setup().get();
        assertEquals(4, activity.adapter.getItemCount());
        // Each of the four entries must be of the requested creator.
        for (BitmapCreator creator : activity.creators) {
            assertEquals("TunnelBitmapCreator", creator.getId());
        }
        // A tap on the screen reloads the list: still four, not eight.
        activity.containerLayout.performClick();
        assertEquals(4, activity.adapter.getItemCount());

        // A tap on a drawn thumbnail opens the generator with that creator.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1000, 4000);
        Intent opened = null;
        // Thumbnails are drawn off the main thread, so each round sleeps 50 ms, idles the looper
        // and taps the second child again, for at most 100 rounds, until a tap starts an activity.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            activity.recyclerView.getChildAt(1).performClick();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The creator reaches MainActivity through a static field rather than the intent, so the
        // test clears the field afterwards to keep it from leaking into later tests.
        assertSame(activity.creators.get(1), MainActivity.pendingBitmapCreator);
        MainActivity.pendingBitmapCreator = null;
    }

    @Test
    public void previewRendersTheCreatorsWallpaperAsTheBackground() {
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, forCreator(PreviewActivity.class, "AstralBitmapCreator")).setup().get();
        Bitmap shown = ((BitmapDrawable) activity.rootLayout.getBackground()).getBitmap();
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        // A non-zero centre pixel shows that something was drawn, not just that an empty bitmap of
        // the right width exists.
        assertTrue(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) != 0);
    }

    @Test
    public void checkSaveListsTheImagesTestActivityRendered() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Setting up TestActivity writes its bitmaps into savedImg under the external files dir,
        // before the listing reads them.
        File[] saved = new File(test.getExternalFilesDir(null), "savedImg").listFiles();
        // Every bitmap is written, as 1.png, 2.png, ...
        assertEquals(test.bitmaps.length, saved.length);
        Bitmap first = test.bitmaps[0];
        assertTrue(first.getPixel(first.getWidth() / 2, first.getHeight() - 1) != 0);

        CheckSaveActivity activity = Robolectric.buildActivity(CheckSaveActivity.class).setup().get();
        assertEquals(saved.length, activity.adapter.getItemCount());
        assertTrue(activity.fileNames.containsAll(Arrays.asList("1", "2")));
        assertEquals(1600, activity.bitmaps.get(0).getWidth());
    }

    @Test
    public void pathDataWithAnExponentDrawsTheWholeSegment() {
        android.graphics.RectF bounds = new android.graphics.RectF();
        // 1e1 must parse as 10, so the line ends at (10, 20) and the exact bounds end at that
        // point.
        com.midelor.util.PathUtils.parsePathData("M0,0 L1e1,20").computeBounds(bounds, true);
        assertEquals(10f, bounds.right, 0f);
        assertEquals(20f, bounds.bottom, 0f);
    }

    @Test
    public void deletingASavedImageDropsItsRowAndTheNextRowDeletesItsOwnFile() {
        Robolectric.buildActivity(TestActivity.class).setup();
        CheckSaveActivity activity = Robolectric.buildActivity(CheckSaveActivity.class).setup().get();
        int count = activity.adapter.getItemCount();
        // Deletes two files one at a time, each through the row at position 0 after a fresh
        // layout; after the first delete the former second row sits at the top, and its button
        // must remove its own file, not the one already gone.
        for (File gone : new File[]{activity.savedFiles[0], activity.savedFiles[1]}) {
            activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            activity.recyclerView.layout(0, 0, 1000, 4000);
            activity.recyclerView.getChildAt(0).findViewById(com.example.ramdomwallpapertest.R.id.action_view).performClick();
            assertFalse(gone.exists());
        }
        assertEquals(count - 2, activity.adapter.getItemCount());
        // Both the adapter and the directory must have shrunk by two.
        assertEquals(count - 2, activity.savedFiles[0].getParentFile().list().length);
    }
}
