/*
 * Robolectric tests of the menu that a long press on a folder icon opens. Each test installs the
 * apps of DragAndDropTest and starts the launcher through it. folder() then makes a folder by
 * dragging Maps onto the cell of Files. The menu is read with popup() as the latest PopupWindow,
 * and its items are pressed by their index in the order of the labels list. touch sends one motion
 * event at a view's centre through the drag layer and idles the main looper for a second. This
 * lets a test end or move the drag that the long press starts.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickActionTest {

    @Before
    public void installApps() {
        // A new DragAndDropTest is used only for its app install, so both classes start from the
        // same set of apps.
        new DragAndDropTest().installApps();
    }

    private static FolderIcon folder(Launcher launcher) {
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        ShortcutInfo files = (ShortcutInfo) HomeDevice.find(launcher, "Files").getTag();
        // Dropping Maps onto the cell that Files holds turns that cell into a folder, so the same
        // cellX and cellY then return the FolderIcon.
        DragAndDropTest.drag(launcher, HomeDevice.find(launcher, "Maps"), page, files.cellX, files.cellY);
        return (FolderIcon) page.getChildAt(files.cellX, files.cellY);
    }

    private static PopupWindow popup() {
        // getLatestPopupWindow returns the most recently shown popup. A second long press
        // therefore yields a different window, which the first test checks with assertNotSame.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void touch(Launcher launcher, int action, View v) {
        int[] at = new int[2];
        // The view's position is made relative to the drag layer, because the event is dispatched
        // to the drag layer.
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(v, at);
        long now = SystemClock.uptimeMillis();
        // The event lands at the view's centre: for a 200 by 100 px view at (40, 300) it is (140,
        // 350). Down time and event time are equal, and the meta state is 0.
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        // Idling for one simulated second runs runnables posted with a delay, such as those that
        // follow a drag ending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<TextView> items(PopupWindow window) {
        List<TextView> items = new ArrayList<>();
        // Each child of action_group is one menu row; its action_text view holds the label that
        // labels() reads.
        ViewGroup group = window.getContentView().findViewById(R.id.action_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            items.add(group.getChildAt(i).findViewById(R.id.action_text));
        }
        return items;
    }

    private static List<String> labels(List<TextView> items) {
        List<String> labels = new ArrayList<>();
        for (TextView t : items) {
            labels.add(t.getText().toString());
        }
        return labels;
    }

    @Test
    public void longPressedFolderShowsItsMenuAndTheChosenStyleApplies() {
        Launcher launcher = DragAndDropTest.start().get();
        FolderIcon icon = folder(launcher);
        assertTrue(icon.performLongClick());
        PopupWindow window = popup();
        assertTrue(window.isShowing());
        List<TextView> items = items(window);
        assertEquals(Arrays.asList("Large folder", "Row folder", "Open folder", "Background and shape"), labels(items));
        // lifting the finger where it was ends the drag; the menu stays
        touch(launcher, MotionEvent.ACTION_UP, icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(window.isShowing());

        // Index 2 is "Open folder", which sets expandStyle to 4 and shows the expanded layout.
        items.get(2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(window.isShowing());
        assertEquals(4, icon.getFolderInfo().expandStyle);
        assertEquals(View.VISIBLE, icon.getFolderExpandLayout().getVisibility());

        // an expanded folder offers going back to small
        assertTrue(icon.performLongClick());
        assertNotSame(window, popup());
        assertEquals(Arrays.asList("Small folder", "Background and shape"), labels(items(popup())));
    }

    @Test
    public void movingTheDragAwayDismissesTheMenu() {
        Launcher launcher = DragAndDropTest.start().get();
        FolderIcon icon = folder(launcher);
        assertTrue(icon.performLongClick());
        PopupWindow window = popup();
        assertTrue(window.isShowing());
        // Moving the finger to the centre of the Alarm icon, away from the folder, is enough to
        // close the menu before any lift.
        touch(launcher, MotionEvent.ACTION_MOVE, HomeDevice.find(launcher, "Alarm"));
        assertFalse(window.isShowing());
        // The lift ends the drag, so the gesture is complete when the test ends.
        touch(launcher, MotionEvent.ACTION_UP, HomeDevice.find(launcher, "Alarm"));
    }
    @Test
    public void backgroundAndShapeShowsThePickerAndAPickedBackgroundIsKeptForTheSmallFolder() {
        Launcher launcher = DragAndDropTest.start().get();
        FolderIcon icon = folder(launcher);
        assertTrue(icon.performLongClick());
        touch(launcher, MotionEvent.ACTION_UP, icon);
        // Index 3 is "Background and shape"; it opens a dialog rather than changing the folder at
        // once.
        items(popup()).get(3).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        // the second background of the first tab's grid
        ViewGroup pages = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.view_pager2)).getChildAt(0);
        ((ViewGroup) pages.getChildAt(0)).getChildAt(1).performClick();
        // The preference write goes through PrefHelper's handler. Idling that handler's looper
        // makes the write complete before the value is read back below.
        shadowOf(com.midelor.prefs.PrefHelper.getInstance(launcher).handler.getLooper()).idle();
        assertFalse(picker.isShowing());
        // Picking child 1, the second background, stores "big_folder_expand_bg_1". The key is
        // "folder_bg_" followed by the folder's id, in the "folder_expand_pref" preferences.
        assertEquals("big_folder_expand_bg_1", com.midelor.prefs.PrefHelper.getInstance(launcher)
                .getString("folder_expand_pref", "folder_bg_" + icon.getFolderInfo().id, ""));
        // The folder was small, and picking a background keeps it small: the expanded layout stays
        // GONE.
        assertEquals(View.GONE, icon.getFolderExpandLayout().getVisibility());
    }

    /** Draws the popup's window to target/NAME.png and taps the view there with a finger. */
    static void renderAndTap(PopupWindow window, String name, View item) throws java.io.IOException {
        View root = window.getContentView().getRootView();
        HomeScreenHost.render(root, name);
        int[] at = new int[2];
        // The position is taken within the popup's own window, because the touch goes to that
        // window's root rather than to the launcher.
        item.getLocationInWindow(at);
        float x = at[0] + item.getWidth() / 2f, y = at[1] + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a tap, so the item is reached
        // through touch dispatch rather than performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void everyItemOfTheFolderMenuShowsAndTheThirdTakesATap() throws Exception {
        Launcher launcher = DragAndDropTest.start().get();
        FolderIcon icon = folder(launcher);
        assertTrue(icon.performLongClick());
        touch(launcher, MotionEvent.ACTION_UP, icon);
        PopupWindow window = popup();
        View group = window.getContentView().findViewById(R.id.action_group);
        for (TextView item : items(window)) {
            android.graphics.Rect r = new android.graphics.Rect();
            // An item passes only if its visible rect has its full width and height and it is at
            // least half as wide as the group, so clipped or squeezed rows fail.
            assertTrue(item.getText() + " shows", item.getGlobalVisibleRect(r) && r.width() == item.getWidth()
                    && r.height() == item.getHeight() && item.getWidth() >= group.getWidth() / 2);
        }
        // The third item, "Open folder", is tapped by touch this time; the asserts after check the
        // same result as the click in the first test.
        renderAndTap(window, "folder-menu", items(window).get(2));
        assertFalse(window.isShowing());
        assertEquals(4, icon.getFolderInfo().expandStyle);
    }
}
