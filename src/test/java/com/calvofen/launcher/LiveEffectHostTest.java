/*
 * Robolectric tests of the live effect shown over the home screen and of the effect picker opened
 * from the overview. Each start clears two static singletons and builds a new Launcher. An effect
 * name saved through HillHandler before a start is therefore read by that start. The first test
 * checks whether the effect surface exists and what its renderer's pending effect is. The second
 * drives the overview, the picker list and the back key, then checks the saved name, the renderer
 * and the next started activity.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.view.EffectContainerView;
import com.tortadex.lite.LiveEffectContainerView;

import com.tortadex.lite.LiveEffectGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.HillHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveEffectHostTest {

    /** A launcher started afresh: the icon cache and the app list are made again for this test's application. */
    public static Launcher start() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        return launcher;
    }

    @Test
    public void savedEffectFallsOverTheHomeScreenAndNoneShowsNothing() {
        // Nothing picked yet ("none"): the home screen holds no effect surface.
        assertNull(start().findViewById(R.id.effect_surface_view));

        // Saving flower1 before the second start makes that start add the effect surface.
        HillHandler.setSelectedEffectName(RuntimeEnvironment.getApplication(), "flower1");
        Launcher launcher = start();
        LiveEffectGLSurfaceView surface = launcher.findViewById(R.id.effect_surface_view);
        assertEquals(View.VISIBLE, surface.getVisibility());
        // The surface's parent is the drag layer itself, which places it over the home screen.
        assertSame(launcher.getDragLayer(), surface.getParent());
        assertEquals("flower1", surface.renderer.pendingEffect.name);
    }

    @Test
    public void theOverviewOpensTheEffectPickerAFreePickShowsAtOnceAndALockedOneIsRevertedOnClose() {
        Launcher launcher = start();
        // The long click on the first page must report that it was handled. The looper is idled so
        // the overview's queued work has run before the effect button is clicked.
        assertTrue(launcher.getWorkspace().getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.effect_button).performClick();
        EffectContainerView panel = launcher.mEffectContainerView;
        // The effect button shows the effect panel and hides the overview panel.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
        // Idled again so the queued work settles before the picker list's children are read.
        shadowOf(Looper.getMainLooper()).idle();
        LiveEffectContainerView list = panel.findViewById(R.id.live_effect_container_view);

        // The second effect is free: it falls over the home screen at once.
        list.getChildAt(1).findViewById(R.id.click_item).performClick();
        LiveEffectGLSurfaceView surface = launcher.findViewById(R.id.effect_surface_view);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertEquals("peach_blossom1", surface.renderer.pendingEffect.name);

        // The fourth is locked for an unpaid user: closing the picker puts the free one back and offers prime.
        list.getChildAt(3).findViewById(R.id.click_item).performClick();
        // The fourth item is flower1, which the renderer takes at once even though it is locked.
        assertEquals("flower1", surface.renderer.pendingEffect.name);
        // Back closes the panel and restores peach_blossom1 in both the saved name and the
        // renderer. It also starts PrimeActivityShow.
        launcher.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("peach_blossom1", HillHandler.getSelectedEffectName(launcher));
        assertEquals("peach_blossom1", surface.renderer.pendingEffect.name);
        assertEquals(PrimeActivityShow.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
