package com.calvofen.launcher.accessibility;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.FolderInfo;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetInfo;
import com.calvofen.launcher.R;
import com.midelor.ItemInfo;

/**
 * Gives the items of the pages and the dock a "Move" accessibility action: the item is dragged,
 * each page and the dock offer their cells (WorkspaceAccessibilityHelper), and the chosen cell
 * takes the drop (through WorkspaceAccessibilityHelper and DragAndDropAccessibilityDelegate).
 */
public class LauncherAccessibilityDelegate extends View.AccessibilityDelegate {

    public enum DragType {
        ICON, FOLDER, WIDGET
    }

    /** The item moved by accessibility: its kind, its info and its view. */
    public static class DragInfo {
        public DragType dragType;
        public ItemInfo info;
        public View item;
    }

    private final Launcher mLauncher;
    private DragInfo mDragInfo;

    public LauncherAccessibilityDelegate(Launcher launcher) {
        mLauncher = launcher;
    }

    public DragInfo getDragInfo() {
        return mDragInfo;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (host.getTag() instanceof ItemInfo && mLauncher.isDraggingEnabled()) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(R.id.action_move,
                    host.getContext().getText(R.string.action_move)));
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == R.id.action_move && host.getTag() instanceof ItemInfo && mLauncher.isDraggingEnabled()) {
            beginAccessibleDrag(host, (ItemInfo) host.getTag());
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }

    /** Starts dragging the item; the pages and the dock offer their cells until it is dropped. */
    public void beginAccessibleDrag(View item, ItemInfo info) {
        mDragInfo = new DragInfo();
        mDragInfo.info = info;
        mDragInfo.item = item;
        mDragInfo.dragType = info instanceof FolderInfo ? DragType.FOLDER
                : info instanceof LauncherAppWidgetInfo ? DragType.WIDGET : DragType.ICON;
        for (CellLayout layout : mLauncher.getWorkspace().getWorkspaceAndHotseatCellLayouts()) {
            layout.enableAccessibleDrag(true);
        }
        mLauncher.getWorkspace().beginDragShared(item, mLauncher.getWorkspace());
    }

    /** The item is dropped on the cell of the layout, and the drop is announced. */
    public void handleAccessibleDrop(CellLayout target, int cellX, int cellY, String confirmation) {
        if (mDragInfo == null) {
            return;
        }
        Rect r = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(target, r);
        int[] location = {r.left + target.getPaddingLeft() + cellX * target.getCellWidth() + target.getCellWidth() / 2,
                r.top + target.getPaddingTop() + cellY * target.getCellHeight() + target.getCellHeight() / 2};
        for (CellLayout layout : mLauncher.getWorkspace().getWorkspaceAndHotseatCellLayouts()) {
            layout.enableAccessibleDrag(false);
        }
        mDragInfo = null;
        mLauncher.getDragController().completeAccessibleDrag(location);
        if (!TextUtils.isEmpty(confirmation)) {
            target.announceForAccessibility(confirmation);
        }
    }
}
