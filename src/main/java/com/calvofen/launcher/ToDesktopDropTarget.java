package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.midelor.ItemInfo;

/**
 * "To desktop": an app dragged from a source that supports it (a ToDesktopDropListener) goes to the
 * first free cell of the current page; the source finishes its drop once that is known.
 */
public class ToDesktopDropTarget extends ButtonDropTarget {

    public ToDesktopDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        return source instanceof ToDesktopDropTarget$ToDesktopDropListener
                && ((ToDesktopDropTarget$ToDesktopDropListener) source).supportsToDesktopDropTarget()
                && info instanceof ShortcutInfo;
    }

    @Override
    protected void completeDrop(DragObject d) {
        final ToDesktopDropTarget$ToDesktopDropListener source = (ToDesktopDropTarget$ToDesktopDropListener) d.dragSource;
        source.deferCompleteDropAfterToDesktop();
        Workspace workspace = mLauncher.getWorkspace();
        long screenId = workspace.getScreenIdForPageIndex(workspace.getCurrentPage());
        CellLayout page = workspace.getScreenWithId(screenId);
        int[] cell = new int[2];
        final boolean placed = page != null && page.findCellForSpan(1, 1, cell);
        if (placed) {
            ShortcutInfo info = (ShortcutInfo) d.dragInfo;
            LauncherModel.moveItemInDatabase(mLauncher, info, ItemInfo.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
            workspace.addInScreen(mLauncher.createShortcut(info), ItemInfo.CONTAINER_DESKTOP, screenId, cell[0], cell[1], 1, 1);
        }
        // After the drag controller told the source, which then waits for this.
        post(new Runnable() {
            @Override
            public void run() {
                source.onToDesktopReturned(placed);
            }
        });
    }
}
