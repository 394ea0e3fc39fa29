/*
 * A single Robolectric test walks, by touch, from the home screen to the overview buttons, then to
 * the drawer, the widget picker, settings and its Desktop page, the theme store and its Themes
 * tab, and finally the sidebar. At each stop, look draws the whole window and fails with the list
 * from ScreenCheck.faults when that list is not empty. Activities that a tap starts are built by
 * next from the intent it captured, so they receive the same extras. overview holds a press past
 * the long-press timeout on the first page. text finds a shown label to tap.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.setting.pref.fragments.DesktopPreferences;
import com.midelor.allapps.AllAppsContainerView;
import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens within three touches of the home screen, on a phone of 360 by 740 dp. Each is
 * reached by touch, its shown controls have a size and lie on the screen, and each is drawn to
 * target/walk-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = ScreenCheck.PHONE)
public class ScreenWalkTest {

    @Rule
    public final NotFoundServer server = new NotFoundServer();

    @Test
    public void eachScreenWithinThreeTouchesOfHomeShowsItsControls() throws Exception {
        // The device's sticky battery broadcast, which the sidebar's battery card reads.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Each label becomes a package named com.example. plus the label in lower case, for
        // example "Calculator" becomes com.example.calculator.
        for (String label : new String[] {"Calculator", "Camera", "Clock", "Maps", "Messages", "Phone", "Weather"}) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        look(launcher, "home");

        overview(launcher);
        look(launcher, "overview");
        ScreenCheck.tap(launcher, launcher.findViewById(R.id.apps_button));
        look(launcher, "drawer");
        launcher.onBackPressed();
        // selectMode is a static field, so a mode left on here would carry over to later screens
        // and tests.
        assertFalse("back leaves the drawer's select mode", AllAppsContainerView.selectMode);

        overview(launcher);
        ScreenCheck.tap(launcher, launcher.findViewById(R.id.widget_button));
        assertEquals(View.VISIBLE, launcher.mWidgetsView.getVisibility());
        look(launcher, "widgets");
        launcher.onBackPressed();

        overview(launcher);
        ScreenCheck.tap(launcher, launcher.findViewById(R.id.settings_button));
        Activity settings = next(launcher, SettingsActivity.class);
        look(settings, "settings");
        ScreenCheck.tap(settings, text(settings, "Desktop"));
        // The Desktop tap must swap in a DesktopPreferences fragment under the tag
        // "SETTINGS_FRAGMENT".
        assertTrue(((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT") instanceof DesktopPreferences);
        look(settings, "settings-desktop");

        overview(launcher);
        ScreenCheck.tap(launcher, launcher.findViewById(R.id.wallpaper_button));
        Activity store = next(launcher, KKStoreTabHostActivity.class);
        look(store, "store");
        ScreenCheck.tap(store, text(store, "Themes"));
        HomeDevice.settle();
        look(store, "store-themes");
        // The back press goes to the launcher, not the store, before the sidebar swipe on the
        // launcher's window.
        launcher.onBackPressed();

        // A swipe to the right across the first page slides the sidebar out.
        View root = launcher.getWindow().getDecorView();
        // The swipe runs from 10% to 90% of the window width at half its height. On this 360 dp
        // xxhdpi phone, a 1080 px wide window gives a swipe from 108 px to 972 px.
        ScreenCheck.swipe(launcher, root.getWidth() * 0.1f, root.getWidth() * 0.9f, root.getHeight() / 2f);
        assertTrue(launcher.getSlidingMenu().isMenuShowing());
        HomeDevice.waitForPool();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The whole window is drawn, but only the sidebar's menu view is checked for faults.
        look(launcher, launcher.getSlidingMenu().getMenu(), "sidebar");
    }

    /** A long press by touch on an empty part of the first page opens the overview buttons. */
    private static void overview(Launcher launcher) {
        View page = launcher.getWorkspace().getChildAt(0);
        Rect r = ScreenCheck.onScreen(page);
        // The press lands at 60% across and down the page and is held 100 ms past the long-press
        // timeout, so the long press fires before the lift.
        ScreenCheck.press(launcher, r.left + r.width() * 0.6f, r.top + r.height() * 0.6f, ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());
    }

    /** The shown text that reads words on the screen. */
    private static TextView text(Activity activity, String words) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the words, ignoring case, so the loop
        // keeps only a shown view whose text is exactly equal.
        activity.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(words)) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no \"" + words + "\" shown");
    }

    /** The screen the last touch started, started as Android starts it. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the touch started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built with the captured intent, so extras such as the store's tab reach
        // it as they would on a device.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        HomeDevice.settle();
        return screen;
    }

    private static void look(Activity activity, String name) throws Exception {
        look(activity, activity.getWindow().getDecorView(), name);
    }

    /** Draws the window and checks the controls under root. */
    private static void look(Activity activity, View root, String name) throws Exception {
        HomeScreenHost.render(activity.getWindow().getDecorView(), "walk-" + name);
        // The fault list is the failure message, so a failing screen names each control that is 0
        // px or lies off the window.
        assertTrue(name + ": " + ScreenCheck.faults(root), ScreenCheck.faults(root).isEmpty());
    }
}
