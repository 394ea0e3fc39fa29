package com.calvofen.launcher.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LiveEffectHostTest;
import com.calvofen.launcher.R;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.tortadex.lite.LiveEffectContainerView;
import com.tortadex.lite.LiveEffectGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.EffectRenderer;
import unnamed.HillHandler;
import unnamed.Particle;
import unnamed.SceneEffect;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectContainerViewTest {

    @Test
    public void tappedEffectFallsOverTheHomeScreen() {
        Launcher launcher = LiveEffectHostTest.start();
        // The effect surface over the pages and the picker panel, as the launcher's layout holds them.
        LiveEffectGLSurfaceView surface = new LiveEffectGLSurfaceView(launcher, null);
        surface.setId(R.id.effect_surface_view);
        launcher.getDragLayer().addView(surface, new FrameLayout.LayoutParams(1080, 1920));
        EffectContainerView panel = openPanel(launcher);
        LiveEffectContainerView list = panel.findViewById(R.id.live_effect_container_view);
        assertEquals(View.GONE, surface.getVisibility());

        // This package's order puts "flower1" (falling leaves) fourth.
        list.getChildAt(3).findViewById(R.id.click_item).performClick();
        assertEquals("flower1", HillHandler.getSelectedEffectName(launcher));
        assertEquals(View.VISIBLE, surface.getVisibility());
        EffectRenderer renderer = surface.renderer;
        assertEquals("flower1", renderer.pendingEffect.name);

        // The GL thread's calls, made here: the next frame loads the effect's particles.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);
        SceneEffect scene = (SceneEffect) renderer.pendingHolder.effect;
        assertTrue(scene.ready);
        assertFalse(scene.particles.isEmpty());
        Particle leaf = (Particle) scene.particles.get(0);
        float top = leaf.y;

        // Half its fall later the leaf is lower; past its duration it starts over at the top.
        leaf.startTime = System.currentTimeMillis() - leaf.duration / 2;
        renderer.onDrawFrame(null);
        assertTrue(leaf.y < top);
        long firstStart = leaf.startTime;
        leaf.startTime = System.currentTimeMillis() - leaf.duration - 1;
        renderer.onDrawFrame(null);
        assertTrue(leaf.y < -0.5f);
        // The frame after it ends, the leaf is re-randomized and falls again from the top.
        renderer.onDrawFrame(null);
        assertTrue(leaf.progress < 0.1f);
        assertNotEquals(firstStart, leaf.startTime);

        // Unpaid, only the first two effects stay: closing the panel puts "none" back and offers prime.
        panel.resetEffect();
        assertEquals("none", HillHandler.getSelectedEffectName(launcher));
        assertEquals(View.GONE, surface.getVisibility());
        assertEquals(PrimeActivityShow.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLockedPickIsRevertedAndOffersPrimeEvenWithoutASurface() {
        Launcher launcher = LiveEffectHostTest.start();
        EffectContainerView panel = openPanel(launcher);
        LiveEffectContainerView list = panel.findViewById(R.id.live_effect_container_view);

        list.getChildAt(3).findViewById(R.id.click_item).performClick();
        assertEquals("flower1", HillHandler.getSelectedEffectName(launcher));
        panel.resetEffect();
        assertEquals("none", HillHandler.getSelectedEffectName(launcher));
        assertEquals(PrimeActivityShow.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** The effect picker panel with its list, laid out full-screen over the launcher's pages. */
    private static EffectContainerView openPanel(Launcher launcher) {
        EffectContainerView panel = new EffectContainerView(launcher, null);
        LiveEffectContainerView list = new LiveEffectContainerView(launcher, null);
        list.setId(R.id.live_effect_container_view);
        panel.addView(list);
        launcher.getDragLayer().addView(panel, new FrameLayout.LayoutParams(1080, 1920));
        panel.setVisibility(View.VISIBLE);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        return panel;
    }
}
