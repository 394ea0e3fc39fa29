/*
 * Drives the weather settings screen to store a city and a unit, then inflates the clock layout in
 * a plain host activity and checks that the clock requests and shows that city's weather from a
 * local MockWebServer. setUp publishes the server's base address through the launcher.server
 * system property before any activity is built, and tearDown clears it so later tests never reach
 * a server that is already shut down.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.calvofen.launcher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {
    /**
     * A new server comes with each test instance, since JUnit creates one instance per test
     * method.
     */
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
    public void settingsStoreTheCityAndTheWidgetShowsItsWeather() throws Exception {
        Activity settings = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.weather_city_input)).setText("Berlin");
        ((CompoundButton) settings.findViewById(R.id.weather_unit_switch)).setChecked(true);
        ((Button) settings.findViewById(R.id.weather_save)).performClick();
        assertTrue(settings.isFinishing());
        // The key is read back with a null default, so "Berlin" can only come from the click that
        // saved it.
        assertEquals("Berlin", WidgetWeatherActivity.getCityKey(WidgetWeatherActivity.getPrefs(settings), null));

        // Enqueued before the layout is inflated, so the widget's first request finds a response
        // waiting.
        server.enqueue(new MockResponse().setBody("{\"city\":\"Berlin\",\"temp\":77,\"condition\":\"Sunny\",\"code\":800}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The "Weather&Time" home widget (id 8083) inflates widget_host_clock.
        host.setContentView(R.layout.widget_host_clock);
        LiuDigtalClock clock = host.findViewById(R.id.digital_clock_weather);

        // Blocks for up to ten seconds for the widget's request, whose query carries the saved
        // city.
        RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/v1/weather?city=Berlin", request.getPath());
        // The served temp of 77 is expected as 25°C, which is (77 − 32) × 5 / 9, so the checked
        // unit switch decides what is shown. The loop polls for about five seconds and idles the
        // main looper each round, so results posted back from the network thread reach the views.
        for (int i = 0; i < 100 && !"25°C".contentEquals(clock.tempView.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("25°C", clock.tempView.getText().toString());
        assertEquals("Berlin", clock.cityView.getText().toString());
        assertEquals("Sunny", clock.conditionView.getText().toString());
    }
}
