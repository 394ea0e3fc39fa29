package com.calvofen.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.settings.Setting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

@RunWith(RobolectricTestRunner.class)
public class GeometryClockSettingActivityTest {
    private final MockWebServer server = new MockWebServer();

    /** Points the server setting at a local server that answers 404 to everything. */
    @Before
    public void setUp() throws Exception {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    @Test
    public void chosenShapeIsSavedAndTheWidgetIsTold() throws Exception {
        // As the widget's long-press menu does (Workspace$30): the open widget in sView, its id in the intent.
        GeometryClockView widget = new GeometryClockView(RuntimeEnvironment.getApplication(), null);
        GeometryClockView.sView = widget;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeometryClockSettingActivity.class).putExtra("appWidgetId", 11);
        GeometryClockSettingActivity activity = Robolectric.buildActivity(GeometryClockSettingActivity.class, intent).setup().get();

        RecyclerView shapes = activity.getBinding().shapeRv;
        shapes.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.getBinding().save.performClick();

        String saved = Setting.getWidgetType(11, activity);
        assertTrue(saved, saved.contains("\"heart\""));
        assertEquals(saved, widget.widgetType);
        assertTrue(activity.isFinishing());
    }
}
