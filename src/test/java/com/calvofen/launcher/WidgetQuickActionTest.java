/*
 * Places built-in widgets on a started launcher and long-presses their host frame to open the
 * quick-action popup. Each test reads the newest popup window from the shadow application and
 * finds the last entry of its action group. It taps that entry, idles the main looper and checks
 * which activity the launcher started. The colour-clock test also checks that the colour and type
 * cells are fully on screen. It then checks that a tapped colour is stored under a key ending in
 * that widget's id.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvofen.launcher.widget.custom.ClockFreeStyleView;
import com.calvofen.launcher.widget.custom.GeometryClockSettingActivity;
import com.welrovan.select.activities.ChoseAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** H5: a long press on a placed built-in widget shows its menu; Edit opens the widget's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetQuickActionTest {

    @Test
    public void longPressedGeometryClockShowsItsMenuAndEditOpensItsSettings() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        // The second argument to `placeWidget` reappears as the `appWidgetId` extra checked at the
        // end.
        FrameLayout view = HomeDevice.placeWidget(launcher, 8101, 51, 0, 1, 2, 2);

        // `performLongClick` is true only when a listener consumed the press.
        assertTrue(view.performLongClick());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // The colour cell's presence shows the menu includes the colour options, not just the
        // action row.
        assertNotNull(window.getContentView().findViewById(R.id.item_color_cfg_00));
        ViewGroup group = window.getContentView().findViewById(R.id.action_group);
        // The edit action is expected as the last child of the action group.
        TextView edit = group.getChildAt(group.getChildCount() - 1).findViewById(R.id.action_text);
        assertEquals("Edit", edit.getText().toString());

        edit.performClick();
        // Idled so that work posted by the click has run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GeometryClockSettingActivity.class.getName(), started.getComponent().getClassName());
        // The settings screen must receive the same widget id the clock was placed with.
        assertEquals(51, started.getIntExtra("appWidgetId", -1));
    }

    @Test
    public void longPressedFreeStyleClockOffersItsAppChooser() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        FrameLayout view = HomeDevice.placeWidget(launcher, 8102, 52, 0, 1, 2, 2);
        // The clock's layers (with its free-style app layer) are built after a read on Dispatchers.IO.
        ClockFreeStyleView clock = (ClockFreeStyleView) view.getChildAt(0);
        // Waits up to 1000 × 20 ms, about 20 s. The sleep lets the background read finish, and
        // each idle runs the main-thread work that builds the layers. The menu is opened only
        // after this wait.
        for (int i = 0; i < 1000 && clock.getFreeStyleWidgetView() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(view.performLongClick());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup group = window.getContentView().findViewById(R.id.action_group);
        TextView choose = group.getChildAt(group.getChildCount() - 1).findViewById(R.id.action_text);
        assertEquals("Choose apps", choose.getText().toString());

        choose.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The app chooser must open with the request-code extra set.
        assertEquals(ChoseAppsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4001, started.getIntExtra("extra_request_code", -1));
    }

    @Test
    public void colorClockMenuShowsEveryColourAndTypeAndATappedColourApplies() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        FrameLayout view = HomeDevice.placeWidget(launcher, 8096, 53, 0, 1, 2, 2);

        assertTrue(view.performLongClick());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Lets the popup's list lay out its rows before their children are counted.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ViewGroup types = window.getContentView().findViewById(R.id.recycler_view);
        // Exactly three clock-type rows must be created.
        assertEquals(3, types.getChildCount());
        java.util.List<android.view.View> shown = new java.util.ArrayList<>();
        for (int i = 0; i < types.getChildCount(); i++) {
            shown.add(types.getChildAt(i));
        }
        for (int id : new int[]{R.id.item_color_cfg_00, R.id.item_color_cfg_04, R.id.item_color_cfg_05, R.id.item_color_cfg_09}) {
            shown.add(window.getContentView().findViewById(id));
        }
        // A view passes only if its visible rectangle equals its full size and it is wider than 10
        // px, so clipped or collapsed cells fail.
        for (android.view.View v : shown) {
            android.graphics.Rect r = new android.graphics.Rect();
            assertTrue(v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight() && r.width() > 10);
        }
        QuickActionTest.renderAndTap(window, "widget-menu", window.getContentView().findViewById(R.id.item_color_cfg_01));
        // The colour pref key ends with the widget id (53), so each widget keeps its own colour.
        assertEquals(-1223323, launcher.getSharedPreferences("widget_cfg_pref_name", 0).getInt("pref_widget_color53", 0));
    }
}
