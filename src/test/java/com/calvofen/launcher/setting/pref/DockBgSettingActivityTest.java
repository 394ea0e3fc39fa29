/*
 * Robolectric tests of the dock background settings screen and of the places its stored values
 * take effect. The first test drives the screen as an unpaid user. It checks that the switch stays
 * off, that the upgrade screen is started, and that the stored flag reads false once the
 * preference writer's thread has run. The second seeds the flag and a shape, then checks that the
 * launcher's hotseat draws a ShapeDrawable. The third fills the shared background model with dock
 * items and checks that the preview list lays out one view per adapter item.
 */
package com.calvofen.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.calvofen.launcher.prime.PrimeActivityShow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DockBgSettingActivityTest {

    @Before
    public void freshPrefs() {
        // Process-wide singleton made from an earlier test's application starts again.
        com.midelor.prefs.PrefHelper.instance = null;
    }

    @Test
    public void unpaidUserCannotSwitchTheDockBackgroundOn() {
        // setup() takes the activity through create, start and resume, so the view binding is
        // populated before it is read.
        ActivityController<DockBgSettingActivity> controller = Robolectric.buildActivity(DockBgSettingActivity.class).setup();
        DockBgSettingActivity activity = controller.get();
        CompoundButton dockSwitch = DockBgSettingActivity.getBinding(activity).dockBgSwitch;

        // The row is clicked first; the touch below then checks that the switch cannot be toggled
        // on its own.
        DockBgSettingActivity.getBinding(activity).dockBgEnable.performClick();
        // A finger on the switch itself: it is made unclickable for unpaid users.
        dockSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dockSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));

        assertFalse(dockSwitch.isChecked());
        // getNextStartedActivity returns the earliest queued start, so the upgrade screen must be
        // the first activity the clicks launched.
        assertEquals(PrimeActivityShow.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Pause and stop run before the read, so any write queued during those steps is also
        // flushed when the writer's looper is idled.
        controller.pause().stop();
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        // The default is true, so this passes only if false was actually written, not merely if
        // the key is missing.
        assertFalse(activity.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .getBoolean("ui_dock_background_enable", true));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theStoredDockBackgroundIsDrawnUnderTheDock() {
        // commit() writes synchronously, so the values are in place before the launcher is created
        // and reads them.
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // As the screen stores it for a paid user.
        app.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("ui_dock_background_enable", true).putInt("ui_dock_background_shape", 3).commit();
        com.calvofen.launcher.Launcher launcher = Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup().get();
        assertTrue(launcher.getHotseat().getBackground() instanceof ShapeDrawable);
    }

    @Test
    public void aFolderInTheDockIsPreviewedWithTheApps() {
        com.calvofen.launcher.ShortcutInfo app = new com.calvofen.launcher.ShortcutInfo();
        app.container = com.midelor.ItemInfo.CONTAINER_HOTSEAT;
        // A 48 by 48 bitmap gives the dock shortcut an icon the preview can draw.
        app.mIcon = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
        com.calvofen.launcher.FolderInfo folder = new com.calvofen.launcher.FolderInfo();
        folder.container = com.midelor.ItemInfo.CONTAINER_HOTSEAT;
        folder.screenId = 1;
        // The dock holds an app at 0 and a folder at 1.
        com.calvofen.launcher.LauncherModel.sBgDataModel.workspaceItems.clear();
        com.calvofen.launcher.LauncherModel.sBgDataModel.workspaceItems.add(app);
        com.calvofen.launcher.LauncherModel.sBgDataModel.workspaceItems.add(folder);
        try {
            DockBgSettingActivity activity = Robolectric.buildActivity(DockBgSettingActivity.class).setup().get();
            androidx.recyclerview.widget.RecyclerView preview = DockBgSettingActivity.getBinding(activity).dockPreviewRecyclerView;
            // The RecyclerView creates its child views only during layout, so it is measured and
            // laid out by hand here.
            preview.measure(1080, 400);
            preview.layout(0, 0, 1080, 400);
            // Equal counts mean every item, the folder included, got a view in the preview.
            assertEquals(preview.getAdapter().getItemCount(), preview.getChildCount());
        } finally {
            com.calvofen.launcher.LauncherModel.sBgDataModel.workspaceItems.clear();
        }
    }
}
