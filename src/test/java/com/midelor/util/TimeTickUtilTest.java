/*
 * Checks that TimeTickUtil passes system clock broadcasts to an added listener and stops once the
 * listener is removed.
 */
package com.midelor.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeTickUtilTest {

    /**
     * Records each callback by name in order, so the test can compare exact sequences.
     */
    static final class Clock implements TimeTickUtil.TimeChangeListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onTimeChange() { calls.add("time"); }
        @Override public void onDateChange() { calls.add("date"); }
        @Override public void onTimeTick() { calls.add("tick"); }
        @Override public void removeSecondUpdate() { calls.add("remove"); }
    }

    @Test
    public void systemClockBroadcastsReachRegisteredListenersUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        Clock clock = new Clock();
        TimeTickUtil.addTimeListener(context, clock);

        context.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Broadcasts are delivered on the main looper, so it must be idled before the calls are
        // read.
        ShadowLooper.idleMainLooper();
        // A date change maps to onDateChange and a time zone change to onTimeChange, in the order
        // sent.
        assertEquals(List.of("date", "time"), clock.calls);

        TimeTickUtil.removeTimeListener(clock);
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        // Still two, because the time change sent after removal never reached the listener.
        assertEquals(2, clock.calls.size());
    }
}
