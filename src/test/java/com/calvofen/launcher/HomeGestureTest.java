package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGestureTest {

    private ComponentName maps;

    @Before
    public void installApps() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        maps = HomeDevice.install("com.example.maps", "Maps");
    }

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
        shadowOf(launcher).clearNextStartedActivities();
        return launcher;
    }

    @Test
    public void doubleTapStartsTheAppChosenForIt() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_guesture_desktop_double_tap", "6")
                .putString("pref_guesture_desktop_double_tap_string", "com.example.maps;com.example.maps.MainActivity;Maps;")
                .commit();
        Workspace.mDoubleTapGestureOn = true;
        Launcher launcher = start();
        doubleTap(launcher.getWorkspace());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(maps, started.getComponent());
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
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void doubleTapWithTheGestureOffOpensItsSettings() {
        Workspace.mDoubleTapGestureOn = false;
        Launcher launcher = start();
        doubleTap(launcher.getWorkspace());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("gesture", started.getStringExtra("fragment_title"));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        Workspace.mDoubleTapGestureOn = true;
    }
}
