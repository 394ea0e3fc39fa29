/*
 * Tests the photo crop screen. Given one photo URI in the is_select_images_uri list and a mask
 * file path, clicking the positive button must finish with RESULT_OK and a URI to a non-empty
 * cropped file. Without those extras, the screen must finish during setup. The png helper writes
 * solid red PNGs of a chosen size to the cache folder and supplies both the photo and the mask.
 */
package com.welrovan.photocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoCropActivityTest {

    private static File png(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void cropReturnsTheCroppedPhoto() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCropActivity.class);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(png("photo.png", 400, 300)));
        // The photo goes in a list even though there is only one, because the extra is a
        // parcelable list.
        intent.putParcelableArrayListExtra("is_select_images_uri", uris);
        intent.putExtra("mask_file", png("mask.png", 100, 100).getAbsolutePath());
        ActivityController<PhotoCropActivity> controller = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup();
        PhotoCropActivity activity = controller.get();

        // The click is handled before performClick returns, so the checks below need no looper
        // draining.
        activity.findViewById(android.R.id.button1).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri result = shadowOf(activity).getResultIntent().getParcelableExtra("selected_crop_photo_path");
        // The returned URI must point at a file with content; File.length gives 0 for a file that
        // does not exist, so a missing file fails too.
        assertTrue(new File(result.getPath()).length() > 0);
    }

    @Test
    public void withoutAMaskTheScreenClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoCropActivity.class);
        // With neither the mask_file extra nor the photo list, the activity finishes inside setup
        // instead of showing a crop screen.
        PhotoCropActivity activity = Robolectric.buildActivity(PhotoCropActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
