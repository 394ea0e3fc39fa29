package com.calvofen.launcher.widget.afastview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.calvofen.launcher.BubbleTextView;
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

/** The clean-up widget (8084): a labelled icon with the memory ring over it, placed on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClearViewIconCircleTest {

    @Test
    public void theCleanUpWidgetShowsItsLabelAndRing() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 0}, 1, 1);
        FrameLayout host = LauncherLOWidgetHost.createView(launcher, 8084, 8084);
        launcher.completeAddAppWidget(8084, ItemInfo.CONTAINER_DESKTOP, screenId, host, null);
        HomeDevice.settle();

        ClearViewIconCircle widget = (ClearViewIconCircle) host.getChildAt(0);
        assertTrue(widget.isAttachedToWindow());
        assertEquals(launcher.getString(R.string.clear_view_short_cut_name), ((BubbleTextView) widget.getChildAt(0)).getText().toString());
        assertTrue(widget.findViewById(R.id.widget_home_quick_opt).getMeasuredWidth() > 0);
    }
}
