/*
 * Serves a style list from a MockWebServer and opens the clock and calendar theme activity for
 * widget 21 of type "nice_calendar_1". The list holds two styles, one at version 2 and one at
 * version 1, and only one is shown. The test waits for it to load, selects it and presses apply.
 * The last broadcast must then carry the refresh action, the widget id, the chosen style's type
 * and a bean naming it, and the activity must be finishing.
 */
package com.lib.widgetbox.clockcalenderwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ClockCalenderThemeActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Clears the server override so later tests do not point at this shut-down server.
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void chosenStyleIsSentToTheWidget() throws Exception {
        // One style of the widget's group (version 2) and one too old to show.
        server.enqueue(new MockResponse().setBody("[{\"name\":\"calendar_blue\",\"preview\":\"\",\"resources\":{\"type\":\"nice_calendar_2\",\"version\":2}},"
                + "{\"name\":\"calendar_old\",\"preview\":\"\",\"resources\":{\"type\":\"nice_calendar_3\",\"version\":1}}]"));
        server.start();
        // The activity's requests go to the base URL given in the "launcher.server" system
        // property, here the mock server.
        System.setProperty("launcher.server", server.url("/").toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockCalenderThemeActivity.class)
                .putExtra("widget_id", 21).putExtra("widget_type", "nice_calendar_1");
        ClockCalenderThemeActivity activity = Robolectric.buildActivity(ClockCalenderThemeActivity.class, intent).setup().get();

        RecyclerView styles = activity.getBinding().themeList;
        // The list arrives off the main thread and is posted to the main looper. Polling for up to
        // 50 x 100 ms = 5 s, with an idle each round, lets it land.
        for (int i = 0; i < 50 && styles.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only calendar_blue is shown; the version 1 style is filtered out.
        assertEquals(1, styles.getAdapter().getItemCount());
        // Measuring and laying out makes the RecyclerView create view holders. Without it,
        // findViewHolderForAdapterPosition finds none.
        styles.measure(0, 0);
        styles.layout(0, 0, 1080, 1920);
        styles.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.getBinding().applyButton.performClick();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the one the apply button produced.
        Intent told = sent.get(sent.size() - 1);
        assertEquals("clock_calendar_refresh_action", told.getAction());
        assertEquals(21, told.getIntExtra("widget_id", -1));
        assertEquals("nice_calendar_2", told.getStringExtra("widget_type"));
        // The style is sent as a serialized bean whose text includes the style name.
        assertTrue(told.getStringExtra("widget_bean").contains("calendar_blue"));
        assertTrue(activity.isFinishing());
    }
}
