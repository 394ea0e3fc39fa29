package com.calvofen.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextClock;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherLOWidgetHost;
import com.calvofen.launcher.R;
import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.midelor.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** G4: the free-style clock widget, placed on the workspace, builds its layers from the bundled config (the view gets its id as the host would give it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFreeStyleViewTest {

    @Test
    public void thePlacedClockBuildsItsTextClockLayer() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 1}, 4, 3);

        FrameLayout view = LauncherLOWidgetHost.createView(launcher, 8102, 43);
        launcher.completeAddAppWidget(43, ItemInfo.CONTAINER_DESKTOP, screenId, view, null);
        ClockFreeStyleView clock = (ClockFreeStyleView) view.getChildAt(0);
        clock.setAppWidget(43);
        // The config is read on Dispatchers.IO, then the layers are built on the main looper.
        for (int i = 0; i < 1000 && clock.getChilds().size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(43, clock.widgetId);
        // The bundled config: a text clock layer, then the free-style app layer saved under the id.
        assertEquals(2, clock.getChilds().size());
        assertTrue(clock.getChilds().get(0).findViewById(R.id.text_clock_combined_time) instanceof TextClock);
        assertSame(clock.getFreeStyleWidgetView(), clock.getChilds().get(1));
    }
}
