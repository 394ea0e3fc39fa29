/*
 * Static key helpers for icons: one plays the navigation sound for an arrow, paging or home/end
 * key, and one handles keys on a dock icon. For a dock icon it builds a focus matrix over a
 * workspace page and the dock, asks FocusLogic for the next index, and maps that index back to a
 * child of the page or of the dock. Dock children are numbered after all the page's children.
 */
package com.calvofen.launcher;

import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.calvofen.launcher.util.FocusLogic;

/**
 * Keyboard focus helpers for the icon key listeners (IconKeyEventListener,
 * HotseatIconKeyEventListener).
 */
final class FocusHelper {

    /**
     * No instances; every member is static.
     */
    private FocusHelper() {
    }

    /** The navigation sound of the arrow key that moved the focus. */
    static void playSoundEffect(View v, int keyCode) {
        // Paging and home/end keys share the down and up sounds; any other key plays nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                v.playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                v.playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_MOVE_END:
                v.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_PAGE_UP:
            case KeyEvent.KEYCODE_MOVE_HOME:
                v.playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
                break;
            default:
                break;
        }
    }

    /**
     * A key on a dock icon: the arrows move along the dock, and from it onto the current page;
     * the delete keys remove the icon.
     */
    static boolean handleHotseatButtonKeyEvent(View v, int keyCode, KeyEvent e) {
        // Keys FocusLogic would not consume are passed on. For consumed keys only the press acts,
        // and the release is still returned as consumed.
        if (!FocusLogic.shouldConsume(keyCode) || e.getAction() == KeyEvent.ACTION_UP) {
            return FocusLogic.shouldConsume(keyCode);
        }
        Launcher launcher = Launcher.getLauncher(v.getContext());
        Workspace workspace = launcher.getWorkspace();
        // The casts require the icon to sit in a ShortcutAndWidgetContainer whose parent is a
        // CellLayout.
        ShortcutAndWidgetContainer hotseatParent = (ShortcutAndWidgetContainer) v.getParent();
        CellLayout hotseatLayout = (CellLayout) hotseatParent.getParent();
        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            workspace.removeWorkspaceItem(v);
            return true;
        }
        // Focus can leave the dock onto the page at getNextPage.
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getNextPage());
        ShortcutAndWidgetContainer pageParent = page.getShortcutsAndWidgets();
        boolean horizontal = !launcher.getDeviceProfile().isVerticalBarLayout();
        int[][] matrix = FocusLogic.createSparseMatrix(page, hotseatLayout, horizontal,
                launcher.getDeviceProfile().inv.hotseatAllAppsRank, true);
        // The current index is the page's child count plus the icon's dock index: with 10 page
        // children, the third dock icon is index 12.
        int next = FocusLogic.handleKeyEvent(keyCode, matrix.length, matrix[0].length, matrix,
                pageParent.getChildCount() + hotseatParent.indexOfChild(v), 0, 1,
                Utilities.isRtl(v.getResources()));
        View nextFocus = null;
        // Indexes below the page's child count are page children. Higher ones map back into the
        // dock, so 12 minus 10 gives dock child 2. A negative result leaves focus where it is, but
        // the key is still consumed.
        if (next >= 0 && next < pageParent.getChildCount()) {
            nextFocus = pageParent.getChildAt(next);
        } else if (next >= pageParent.getChildCount()) {
            nextFocus = hotseatParent.getChildAt(next - pageParent.getChildCount());
        }
        if (nextFocus != null) {
            nextFocus.requestFocus();
            // The sound plays only when focus actually moved.
            playSoundEffect(v, keyCode);
        }
        return true;
    }
}
