/*
 * Opens the parallax preview activity with two layer pictures and checks that it builds one
 * settings row per loaded layer. It also checks that moving a row's X offset slider changes the
 * matching renderer layer. Because Robolectric draws no GL frames, the test starts the renderer's
 * load itself, waits for it, then idles the main looper so the rows are built.
 */
package com.lib.parallax.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.ParallaxRenderer;

@RunWith(RobolectricTestRunner.class)
public class ParallaxPreviewActivityTest {

    @Test
    public void previewShowsOneRowPerLayerAndARowMovesItsLayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"back.png", "front.png"}) {
            File file = new File(context.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each layer is a transparent 8x8 PNG written to the files directory; only the
                // paths matter here.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // The activity takes the layer paths from the "file_paths" string list extra.
        Intent intent = new Intent(context, ParallaxPreviewActivity.class).putStringArrayListExtra("file_paths", paths);
        // setup drives the activity through create, start and resume.
        ParallaxPreviewActivity activity = Robolectric.buildActivity(ParallaxPreviewActivity.class, intent).setup().get();
        ParallaxRenderer renderer = activity.previewView.getRenderer();
        // The GL thread's first frame loads the new paths; Robolectric draws no frames.
        renderer.startLoading();
        renderer.loadTask.get();
        // The rows are added on the main thread after loading ends, so the looper must idle before
        // the container is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.settingContainer.getChildCount());
        ParameterSettingView front = (ParameterSettingView) activity.settingContainer.getChildAt(1);
        // Rows follow layer order, so row 1 controls layer 1. A progress of 100 sets that layer's
        // offsetX to 3.0.
        front.offsetXSeek.setProgress(100);
        assertEquals(3f, renderer.layers.get(1).offsetX, 0.001f);
        assertEquals(paths.get(1), renderer.layers.get(1).path);
    }
}
