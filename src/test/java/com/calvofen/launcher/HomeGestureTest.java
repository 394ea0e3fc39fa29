/*
 * Tests that feed synthetic touch streams to the Workspace and check what the Launcher then starts
 * or shows. Each gesture is set in default SharedPreferences as a key with an action value plus a
 * "_string" key holding "package;class;label;". The static Workspace flags decide which gestures
 * are on. Helpers build double taps, one-finger swipes and two-finger touches, and shown() reduces
 * the launcher's state to one word. start() clears the startup's own started activities, so each
 * check sees only what a gesture launched.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.calvofen.launcher.gesture.AppChooserActivity;
import com.midelor.AppInfo;
import com.midelor.allapps.AllAppsContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGestureTest {

    private ComponentName maps;

    @Before
    public void installApps() {
        // Nulling these makes each test build them against the package installed just below.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        maps = HomeDevice.install("com.example.maps", "Maps");
    }

    /**
     * Two down/up pairs at (50, 50), 100 ms apart, each up 20 ms after its down, all with the same
     * coordinates so no move can be read.
     */
    private static void doubleTap(Workspace workspace) {
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            workspace.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            workspace.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 50, 50, 0));
        }
    }

    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        // Without this, activities started while the launcher comes up would be returned before
        // the one a gesture started.
        shadowOf(launcher).clearNextStartedActivities();
        return launcher;
    }

    private Launcher startWithMapsOnDoubleTap() {
        // The preferences are committed before start(), so they are already stored when the
        // launcher comes up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_guesture_desktop_double_tap", "6")
                .putString("pref_guesture_desktop_double_tap_string", "com.example.maps;com.example.maps.MainActivity;Maps;")
                .commit();
        // The flag is static, so it stays set for whatever runs later in the same class loader.
        Workspace.mDoubleTapGestureOn = true;
        Launcher launcher = start();
        return launcher;
    }

    @Test
    public void doubleTapStartsTheAppChosenForIt() {
        Launcher launcher = startWithMapsOnDoubleTap();
        doubleTap(launcher.getWorkspace());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(maps, started.getComponent());
    }

    @Test
    public void doubleTapWorksAfterAJumpToAPageCutItsSettleShort() {
        Launcher launcher = startWithMapsOnDoubleTap();
        Workspace workspace = launcher.getWorkspace();
        // Scrolling 100 px leaves the workspace between pages; snapToPage then starts a settle,
        // and showWorkspace with duration 0 is what the test name calls cutting that settle short.
        workspace.scrollTo(100, 0);
        workspace.snapToPage(0);
        launcher.showWorkspace(0, null, false);
        ShadowLooper.idleMainLooper();
        doubleTap(workspace);
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void swipeUpStartsTheAppChosenForIt() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_guesture_swipe_up", "6")
                .putString("pref_guesture_swipe_up_string", "com.example.maps;com.example.maps.MainActivity;Maps;")
                .commit();
        Workspace.mSwipeGestureOn = true;
        Launcher launcher = start();
        Workspace workspace = launcher.getWorkspace();
        long t = SystemClock.uptimeMillis();
        // One finger goes from y 600 through 400 to 200 at a fixed x of 100: 400 px up in 40 ms.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /**
     * The single move lands halfway; for 600 to 200 it is at (600 + 200) / 2 = 400.
     */
    private static void swipe(Workspace workspace, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** What the launcher shows or started after a gesture. */
    private static String shown(Launcher launcher) {
        // A started activity wins over any visible panel; getNextStartedActivity also consumes it.
        // The greedy regex keeps only the text after the last dot, so ".settings.SettingsActivity"
        // becomes "SettingsActivity".
        Intent started = shadowOf(launcher).getNextStartedActivity();
        if (started != null) {
            return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
        }
        // Panels are checked from widgets to overview to drawer, and the sidebar is checked last,
        // so the first visible one in that order names the state.
        if (launcher.mWidgetsView != null && launcher.mWidgetsView.getVisibility() == View.VISIBLE) {
            return "widgets";
        }
        if (launcher.mOverviewPanel != null && launcher.mOverviewPanel.getVisibility() == View.VISIBLE) {
            return "overview";
        }
        if (launcher.mAppsView.getVisibility() == View.VISIBLE) {
            return AllAppsContainerView.selectMode ? "drawer to pick apps" : "drawer";
        }
        return launcher.getSlidingMenu().isMenuShowing() ? "sidebar" : "desktop";
    }

    @Test
    public void eachActionTheChooserOffersRunsWhenItsGestureIsMade() {
        Launcher launcher = start();
        // A fresh PrefHelper is made for the chooser, and its handler is the one idled after each
        // click below.
        com.midelor.prefs.PrefHelper.instance = null;
        Intent open = new Intent(launcher, AppChooserActivity.class).putExtra("preference_key", "pref_guesture_swipe_up");
        // The chooser is opened for the swipe-up key, so every row it offers is then tried with a
        // swipe up.
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, open).setup().get();
        ListView actions = chooser.findViewById(R.id.los_shortcuts);
        ArrayList<String> ran = new ArrayList<>();
        try {
            // Row 0 is skipped; each later row is chosen in turn, and the list's order must match
            // the expected list below.
            for (int row = 1; row < actions.getAdapter().getCount(); row++) {
                AppInfo action = (AppInfo) actions.getAdapter().getItem(row);
                actions.performItemClick(null, row, actions.getAdapter().getItemId(row));
                // Running what the click posted to PrefHelper's handler makes the choice take
                // effect before the swipe.
                shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle();
                // Going back to the desktop with the sidebar closed gives every row the same
                // starting state.
                launcher.showWorkspace(false);
                launcher.getSlidingMenu().showContent();
                if (action.actionType == 12) {
                    launcher.showAppsView(false, true, false);
                }
                swipe(launcher.getWorkspace(), 600, 200);
                ShadowLooper.idleMainLooper();
                ran.add(action.title + ": " + shown(launcher));
            }
        } finally {
            // selectMode is static, so it is reset even when an assertion fails partway through
            // the loop.
            AllAppsContainerView.selectMode = false;
        }
        assertEquals(Arrays.asList("App drawer: drawer", "Overview: overview", "Add widgets: widgets",
                "Add apps to the page: drawer to pick apps", "Customize desktop: QuickSettingActivity", "Sidebar: sidebar",
                "Settings: SettingsActivity", "Hidden apps: HideAppsShowActivity", "Desktop: desktop"), ran);
    }

    @Test
    public void theDefaultGesturesRunWithNothingStored() {
        // With nothing stored, a swipe up must open the drawer, a swipe down QuickSettingActivity,
        // and two fingers up the overview.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // The chained assignment turns both flags on.
        Workspace.mSwipeGestureOn = Workspace.sTwoFingersUpDownOn = true;
        Launcher launcher = start();
        swipe(launcher.getWorkspace(), 600, 200);
        assertEquals("drawer", shown(launcher));
        // This closes the drawer so the swipe down starts from the desktop.
        launcher.showWorkspace(false);
        swipe(launcher.getWorkspace(), 200, 600);
        assertEquals("QuickSettingActivity", shown(launcher));
        // The first finger starts at (300, 800) and the second at (600, 800). Both move up by 400
        // together, so this reads as two fingers up, not a pinch.
        twoFingers(launcher.getWorkspace(), true, 300, 800, 600, 800, 600, 700, 600, 550, 600, 400, 600, 400);
        assertEquals("overview", shown(launcher));
    }

    /**
     * One two-finger touch: the first finger goes down at (x0, y0), the second moves along xy1; the
     * first stays still, or moves up and down with the second when together.
     */
    private static void twoFingers(Workspace workspace, boolean together, float x0, float y0, float... xy1) {
        // The two pointers need different ids; a new PointerProperties has id 0, so only the
        // second one is set to 1.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Each xy1 pair is one event for the second finger, so at least two pairs are needed: the
        // first pair is its pointer-down, the last its pointer-up, and any pair between is a move.
        // Eleven values give five pairs, so last is 4.
        int last = xy1.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            // When together, the first finger copies the second's vertical travel from its start.
            // For the call above, at the point 550 it is 550 - 800 = -250, putting the first
            // finger at y 550.
            float dy0 = together ? xy1[2 * i + 1] - xy1[1] : 0;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = x0;
            at[0].y = y0 + dy0;
            at[1].x = xy1[2 * i];
            at[1].y = xy1[2 * i + 1];
            // The value 1 shifted by ACTION_POINTER_INDEX_SHIFT makes pointer index 1, the second
            // finger, the one going down or up.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : i == last ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Two pointers with no meta or button state, precision 1 and all other fields 0; event
            // times step 20 ms from the down.
            workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (i + 1), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The first finger lifts where it ended: y0 plus the second finger's total travel when
        // together, otherwise y0.
        float y0End = together ? y0 + xy1[2 * last + 1] - xy1[1] : y0;
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * (last + 2), MotionEvent.ACTION_UP, x0, y0End, 0));
    }

    @Test
    public void pinchShoveAndTurnRunTheirOwnActions() {
        ComponentName notes = HomeDevice.install("com.example.notes", "Notes");
        ComponentName clock = HomeDevice.install("com.example.clock", "Clock");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_guesture_pinch_in", "6")
                .putString("pref_guesture_pinch_in_string", "com.example.maps;com.example.maps.MainActivity;Maps;")
                .putString("pref_guesture_two_fingers_up", "6")
                .putString("pref_guesture_two_fingers_up_string", "com.example.notes;com.example.notes.MainActivity;Notes;")
                .putString("pref_guesture_two_fingers_rotate_cw", "6")
                .putString("pref_guesture_two_fingers_rotate_cw_string", "com.example.clock;com.example.clock.MainActivity;Clock;")
                .putString("pref_guesture_swipe_up", "6")
                .putString("pref_guesture_swipe_up_string", "com.example.clock;com.example.clock.MainActivity;Clock;")
                .commit();
        Workspace.mPinchGestureOn = Workspace.sTwoFingersUpDownOn = Workspace.sTwoFingersRotateOn = Workspace.mSwipeGestureOn = true;
        Launcher launcher = start();
        Workspace workspace = launcher.getWorkspace();

        // The first finger is fixed at (300, 300) and the second moves from (700, 700) to (400,
        // 400). Their distance drops from about 566 to about 141, a pinch in, and it must start
        // Maps and nothing else.
        twoFingers(workspace, false, 300, 300, 700, 700, 600, 600, 500, 500, 400, 400, 400, 400);
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Both fingers rise from 800 to 400, and the next assert checks that this does not also
        // count as the swipe up bound to Clock.
        twoFingers(workspace, true, 300, 800, 600, 800, 600, 700, 600, 550, 600, 400, 600, 400);
        assertEquals(notes, shadowOf(launcher).getNextStartedActivity().getComponent());
        assertNull("two fingers up is no swipe up", shadowOf(launcher).getNextStartedActivity());

        // The second finger circles the fixed one at (400, 400) at a radius of about 300: (660,
        // 550) is 260 and 150 away, so about 300. It sweeps from straight right to straight below,
        // which on screen, with y pointing down, is a clockwise turn with no change in spread.
        twoFingers(workspace, false, 400, 400, 700, 400, 660, 550, 550, 660, 400, 700, 400, 700);
        assertEquals(clock, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void theFingerLeftAfterATwoFingerTouchDoesNotSwipeThePages() {
        Workspace workspace = start().getWorkspace();
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 500;
        // The two fingers are at (500, 500) and (700, 500).
        at[0].y = at[1].y = 500;
        at[1].x = 700;
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // With no pointer index bits, this pointer-up lifts index 0, the finger that went down
        // first.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_POINTER_UP, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The second finger, left alone, moves far to the side.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 100, 500, 0));
        // After a 600 px sideways move by the finger that stayed, the workspace must not have
        // started a page drag.
        assertFalse(workspace.mIsBeingDragged);
        // This up closes the touch stream, so the workspace is not left holding a pointer.
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void doubleTapWithTheGestureOffOpensItsSettings() {
        // With double tap off, a double tap must open the gesture settings rather than start an
        // app.
        Workspace.mDoubleTapGestureOn = false;
        Launcher launcher = start();
        doubleTap(launcher.getWorkspace());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The "gesture" fragment title is how the started intent shows it opens the gesture
        // settings.
        assertEquals("gesture", started.getStringExtra("fragment_title"));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The static flag is put back on after the assertions.
        Workspace.mDoubleTapGestureOn = true;
    }
}
