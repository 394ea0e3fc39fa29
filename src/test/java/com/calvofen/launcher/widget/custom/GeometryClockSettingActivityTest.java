/*
 * Opens the geometry clock settings activity with an appWidgetId, picks a shape in the shapeRv
 * list, presses save, and reads Setting.getWidgetType for that id. The first test sets the static
 * GeometryClockView.sView before building the activity, and expects the saved text to reach that
 * view's widgetType and the activity to finish. The second feeds three downloaded node sets
 * through the parseNodes accessor and selects the last item. It then parses an empty list before
 * saving and expects "random" to be stored.
 */
package com.calvofen.launcher.widget.custom;

import com.calvofen.launcher.NotFoundServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.settings.Setting;
import com.lib.request.NodeBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class GeometryClockSettingActivityTest {
    /** A local server that answers 404 to everything, in place of the placeholder hosts. */
    @Rule
    public final NotFoundServer server = new NotFoundServer();

    @Test
    public void chosenShapeIsSavedAndTheWidgetIsTold() throws Exception {
        // As the widget's long-press menu does (Workspace$BasicWidgetActionListener): the open widget in sView, its id in the intent.
        GeometryClockView widget = new GeometryClockView(RuntimeEnvironment.getApplication(), null);
        // sView is static and must be set before setup, so the activity finds the open widget.
        GeometryClockView.sView = widget;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeometryClockSettingActivity.class).putExtra("appWidgetId", 11);
        GeometryClockSettingActivity activity = Robolectric.buildActivity(GeometryClockSettingActivity.class, intent).setup().get();

        RecyclerView shapes = activity.getBinding().shapeRv;
        // Position 3 is the shape whose saved type contains "heart".
        shapes.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.getBinding().save.performClick();

        String saved = Setting.getWidgetType(11, activity);
        // The saved string is the assertion message, so a failure shows what was stored.
        assertTrue(saved, saved.contains("\"heart\""));
        assertEquals(saved, widget.widgetType);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLastBuiltInShapeStillSavesAfterTheDownloadedSetsAreGone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeometryClockSettingActivity.class).putExtra("appWidgetId", 12);
        GeometryClockSettingActivity activity = Robolectric.buildActivity(GeometryClockSettingActivity.class, intent).setup().get();
        ArrayList<NodeBean<GeometryClockSettingActivity.GeometryBean>> nodes = new ArrayList<>();
        for (String name : new String[]{"drop_date", "drop_clock", "drop_weather"}) {
            nodes.add(new NodeBean<>(name, new GeometryClockSettingActivity.GeometryBean(), ""));
        }
        // Calling the accessor directly feeds the node list as a finished download would.
        GeometryClockSettingActivity._access$parseNodes(activity, nodes);
        RecyclerView shapes = activity.getBinding().shapeRv;
        int last = shapes.getAdapter().getItemCount() - 1;
        // The last row has a holder only after scrolling there and idling the looper to run
        // layout.
        shapes.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        shapes.findViewHolderForAdapterPosition(last).itemView.performClick();

        // The next load has no downloaded sets.
        GeometryClockSettingActivity._access$parseNodes(activity, new ArrayList<>());
        // Save runs after the list has lost the downloaded sets, so the earlier pick must still
        // resolve to "random".
        activity.getBinding().save.performClick();

        assertTrue(Setting.getWidgetType(12, activity).contains("\"random\""));
        assertTrue(activity.isFinishing());
    }
}
