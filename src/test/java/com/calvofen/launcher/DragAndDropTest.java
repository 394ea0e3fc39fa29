/*
 * Robolectric tests that drive the launcher's drag and drop, long-press, keyboard and
 * accessibility moves, then restart the activity to see what the model stored. Before each test
 * eight apps are installed. start() builds the launcher, and drag() or dragOnto() move icons by
 * feeding a long press, a move and an up event to the drag layer and then running the main looper.
 * A reload destroys the controller, calls resetModelLoad on the shared model and calls start()
 * again, so the second launcher reads back what the first one wrote. The other test classes here
 * reuse installApps, start, drag and dragOnto.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.ItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragAndDropTest {

    /**
     * The eight app labels in name order; each is installed under "com.example." plus the
     * lowercase label, so "Maps" becomes com.example.maps.
     */
    private static final String[] LABELS = {"Alarm", "Books", "Camera", "Docs", "Email", "Files", "Gallery", "Maps"};

    @Before
    public void installApps() {
        // Clears the static icon cache and launcher-apps instances left from an earlier test
        // before the apps are installed again.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        for (String label : LABELS) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
    }

    static ActivityController<Launcher> start() {
        // setup() creates, starts and resumes the activity; HomeDevice then settles pending work
        // before the caller looks at the views.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        HomeDevice.settle();
        return controller;
    }

    /** Long-presses the view and drags it with the finger to the cell of the layout, then lifts. */
    static void drag(Launcher launcher, View v, CellLayout layout, int cellX, int cellY) {
        assertTrue(v.performLongClick());
        // The drop target bar lays out its targets before the finger moves.
        ShadowLooper.idleMainLooper();
        DragLayer dragLayer = launcher.getDragLayer();
        Rect r = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(layout, r);
        // Center of the target cell in drag layer coordinates: with the page at left 0, left
        // padding 10 and cells 100 wide, cell 3 gives 0 + 10 + 3.5 * 100 = 360.
        float x = r.left + layout.getPaddingLeft() + (cellX + 0.5f) * layout.getCellWidth();
        float y = r.top + layout.getPaddingTop() + (cellY + 0.5f) * layout.getCellHeight();
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 10 ms after the move at the same
        // point, so the drop lands where the move left the drag.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs posted work for up to two seconds of looper time so the drop animation ends before
        // the caller asserts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        HomeDevice.settle();
    }

    @Test
    public void draggedIconStaysInItsNewCellAfterAReload() {
        ActivityController<Launcher> first = start();
        Launcher launcher = first.get();
        Workspace workspace = launcher.getWorkspace();
        CellLayout page = (CellLayout) workspace.getChildAt(0);
        View maps = HomeDevice.find(launcher, "Maps");
        // The bottom-right cell of the first page, checked empty so the drop moves the icon
        // instead of making a folder.
        int x = page.getCountX() - 1, y = page.getCountY() - 1;
        assertFalse(page.isOccupied(x, y));

        assertTrue(maps.performLongClick());
        // While dragging an empty page waits after the last one.
        assertTrue(workspace.hasExtraEmptyScreen());
        // A cancel sent straight to the drag controller ends the long-press drag without a drop;
        // idling then removes the extra page and shows the icon again.
        launcher.getDragController().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(workspace.hasExtraEmptyScreen());
        assertEquals(View.VISIBLE, maps.getVisibility());

        drag(launcher, maps, page, x, y);
        // Checks the view tree right after the drop; the reload below checks the stored cellX and
        // cellY.
        assertEquals(maps, page.getChildAt(x, y));
        first.pause().stop().destroy();
        // The model load is reset so the restarted launcher reads the workspace again instead of
        // keeping what it already loaded.
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        Launcher second = start().get();
        ItemInfo info = (ItemInfo) HomeDevice.find(second, "Maps").getTag();
        assertEquals(x, info.cellX);
        assertEquals(y, info.cellY);
        // Only one page comes back, so the empty page added during the drag was not stored.
        assertEquals(1, second.getWorkspace().getChildCount());
    }

    @Test
    public void iconDraggedOntoAFirstRowCellLandsThereBelowTheDropTargetBar() {
        Launcher launcher = start().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int x = page.getCountX() - 1;
        assertFalse(page.isOccupied(x, 0));
        View maps = HomeDevice.find(launcher, "Maps");
        // The drop point is the center of row 0; the test requires it to reach the page cell and
        // not the drop target bar that a drag shows.
        drag(launcher, maps, page, x, 0);
        assertEquals(maps, page.getChildAt(x, 0));
        assertEquals(0, ((ItemInfo) maps.getTag()).cellY);
    }

    @Test
    public void iconDroppedOnAFirstRowIconMakesAFolder() {
        Launcher launcher = start().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        // The icon in the top-left cell becomes the folder's first item, and Maps is dropped on
        // its center through dragOnto.
        View first = page.getChildAt(0, 0);
        dragOnto(launcher, HomeDevice.find(launcher, "Maps"), first);
        FolderIcon folder = (FolderIcon) page.getChildAt(0, 0);
        assertEquals(2, folder.mInfo.contents.size());
        // The target's item keeps index 0 of the contents and the dropped Maps follows at index 1.
        assertEquals(first.getTag(), folder.mInfo.contents.get(0));
        assertEquals("Maps", String.valueOf(folder.mInfo.contents.get(1).title));
        // Maps is no longer found as an icon of its own once it has joined the folder.
        assertEquals(null, HomeDevice.find(launcher, "Maps"));
    }

    @Test
    public void arrowKeysMoveTheFocusAndTheDeleteKeyRemovesTheIcon() {
        ActivityController<Launcher> first = start();
        Launcher launcher = first.get();
        View files = HomeDevice.find(launcher, "Files");
        // Both icons are made focusable in touch mode so that requestFocus on Files and the move
        // to Gallery can succeed.
        files.setFocusableInTouchMode(true);
        HomeDevice.find(launcher, "Gallery").setFocusableInTouchMode(true);
        assertTrue(files.requestFocus());
        // A right-arrow key down on Files moves the focus to Gallery, its neighbor on the right.
        assertTrue(files.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(HomeDevice.find(launcher, "Gallery").isFocused());

        View gallery = HomeDevice.find(launcher, "Gallery");
        // The delete key removes the focused icon; the reload below checks that the removal was
        // stored.
        assertTrue(gallery.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL)));
        assertEquals(null, HomeDevice.find(launcher, "Gallery"));
        HomeDevice.settle();
        first.pause().stop().destroy();
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        assertEquals(null, HomeDevice.find(start().get(), "Gallery"));
    }

    @Test
    public void accessibilityMoveDropsTheIconOnTheChosenCell() {
        Launcher launcher = start().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        View maps = HomeDevice.find(launcher, "Maps");
        // Starts an accessibility move, after which the page exposes one virtual node per cell.
        assertTrue(maps.performAccessibilityAction(R.id.action_move, null));
        int x = 0, y = page.getCountY() - 1;
        // Virtual node ids count the cells row by row: on a 4-column page, column 0 of row 3 is 0
        // + 3 * 4 = 12, described as "Row 4, column 1".
        int cell = x + y * page.getCountX();
        assertEquals("Row " + (y + 1) + ", column " + (x + 1),
                String.valueOf(page.getAccessibilityNodeProvider().createAccessibilityNodeInfo(cell).getContentDescription()));
        // Clicking that virtual node drops Maps on the chosen cell.
        assertTrue(page.getAccessibilityNodeProvider().performAction(cell,
                android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(maps, page.getChildAt(x, y));
        assertEquals(y, ((ItemInfo) maps.getTag()).cellY);
        // Once the move ends, the page's accessibility node provider is null again.
        assertEquals(null, page.getAccessibilityNodeProvider());
    }

    /** Long-presses the view and drags it onto the target view (a drop target bar's target, an icon), then lifts. */
    static void dragOnto(Launcher launcher, View v, View target) {
        assertTrue(v.performLongClick());
        ShadowLooper.idleMainLooper();
        Rect r = new Rect();
        // The center of the target's rectangle in drag layer coordinates is the drop point, so no
        // cell size is needed.
        launcher.getDragLayer().getDescendantRectRelativeToSelf(target, r);
        long now = SystemClock.uptimeMillis();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, r.centerX(), r.centerY(), 0));
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        HomeDevice.settle();
    }

    @Test
    public void iconDroppedOnRemoveLeavesTheHomeAndOnUninstallWaitsForTheUninstallScreen() throws Exception {
        ActivityController<Launcher> first = start();
        Launcher launcher = first.get();
        View remove = launcher.findViewById(R.id.delete_target_text);
        View uninstall = launcher.findViewById(R.id.uninstall_target_text);
        // The remove target is hidden until a drag starts.
        assertEquals(View.GONE, remove.getVisibility());
        assertTrue(HomeDevice.find(launcher, "Files").performLongClick());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(View.VISIBLE, uninstall.getVisibility());
        // For a workspace icon the bar shows remove and uninstall, while the to-desktop target
        // stays gone.
        assertEquals(View.GONE, launcher.findViewById(R.id.to_desktop_target_text).getVisibility());
        HomeScreenHost.render(launcher, "drop-targets");
        // Cancels the Files drag so the next drag starts from rest.
        launcher.getDragController().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));

        // Dropping on remove takes Maps off the home screen and hides the bar again.
        dragOnto(launcher, HomeDevice.find(launcher, "Maps"), remove);
        assertEquals(null, HomeDevice.find(launcher, "Maps"));
        assertEquals(View.GONE, remove.getVisibility());

        View gallery = HomeDevice.find(launcher, "Gallery");
        dragOnto(launcher, gallery, uninstall);
        // Robolectric records the activity the launcher started for a result, which must be the
        // uninstall screen for Gallery's package.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_UNINSTALL_PACKAGE, started.intent.getAction());
        assertEquals("package:com.example.gallery", started.intent.getDataString());
        // While the uninstall screen is open, Gallery's icon stays invisible in its cell.
        assertEquals(View.INVISIBLE, gallery.getVisibility());
        // Cancelled: the icon is back in its cell.
        org.robolectric.Shadows.shadowOf(launcher).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, gallery.getVisibility());

        first.pause().stop().destroy();
        LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().resetModelLoad();
        Launcher second = start().get();
        // After the reload Maps stays removed, while Gallery, whose uninstall was cancelled, is
        // still there.
        assertEquals(null, HomeDevice.find(second, "Maps"));
        assertTrue(HomeDevice.find(second, "Gallery") != null);
    }
}
