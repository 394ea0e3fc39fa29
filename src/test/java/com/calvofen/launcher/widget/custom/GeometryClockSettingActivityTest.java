package com.calvofen.launcher.widget.custom;

import com.calvofen.launcher.NotFoundServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.settings.Setting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class GeometryClockSettingActivityTest {
    /** A local server that answers 404 to everything, in place of the placeholder hosts. */
    @Rule
    public final NotFoundServer server = new NotFoundServer();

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
