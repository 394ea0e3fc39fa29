/*
 * Drives the clock-calendar theme screen three times against one mock server and counts the rows
 * of its style list after each run. The server's queued answers are a one-style list, then a
 * delayed 503, then a delayed two-style list. The server URL reaches the app through the
 * launcher.server system property, which the finally block clears so later tests do not inherit
 * it. Each open() builds a fresh activity, so any row counted before an answer arrives must come
 * from what an earlier run kept.
 */
package com.lib.widgetbox.clockcalenderwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G5: the style list is shown from the last answer at once, kept on a server error and replaced when the server's list changes. */
@RunWith(RobolectricTestRunner.class)
public class StyleListCacheTest {

    /**
     * JSON for one style entry: %s takes the style's name, and the rest is the same in every
     * entry, so only the name tells entries apart.
     */
    private static final String STYLE = "{\"name\":\"%s\",\"preview\":\"\",\"resources\":{\"type\":\"nice_calendar_2\",\"version\":2}}";

    private static RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockCalenderThemeActivity.class)
                .putExtra("widget_id", 21).putExtra("widget_type", "nice_calendar_1");
        return Robolectric.buildActivity(ClockCalenderThemeActivity.class, intent).setup().get().getBinding().themeList;
    }

    /**
     * Waits up to five seconds for the next request. It then polls up to 50 times at 50 ms, idling
     * the main looper each time, until the list shows expected rows, and a final 100 ms sleep and
     * idle let a late update land. Passing 0 after the 503 makes the loop run its full 2.5 s while
     * the list holds 1, so a list wrongly emptied by the error would show.
     */
    private static int shownAfterAnswer(MockWebServer server, RecyclerView styles, int expected) throws Exception {
        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && styles.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return styles.getAdapter().getItemCount();
    }

    @Test
    public void cachedListFirstKeptOnServerErrorReplacedWhenChanged() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("[" + String.format(STYLE, "blue") + "]"));
            // The 500 ms header delays keep the second and third answers from arriving before the
            // cached count is read right after open().
            server.enqueue(new MockResponse().setResponseCode(503).setHeadersDelay(500, TimeUnit.MILLISECONDS));
            server.enqueue(new MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS)
                    .setBody("[" + String.format(STYLE, "blue") + "," + String.format(STYLE, "green") + "]"));
            server.start();
            System.setProperty("launcher.server", server.url("/").toString());

            assertEquals(1, shownAfterAnswer(server, open(), 1));

            RecyclerView styles = open();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, styles.getAdapter().getItemCount()); // from the cache, before any answer
            assertEquals(1, shownAfterAnswer(server, styles, 0)); // the 503 leaves it

            styles = open();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, styles.getAdapter().getItemCount());
            assertEquals(2, shownAfterAnswer(server, styles, 2));
        } finally {
            System.clearProperty("launcher.server");
        }
    }
}
