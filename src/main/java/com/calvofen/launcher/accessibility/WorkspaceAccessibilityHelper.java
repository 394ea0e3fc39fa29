/*
 * Builds accessibility drop text and drop targets for the cells of one CellLayout grid while an
 * item is moved by accessibility actions. Each method turns a virtual view id into a column x = id
 * % countX and a row y = id / countX. It then compares the child at that cell with the item being
 * dragged, which comes from the delegate's drag info. The two text methods choose a message by the
 * kind of item in the cell. intersectsValidDropTarget returns the cell id where the drop should
 * land, or -1 when there is none.
 */
package com.calvofen.launcher.accessibility;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.FolderInfo;
import com.calvofen.launcher.ShortcutInfo;
import com.midelor.AppInfo;
import com.midelor.ItemInfo;

/**
 * {@link AccessibilityDelegate} which takes care of MAIN workspace.
 *
 * 底层工程代码说明：获取cellLayout的描述
 */
public final class WorkspaceAccessibilityHelper extends DragAndDropAccessibilityDelegate {

    @Override
    public final String getConfirmationForIconDrop(int id) {
        // Ids are row-major: with countX = 4, id 9 gives x = 1 and y = 2.
        CellLayout cellLayout = (CellLayout)mView;
        int countX = cellLayout.getCountX();
        int x = id % countX;
        int y = id / countX;
        LauncherAccessibilityDelegate.DragInfo dragInfo = mDelegate.getDragInfo();
        View child = cellLayout.getChildAt(x, y);

        Context context = mContext;

        // Dropping onto an occupied cell gives a different message
        if (child != null && child != dragInfo.item) {
            ItemInfo info = (ItemInfo) child.getTag();
            if ((info instanceof AppInfo) || (info instanceof ShortcutInfo)) {
                return context.getString(2131952135);
            } else if (info instanceof FolderInfo) {
                return context.getString(2131951708);
            }
            // Items that are not an app, shortcut or folder get an empty string.
            return "";
        }
        return context.getString(2131952366);
    }

    @Override
    public final String getLocationDescriptionForIconDrop(int id) {
        CellLayout cellLayout = (CellLayout)mView;
        int countX = cellLayout.getCountX();
        int x = id % countX;
        int y = id / countX;
        LauncherAccessibilityDelegate.DragInfo dragInfo = mDelegate.getDragInfo();
        View child = cellLayout.getChildAt(x, y);

        Context context = mContext;
        if (child != null && child != dragInfo.item) {
            ItemInfo info = (ItemInfo) child.getTag();
            if (info instanceof ShortcutInfo) {
                return context.getString(2131951965, info.title);
            } else if (info instanceof FolderInfo) {
                // An untitled folder is described by its lowest-rank content item; because the
                // comparison is strict, a tie keeps the first item found.
                if (TextUtils.isEmpty(info.title)) {
                    ItemInfo firstItem = null;
                    for (ShortcutInfo item : ((FolderInfo) info).contents) {
                        if (firstItem == null || firstItem.rank > item.rank) {
                            firstItem = item;
                        }
                    }
                    // An empty untitled folder falls through to the title-based message with its
                    // empty title.
                    if (firstItem != null) {
                        return context.getString(2131951707, firstItem.title);
                    }
                }
                return context.getString(2131951706, info.title);
            }
            return "";
        }
        // Hotseat cells get one 1-based position, id + 1; other cells get a 1-based row then
        // column, so id 9 with countX 4 yields row 3, column 2.
        if (cellLayout.isHotseat()) {
            return context.getString(2131952585, (id + 1));
        }
        return context.getString(2131952584, y + 1, x + 1);
    }

    @Override
    public final int intersectsValidDropTarget(int id) {
        CellLayout cellLayout = (CellLayout)mView;
        int countX = cellLayout.getCountX();
        int countY = cellLayout.getCountY();
        int x = id % countX;
        int y = id / countX;
        LauncherAccessibilityDelegate.DragInfo dragInfo = mDelegate.getDragInfo();

        // Do not allow dropping widgets to hotseat
        if (dragInfo.dragType == LauncherAccessibilityDelegate.DragType.WIDGET &&
                cellLayout.isHotseat()) {
            return -1;
        }

        // Tries every anchor cell that would place the widget's span over the focused cell, and
        // takes the first anchor whose whole spanX by spanY block fits in the grid with no
        // occupied cell.
        if (dragInfo.dragType == LauncherAccessibilityDelegate.DragType.WIDGET) {
            ItemInfo item = dragInfo.info;
            int spanX = item.spanX;
            int spanY = item.spanY;

            for (int dX = 0; dX < spanX; dX++) {
                for (int dY = 0; dY < spanY; dY++) {
                    // For a 2x2 widget focused at (1,1), the anchors are tried in the order (1,1),
                    // (1,0), (0,1), (0,0).
                    int downX = x - dX;
                    int downY = y - dY;
                    // Anchors past the top or left edge cannot exist, so they are skipped.
                    if (downX < 0 || downY < 0) {
                        continue;
                    }

                    boolean fail = false;
                    for (int i = downX; i < downX + item.spanX && !fail; i++) {
                        for (int j = downY; j < downY + item.spanY; j++) {
                            if (i >= countX || j >= countY || cellLayout.isOccupied(i, j)) {
                                fail = true;
                                break;
                            }
                        }
                    }

                    if (!fail) {
                        // The returned id is the anchor's row-major index, which can differ from
                        // the focused id.
                        return downX + (downY * countX);
                    }
                }
            }
            return -1;
        } else {
            View child = cellLayout.getChildAt(x, y);
            // A cell counts as occupied only if it holds something other than the dragged item.
            if (child != null && child != dragInfo.item) {
                if (dragInfo.dragType == LauncherAccessibilityDelegate.DragType.FOLDER) {
                    // Folder dragged over a non-empty cell. Do not allow drop.
                    return -1;
                }
                ItemInfo info = (ItemInfo) child.getTag();

                // An icon over an app, folder or shortcut keeps the focused id; any other occupant
                // rejects the drop.
                if ((info instanceof AppInfo) || (info instanceof FolderInfo) ||
                        (info instanceof ShortcutInfo)) {
                    return id;
                } else {
                    return -1;
                }
            }

            // An empty cell, or the dragged item's own cell, accepts the drop at the focused id.
            return id;
        }
    }

    public WorkspaceAccessibilityHelper(CellLayout cellLayout) {
        super(cellLayout);
    }
}
