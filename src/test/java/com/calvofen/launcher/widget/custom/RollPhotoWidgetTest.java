package com.calvofen.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoThumbnailView;

/** G2: the roll-photo widget on the home screen rolls its photos, follows the editor's save and tells a tap on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RollPhotoWidgetTest {

    @Test
    public void theWidgetRollsFollowsTheEditorAndTellsATap() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        RollPhotoLibWrapView widget = addWidget(launcher);
        assertTrue(widget.isAttachedToWindow());

        // The editor's save: the widget's strip takes the flags it sends.
        Intent saved = new Intent("roll_photos_changed").setPackage(launcher.getPackageName())
                .putStringArrayListExtra("roll_photos_past_year", new ArrayList<>())
                .putStringArrayListExtra("roll_photos_selected", new ArrayList<>())
                .putExtra("isSelectPhotos", true).putExtra("past_year_enable", true).putExtra("theme", 3);
        launcher.sendBroadcast(saved);
        ShadowLooper.idleMainLooper();
        PhotoThumbnailView strip = widget.getRollPhotoViewPreview().getRollPhotoView();
        assertTrue(strip.primaryFlag);
        assertTrue(strip.secondaryFlag);

        // With no photos the four bundled pictures roll; a tap on one is told to the widget.
        RecyclerView list = strip.recyclerView;
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The widget's own first load shows its four too: loads run one at a time, each shown whole.
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);
        // The widget opens the editor for such a tap (RollPhotoEditActivity.start); it ignores
        // taps within a second of the last, which keeps this host's receiver context out of it.
        widget.setTimes(System.currentTimeMillis());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        List<Intent> sent = shadowOf(launcher.getApplication()).getBroadcastIntents();
        Intent tapped = sent.get(sent.size() - 1);
        assertEquals("Roll_Photo_Display_Action", tapped.getAction());
        assertEquals(1, tapped.getIntExtra("click_position", -1));
    }

    @Test
    public void twoPhotosPickedInTheEditorRollInTheStrip() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        PhotoThumbnailView strip = addWidget(launcher).getRollPhotoViewPreview().getRollPhotoView();

        // The editor's save with two picked photos, the past-year photos off.
        ArrayList<String> picked = new ArrayList<>();
        for (int color : new int[]{android.graphics.Color.RED, android.graphics.Color.BLUE}) {
            java.io.File photo = new java.io.File(launcher.getCacheDir(), "photo" + color + ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(photo.getPath());
        }
        launcher.sendBroadcast(new Intent("roll_photos_changed").setPackage(launcher.getPackageName())
                .putStringArrayListExtra("roll_photos_past_year", new ArrayList<>())
                .putStringArrayListExtra("roll_photos_selected", picked)
                .putExtra("isSelectPhotos", true).putExtra("past_year_enable", false));
        RecyclerView list = strip.recyclerView;
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Puts the roll-photo widget (8100) on the first page as the picker's add does. */
    private static RollPhotoLibWrapView addWidget(Launcher launcher) {
        // Today's past-year photos are already fetched, so only the editor tells the widget here.
        launcher.getSharedPreferences("roll_photo_pref", 0).edit().putLong("last_update_times", System.currentTimeMillis()).commit();
        return (RollPhotoLibWrapView) HomeDevice.placeWidget(launcher, 8100, 8100, 0, 0, 4, 2).getChildAt(0);
    }
}
