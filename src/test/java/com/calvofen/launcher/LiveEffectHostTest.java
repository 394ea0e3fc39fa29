package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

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

    private static Launcher start() {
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

        HillHandler.setSelectedEffectName(RuntimeEnvironment.getApplication(), "flower1");
        Launcher launcher = start();
        LiveEffectGLSurfaceView surface = launcher.findViewById(R.id.effect_surface_view);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertSame(launcher.getDragLayer(), surface.getParent());
        assertEquals("flower1", surface.renderer.pendingEffect.name);
    }
}
