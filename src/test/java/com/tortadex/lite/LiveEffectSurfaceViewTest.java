package com.tortadex.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EffectConfig;
import unnamed.RenderThread;

@RunWith(RobolectricTestRunner.class)
public class LiveEffectSurfaceViewTest {

    @Test
    public void surfaceStartsAndStopsItsRenderThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEffectSurfaceView view = new LiveEffectSurfaceView(activity, null);
        activity.setContentView(view);
        SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        int id = LiveEffectSurfaceView.threadId;

        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        RenderThread thread = view.renderThread;
        assertEquals("surface_thread " + id, thread.getName());
        assertEquals(id + 1, LiveEffectSurfaceView.threadId);
        assertTrue(thread.isAlive());

        view.setLiveEffectItem(new EffectConfig(0, 0, "none"));
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.renderPending);

        for (SurfaceHolder.Callback c : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceDestroyed(holder);
        }
        assertTrue(thread.stopped);
        // The parked thread leaves its loop once a frame is pending, since the surface is gone.
        // The thread checks renderPending under the lock before it waits, so the flag set here is
        // seen whether it is waiting yet or not.
        for (int i = 0; i < 100 && thread.isAlive(); i++) {
            synchronized (view.lock) {
                view.renderPending = true;
                view.lock.notifyAll();
            }
            thread.join(50);
        }
        assertFalse(thread.isAlive());
    }
}
