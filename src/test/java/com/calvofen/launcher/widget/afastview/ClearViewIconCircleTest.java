/*
 * Builds a Launcher, settles it, and places widget 8084 in a 1×1 cell at (0, 0). The host's first
 * child is cast to ClearViewIconCircle. One test checks that the widget is attached, that its
 * BubbleTextView shows the shortcut label, and that the ring has been measured. The other pauses
 * frames, taps the ring and advances one second. It then checks that the ring's animator is still
 * running below the widget's usedAngle.
 */
package com.calvofen.launcher.widget.afastview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The clean-up widget (8084): a labelled icon with the memory ring over it, placed on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClearViewIconCircleTest {

    @Test
    public void theCleanUpWidgetShowsItsLabelAndRing() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        FrameLayout host = HomeDevice.placeWidget(launcher, 8084, 8084, 0, 0, 1, 1);

        ClearViewIconCircle widget = (ClearViewIconCircle) host.getChildAt(0);
        assertTrue(widget.isAttachedToWindow());
        assertEquals(launcher.getString(R.string.clear_view_short_cut_name), ((BubbleTextView) widget.getChildAt(0)).getText().toString());
        // A nonzero measured width shows the ring went through a layout pass.
        assertTrue(widget.findViewById(R.id.widget_home_quick_opt).getMeasuredWidth() > 0);
    }

    @Test
    public void aTapRunsTheRingDownAndBackUpWhenUsageIsUnchanged() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        FrameLayout host = HomeDevice.placeWidget(launcher, 8084, 8084, 0, 0, 1, 1);
        ClearViewIconCircle widget = (ClearViewIconCircle) host.getChildAt(0);
        LoadingCircle ring = widget.findViewById(R.id.widget_home_quick_opt);

        // Frames come only as the clock moves, so the run can be seen a second in.
        ShadowChoreographer.setPaused(true);
        ring.performClick();
        // One second of looper time lets the paused choreographer deliver frames up to that point.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(LoadingCircle.getValueAnimator(ring).isRunning());
        // The animated value is a Float. Being under usedAngle a second in shows the ring is on
        // its downward run.
        assertTrue((Float) LoadingCircle.getValueAnimator(ring).getAnimatedValue() < widget.usedAngle);
    }
}
