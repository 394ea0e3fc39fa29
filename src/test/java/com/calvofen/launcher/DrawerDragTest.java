/*
 * Robolectric tests that lift apps out of the all-apps drawer onto the first page: onto a free
 * cell from the list drawer, and onto a folder from the horizontal drawer. Drawer icons are found
 * among the list's laid-out rows or in the first page layout of the paged drawer. They are moved
 * with raw touch events or DragAndDropTest.dragOnto, and the result is checked in the view tree,
 * after a reload, and in the favorites table.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.allapps.AllAppsContainerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Apps dragged out of the drawer onto the pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerDragTest {

    @Before
    public void installApps() {
        // Installs the same eight apps as DragAndDropTest.
        new DragAndDropTest().installApps();
    }

    @After
    public void verticalDrawer() {
        // Sets the static drawer flag back to vertical after each test, so a horizontal drawer
        // chosen in one test does not carry into the next.
        AllAppsContainerView.horizontalDrawer = false;
    }

    /** The drawer's list icon of the app. */
    private static View listIcon(Launcher launcher, String label) {
        // Opens the drawer and runs the looper so the list lays out its rows.
        launcher.showAppsView(false, true, false);
        ShadowLooper.idleMainLooper();
        com.midelor.allapps.AllAppsRecyclerView list = launcher.mAppsView.recyclerView;
        // Only the list's laid-out children are searched, so the app must be on screen in the
        // drawer; otherwise an AssertionError names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i);
            if (icon instanceof BubbleTextView && label.contentEquals(((BubbleTextView) icon).getText())) {
                return icon;
            }
        }
        throw new AssertionError(label + " is not in the drawer");
    }

    /** A touch of the finger at the point of the drag layer. */
    private static void touch(Launcher launcher, int action, float x, float y) {
        // Down time and event time are equal; after each event, 100 ms of looper time and a settle
        // let the drag follow the finger.
        long now = SystemClock.uptimeMillis();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        HomeDevice.settle();
    }

    @Test
    public void anAppLiftedOnAFreeCellIsAShortcutThereAfterAReload() throws Exception {
        ActivityController<Launcher> first = DragAndDropTest.start();
        Launcher launcher = first.get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int x = page.getCountX() - 1, y = page.getCountY() - 1;
        assertFalse(page.isOccupied(x, y));

        // Long-pressing the drawer icon starts the drag; idling lets the drawer close and the drag
        // view appear.
        listIcon(launcher, "Camera").performLongClick();
        ShadowLooper.idleMainLooper();
        // The drawer closed, and the app's picture hangs over the pages; it can't be removed from them.
        assertEquals(View.GONE, launcher.mAppsView.getVisibility());
        DragLayer dragLayer = launcher.getDragLayer();
        // The topmost child of the drag layer is the DragView, and its bitmap differs from a new
        // blank bitmap of the same size and config, so the app's picture was drawn.
        android.graphics.Bitmap picture = ((DragView) dragLayer.getChildAt(dragLayer.getChildCount() - 1)).getBitmap();
        assertFalse(picture.sameAs(android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), picture.getConfig())));
        assertEquals(View.GONE, launcher.findViewById(R.id.delete_target_text).getVisibility());
        // Uninstall is still offered for the drawer app.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.uninstall_target_text).getVisibility());
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(page, r);
        // Same cell-center arithmetic as DragAndDropTest.drag, here for the bottom-right cell.
        float cx = r.left + page.getPaddingLeft() + (x + 0.5f) * page.getCellWidth();
        float cy = r.top + page.getPaddingTop() + (y + 0.5f) * page.getCellHeight();
        touch(launcher, MotionEvent.ACTION_MOVE, cx, cy);
        HomeScreenHost.render(launcher, "drawer-drag");
        touch(launcher, MotionEvent.ACTION_UP, cx, cy);
        HomeScreenHost.render(launcher, "drawer-drop");
        assertEquals("Camera", String.valueOf(((BubbleTextView) page.getChildAt(x, y)).getText()));
        // After the drop, the drag layer's top child is no longer a DragView.
        assertFalse(dragLayer.getChildAt(dragLayer.getChildCount() - 1) instanceof DragView);

        first.pause().stop().destroy();
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        Launcher second = DragAndDropTest.start().get();
        View shortcut = ((CellLayout) second.getWorkspace().getChildAt(0)).getChildAt(x, y);
        assertEquals("Camera", String.valueOf(((BubbleTextView) shortcut).getText()));
        // After the reload, the cell holds a ShortcutInfo whose target component is in Camera's
        // package.
        assertEquals("com.example.camera", ((ShortcutInfo) shortcut.getTag()).getTargetComponent().getPackageName());
    }

    @Test
    public void anAppOfTheHorizontalDrawerLiftedOnAFolderJoinsIt() {
        // The drawer style is written before the launcher starts, so the new launcher builds the
        // horizontal drawer.
        RuntimeEnvironment.getApplication().getSharedPreferences("trebuchet_preferences", 0).edit()
                .putString("ui_drawer_style", "horizontal").commit();
        Launcher launcher = DragAndDropTest.start().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int x = page.getCountX() - 1, y = page.getCountY() - 1;
        // Maps dropped on the empty corner cell, then Files dropped on Maps, makes a folder of two
        // there.
        DragAndDropTest.drag(launcher, HomeDevice.find(launcher, "Maps"), page, x, y);
        DragAndDropTest.drag(launcher, HomeDevice.find(launcher, "Files"), page, x, y);
        FolderIcon folder = (FolderIcon) page.getChildAt(x, y);

        launcher.showAppsView(false, true, false);
        ShadowLooper.idleMainLooper();
        // The first page holds the apps by name: Alarm, Books, Camera, ...
        BubbleTextView camera = (BubbleTextView) launcher.mAppsView.pagedView.pageLayouts.get(0).getChildAt(2);
        assertEquals("Camera", String.valueOf(camera.getText()));
        // Camera is dropped on the center of the folder icon.
        DragAndDropTest.dragOnto(launcher, camera, folder);

        // Maps and Files hold indexes 0 and 1, so Camera is appended at index 2.
        assertEquals("Camera", String.valueOf(folder.getFolderInfo().contents.get(2).title));
        // Camera's stored row inside the folder must carry rank 2 as well.
        try (android.database.Cursor c = LauncherModel.getDatabase().rawQuery(
                "SELECT rank FROM favorites WHERE container = ? AND intent LIKE '%camera%'",
                new String[]{String.valueOf(folder.getFolderInfo().id)})) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
        }
    }
}
