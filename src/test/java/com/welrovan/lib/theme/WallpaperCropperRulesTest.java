/*
 * Checks two rules of the wallpaper cropper by opening it on files written to the cache folder. A
 * picture at least as wide as 2:3 starts on the landscape option. A file that does not decode as
 * an image is refused with a toast, both on opening and on apply. The open helper passes the
 * file's URI as the intent data and runs the activity through setup, so each check sees it already
 * created and resumed.
 */
package com.welrovan.lib.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** T3: the cropper's fill option follows the picture's shape, and a picture that cannot be read is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropperRulesTest {

    private static WallpaperCropperActivity open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class).setData(Uri.fromFile(picture));
        return Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
    }

    @Test
    public void aWidePictureGetsTheWideOptionAndAnUnreadableOneIsRefused() throws Exception {
        KKStoreTabHostActivity.initRooPath(RuntimeEnvironment.getApplication(), "");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File wide = new File(cache, "wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            // 1200x600 is 2:1, well above 2:3, so landscape must be the checked option.
            Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A picture not narrower than 2:3 gets the two-screens-wide option.
        assertTrue(open(wide).radioLandscape.isChecked());

        File broken = new File(cache, "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // The file holds plain text under a .png name, so it exists but cannot decode as a
            // picture.
            out.write("not a picture".getBytes());
        }
        WallpaperCropperActivity activity = open(broken);
        assertEquals(activity.getString(R.string.failed_to_load_local_wallpaper), ShadowToast.getTextOfLatestToast());
        // The toast from opening is cleared, so the wait below stops only on a toast raised by
        // apply.
        ShadowToast.reset();
        activity.findViewById(R.id.cropper_action_apply).performClick();
        // Polls up to about five seconds until any toast appears, since the apply attempt
        // completes after the click returns.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Applying reports the failure, leaves the screen open and sets no wallpaper.
        assertEquals(activity.getString(R.string.failed_to_load_local_wallpaper), ShadowToast.getTextOfLatestToast());
        // The loading view must be hidden again after the failure, not left spinning.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
