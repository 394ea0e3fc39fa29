/*
 * Exposes each cell of a CellLayout to accessibility services as a virtual view with id cellX +
 * cellY * countX, so a screen reader user can pick where a moved item goes. Touch points are
 * mapped to cells, and the subclass's intersectsValidDropTarget decides which id, if any, stands
 * for a cell. Only cells that stand for themselves are listed as views. A click on one passes its
 * column, its row and the subclass's confirmation text to the launcher's accessibility delegate,
 * which completes the drop.
 */
package com.calvofen.launcher.accessibility;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.calvofen.launcher.CellLayout;
import com.calvofen.launcher.Launcher;

import java.util.List;

/**
 * While an item is moved by accessibility, the cells of a page (or the dock) are virtual views,
 * numbered row by row; clicking one drops the item there. Subclasses say which cells take the
 * item and how they are announced (WorkspaceAccessibilityHelper).
 */
public abstract class DragAndDropAccessibilityDelegate extends ExploreByTouchHelper {
    protected final View mView;
    protected final Context mContext;
    protected final LauncherAccessibilityDelegate mDelegate;

    public DragAndDropAccessibilityDelegate(CellLayout forView) {
        super(forView);
        mView = forView;
        mContext = forView.getContext();
        mDelegate = Launcher.getLauncher(mContext).getAccessibilityDelegate();
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        CellLayout layout = (CellLayout) mView;
        // Math.max(1, ...) keeps a zero cell size from producing an infinite quotient; with
        // paddingLeft 10 and cellWidth 80, x = 250 gives (250 - 10) / 80 = 3.
        int cellX = (int) ((x - layout.getPaddingLeft()) / Math.max(1, layout.getCellWidth()));
        int cellY = (int) ((y - layout.getPaddingTop()) / Math.max(1, layout.getCellHeight()));
        // The raw x and y are tested because the int cast truncates toward zero, so a point just
        // left of or above the layout would otherwise land in column or row 0.
        if (x < 0 || y < 0 || cellX >= layout.getCountX() || cellY >= layout.getCountY()) {
            return INVALID_ID;
        }
        // In a 4-column layout, cell (3, 1) has id 7; the subclass may answer with a different id,
        // and any negative answer means no drop target at this point.
        int id = intersectsValidDropTarget(cellX + cellY * layout.getCountX());
        return id < 0 ? INVALID_ID : id;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViews) {
        CellLayout layout = (CellLayout) mView;
        int count = layout.getCountX() * layout.getCountY();
        for (int id = 0; id < count; id++) {
            // A cell whose target is another id is skipped, so each target is listed only once.
            if (intersectsValidDropTarget(id) == id) {
                virtualViews.add(id);
            }
        }
    }

    @Override
    protected boolean onPerformActionForVirtualView(int id, int action, Bundle arguments) {
        if (action != AccessibilityNodeInfoCompat.ACTION_CLICK || id < 0) {
            return false;
        }
        CellLayout layout = (CellLayout) mView;
        // The id is split back into a column and a row, so id 7 with 4 columns becomes column 3,
        // row 1.
        mDelegate.handleAccessibleDrop(layout, id % layout.getCountX(), id / layout.getCountX(),
                getConfirmationForIconDrop(id));
        return true;
    }

    @Override
    protected void onPopulateEventForVirtualView(int id, AccessibilityEvent event) {
        event.setContentDescription(getLocationDescriptionForIconDrop(id));
    }

    @Override
    protected void onPopulateNodeForVirtualView(int id, AccessibilityNodeInfoCompat node) {
        CellLayout layout = (CellLayout) mView;
        int x = id % layout.getCountX();
        int y = id / layout.getCountX();
        // The bounds use the same padding and cell size as getVirtualViewAt, so focus outlines
        // match the cells that touch resolves to.
        int left = layout.getPaddingLeft() + x * layout.getCellWidth();
        int top = layout.getPaddingTop() + y * layout.getCellHeight();
        node.setContentDescription(getLocationDescriptionForIconDrop(id));
        node.setBoundsInParent(new Rect(left, top, left + layout.getCellWidth(), top + layout.getCellHeight()));
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        node.setClickable(true);
        node.setFocusable(true);
    }

    protected abstract int intersectsValidDropTarget(int id);

    protected abstract String getConfirmationForIconDrop(int id);

    protected abstract String getLocationDescriptionForIconDrop(int id);
}
