/*
 * Exercises system app widgets end to end on a started launcher, from the picker through binding,
 * placement, reload, package removal and resizing. `startWithClockProvider` resets process-wide
 * singletons, starts the launcher and registers a fake clock provider with the shadow widget
 * manager. It must run first, because it sets `launcher`. `placeBoundClock` follows the same path
 * as a granted bind. It marks the id as bound, records a pending cell and then delivers the bind
 * result to `onActivityResult`. `findWidget` looks the result up by widget id on the first page.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.calvofen.launcher.widget.WidgetsRecyclerView;
import com.midelor.ItemInfo;

import com.calvofen.launcher.model.WidgetsModel;
import com.calvofen.launcher.model.delegate.WidgetDelegate;
import com.calvofen.launcher.widget.custom.WeatherWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * Set by `startWithClockProvider`, so every test calls that method before touching the
     * launcher.
     */
    private Launcher launcher;

    /**
     * Clears cached singletons and starts a launcher with the clock app installed. It then
     * registers a 180 × 40 provider for that app and returns it, so tests can compare providers
     * against it.
     */
    private AppWidgetProviderInfo startWithClockProvider() {
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        // a process-wide helper: an earlier test's one holds that test's AppWidgetManager
        org.robolectric.util.ReflectionHelpers.setStaticField(com.calvofen.launcher.compat.AppWidgetManagerCompat.class, "sInstance", null);
        HomeDevice.install("com.example.clock", "Clock");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HomeDevice.settle();
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = "com.example.clock";
        clock.providerInfo.name = "com.example.clock.ClockWidget";
        clock.providerInfo.applicationInfo = new ApplicationInfo();
        clock.providerInfo.applicationInfo.packageName = "com.example.clock";
        clock.minWidth = 180;
        clock.minHeight = 40;
        // Registered under the current user's handle so that per-profile provider queries find it.
        shadowOf(AppWidgetManager.getInstance(launcher.getApplicationContext())).addInstalledProvidersForProfile(android.os.Process.myUserHandle(), clock);
        return clock;
    }

    @Test
    public void thePickerListsTheSystemProvidersAndTheLaunchersOwnWidgets() {
        startWithClockProvider();

        WidgetDelegate delegate = new WidgetDelegate(launcher);
        delegate.updateWidgetsModel(LauncherAppState.getInstance(launcher), true);
        WidgetsModel model = delegate.getWidgetsModel();
        List<String> providers = new ArrayList<>();
        // Flattens every package's sorted widgets into provider class names. The list is also the
        // failure message.
        for (int i = 0; i < model.getPackageSize(); i++) {
            for (Object o : model.getSortedWidgets(i)) {
                providers.add(((LauncherAppWidgetProviderInfo) o).provider.getClassName());
            }
        }
        assertTrue(providers.toString(), providers.contains("com.example.clock.ClockWidget"));
        assertTrue(providers.toString(), providers.contains(WeatherWidget.class.getName()));
    }

    @Test
    public void aBoundWidgetIsPlacedAtThePendingCellAndShows() {
        AppWidgetProviderInfo clock = startWithClockProvider();
        // The shadow manager must already report id 7 as bound to the clock when the result
        // arrives.
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(7, clock);
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        // Reserves row 3 of the first page with a 3 × 1 span. The asserted `cellY` of 3 comes from
        // this cell.
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 3}, 3, 1);

        launcher.onActivityResult(Launcher.REQUEST_BIND_APPWIDGET, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        HomeDevice.settle();

        CellLayout page = launcher.getWorkspace().getScreenWithId(screenId);
        // The newest child of the page is the widget just added.
        View widget = page.getShortcutsAndWidgets().getChildAt(page.getShortcutsAndWidgets().getChildCount() - 1);
        assertTrue(widget instanceof AppWidgetHostView);
        assertEquals(7, ((LauncherAppWidgetInfo) widget.getTag()).appWidgetId);
        assertEquals(3, ((CellLayout.LayoutParams) widget.getLayoutParams()).cellY);
        assertEquals(clock.provider, ((AppWidgetHostView) widget).getAppWidgetInfo().provider);
        // The pending drop must be cleared once the bound widget is in place.
        assertFalse(page.isDropPending());
    }

    @Test
    public void aSystemWidgetTappedInThePickerIsBoundAndPlaced() {
        AppWidgetProviderInfo clock = startWithClockProvider();
        // The host hands out id 9 next, which is the id the bind request and the placed widget
        // must carry.
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(9);
        launcher.showOverviewMode();
        launcher.findViewById(R.id.widget_button).performClick();
        WidgetsRecyclerView picker = (WidgetsRecyclerView) launcher.mWidgetsView;
        // Runs posted layout work so the picker has attached rows before they are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(picker.getChildCount() > 0);
        RecyclerView.Adapter adapter = picker.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds every adapter position into a fresh holder, so rows off screen are reached as
            // well as attached ones.
            RecyclerView.ViewHolder row = adapter.createViewHolder(picker, 0);
            adapter.bindViewHolder(row, i);
            ViewGroup content = (ViewGroup) row.itemView;
            // Children from index 1 onward are read as text cells.
            for (int j = 1; j < content.getChildCount(); j++) {
                if (((TextView) content.getChildAt(j)).getText().toString().startsWith(".ClockWidget")) {
                    content.getChildAt(j).performClick();
                }
            }
        }
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(clock.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        // The picker hides once a widget is chosen and the bind request is sent.
        assertEquals(View.GONE, picker.getVisibility());

        // The user lets the launcher bind it.
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(9, clock);
        // The bind request intent is sent back as the result, carrying the allocated id 9.
        launcher.onActivityResult(Launcher.REQUEST_BIND_APPWIDGET, Activity.RESULT_OK, bind);
        HomeDevice.settle();
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        View widget = page.getShortcutsAndWidgets().getChildAt(page.getShortcutsAndWidgets().getChildCount() - 1);
        assertEquals(9, ((LauncherAppWidgetInfo) widget.getTag()).appWidgetId);
        assertEquals(clock.provider, ((AppWidgetHostView) widget).getAppWidgetInfo().provider);
    }

    /** Binds the clock provider as widget 9 at the first page's row 3 (2x1), as the picker's tap does. */
    private AppWidgetHostView placeBoundClock(AppWidgetProviderInfo clock) {
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(9, clock);
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        // Same pending path as a real bind, with a 2 × 1 span at row 3. That leaves room for the
        // resize test to grow it to three columns.
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{0, 3}, 2, 1);
        launcher.onActivityResult(Launcher.REQUEST_BIND_APPWIDGET, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9));
        HomeDevice.settle();
        // Null if the bind did not produce a widget.
        return findWidget(9);
    }

    /**
     * Scans only the first page and returns the first host view with a matching id, or null when
     * none matches.
     */
    private AppWidgetHostView findWidget(int appWidgetId) {
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        for (int i = 0; i < page.getShortcutsAndWidgets().getChildCount(); i++) {
            View v = page.getShortcutsAndWidgets().getChildAt(i);
            if (v instanceof AppWidgetHostView && ((LauncherAppWidgetInfo) v.getTag()).appWidgetId == appWidgetId) {
                return (AppWidgetHostView) v;
            }
        }
        return null;
    }

    @Test
    public void aPlacedSystemWidgetComesBackAfterAReloadAndTheHostListensWhileStarted() {
        AppWidgetProviderInfo clock = startWithClockProvider();
        // The widget host starts listening once the launcher is started.
        assertTrue(shadowOf(launcher.getAppWidgetHost()).isListening());
        placeBoundClock(clock);

        // Reloading from the model must bring the widget back with the same provider and row.
        LauncherAppState.getInstance(launcher).getModel().resetModelLoad();
        HomeDevice.settle();
        AppWidgetHostView again = findWidget(9);
        assertEquals(clock.provider, again.getAppWidgetInfo().provider);
        assertEquals(3, ((CellLayout.LayoutParams) again.getLayoutParams()).cellY);

        // Stopping the launcher must stop the host from listening.
        launcher.onStop();
        assertFalse(shadowOf(launcher.getAppWidgetHost()).isListening());
    }

    @Test
    public void aSystemWidgetLeavesTheHomeScreenWhenItsPackageIsRemoved() throws java.io.IOException {
        placeBoundClock(startWithClockProvider());
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.clock");
        // The widget must leave at once on the broadcast.
        assertEquals(null, findWidget(9));
        HomeScreenHost.render(launcher, "home-widget-package-removed");

        // After a full reload it must still be gone, so the removal was stored and not only
        // applied to the views.
        LauncherAppState.getInstance(launcher).getModel().resetModelLoad();
        HomeDevice.settle();
        assertEquals(null, findWidget(9));
    }

    @Test
    public void aMovedSystemWidgetGetsAResizeFrameThatGrowsIt() {
        AppWidgetHostView widget = placeBoundClock(startWithClockProvider());
        CellLayout page = launcher.getWorkspace().getScreenWithId(launcher.getWorkspace().mScreenOrder.get(0));
        // After the drop, a resize frame wrapping the widget is added as the drag layer's last
        // child.
        DragAndDropTest.drag(launcher, widget, page, 1, 3);
        DragLayer dragLayer = launcher.getDragLayer();
        AppWidgetResizeFrame frame = (AppWidgetResizeFrame) dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        assertTrue(frame.getWidgetView() == widget);

        android.graphics.Rect r = new android.graphics.Rect();
        // The widget's bounds in drag-layer coordinates, so the touch events below land on its
        // right edge.
        dragLayer.getDescendantRectRelativeToSelf(widget, r);
        long now = android.os.SystemClock.uptimeMillis();
        dragLayer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, r.right, r.centerY(), 0));
        // Dragging the right edge one cell width further right should widen the widget by one
        // column.
        dragLayer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, r.right + page.getCellWidth(), r.centerY(), 0));
        dragLayer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, r.right + page.getCellWidth(), r.centerY(), 0));
        HomeDevice.settle();
        // The span grows from 2 to 3, both in the view's layout params and in the stored widget
        // info.
        assertEquals(3, ((CellLayout.LayoutParams) widget.getLayoutParams()).cellHSpan);
        assertEquals(3, ((LauncherAppWidgetInfo) widget.getTag()).spanX);
    }
}
