/*
 * Points the launcher at a mock web server, shows the calendar picker dialog for widget 7 and
 * checks what it requests and sends. The first test serves three calendar styles and waits until
 * the recycler view has rows. It checks that the filter keeps one style, and that tapping it
 * broadcasts a refresh carrying the widget id, the type and the JSON of the chosen style. The
 * second test answers 503 and checks that the loading view is hidden after the failed request.
 * setUp and tearDown set and clear the launcher.server property around each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarPickerFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void pickerListsTheCalendarStylesAndAppliesTheTappedOneToItsWidget() throws Exception {
        // Grid is a nice calendar of version 2, Clock is not a nice calendar, and Future is a nice
        // calendar of version 3, so only Grid passes the filter.
        server.enqueue(new MockResponse().setBody("[{\"name\":\"Grid\",\"resources\":{\"type\":\"nice_calendar_3\",\"version\":2,\"span_x\":4},\"preview\":\"\"},"
                + "{\"name\":\"Clock\",\"resources\":{\"type\":\"calendar_5\",\"version\":2,\"span_x\":4},\"preview\":\"\"},"
                + "{\"name\":\"Future\",\"resources\":{\"type\":\"nice_calendar_6\",\"version\":3,\"span_x\":4},\"preview\":\"\"}]"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarPickerFragment picker = new CalendarPickerFragment();
        picker.widgetId = 7;
        // The selected name marks the widget as a nice calendar, which is what narrows the offered
        // styles.
        picker.selectedName = "nice_calendar_1";
        picker.spanX = 4;
        picker.show(activity.getSupportFragmentManager(), "widget_dialog");

        RecyclerView list = null;
        // The list only has rows after the response arrives; each round advances the main looper
        // by 250 ms and sleeps 20 ms, for up to 100 rounds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            list = picker.getView() == null ? null : picker.getBinding().recyclerView;
            if (list != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
            Thread.sleep(20);
        }
        assertTrue(server.takeRequest().getPath().startsWith("/clock/?type=calendar"));
        // Only the nice calendars (of version 2 at most) are offered for a nice calendar widget.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its row views, so the first child can
        // be clicked.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The broadcast from the click is expected to be the last one recorded.
        Intent applied = sent.get(sent.size() - 1);
        assertEquals("clock_calendar_refresh_action", applied.getAction());
        assertEquals(7, applied.getIntExtra("widget_id", 0));
        assertEquals("nice_calendar_3", applied.getStringExtra("widget_type"));
        assertTrue(applied.getStringExtra("widget_bean").contains("\"name\":\"Grid\""));
    }

    @Test
    public void aFailedRequestTakesTheLoaderAway() throws Exception {
        // A 503 carries no styles, so the picker has to leave its loading state without any items.
        server.enqueue(new MockResponse().setResponseCode(503));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarPickerFragment picker = new CalendarPickerFragment();
        picker.widgetId = 7;
        picker.show(activity.getSupportFragmentManager(), "widget_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        View loader = picker.getBinding().loadingLayout;
        for (int i = 0; i < 100 && loader.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // At least one request reached the server, so the hidden loader follows a failed request
        // rather than a request that was never made.
        assertNotEquals(0, server.getRequestCount());
        assertEquals(View.GONE, loader.getVisibility());
    }
}
