package com.calvofen.launcher;

import java.util.ArrayList;

/** Keeps the drop targets and drag listeners of the current drag. */
public class DragController {
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private DropTarget.DragObject mDragObject;
    private DropTarget mLastDropTarget;

    public boolean isDragging() {
        return mDragObject != null;
    }

    /** Sends the current drag position again to the target under it. */
    public void forceTouchMove() {
        if (mDragObject != null && mLastDropTarget != null) {
            mLastDropTarget.onDragOver(mDragObject);
        }
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    public void addDragListener(DragListener l) {
        mListeners.add(l);
    }

    public void removeDragListener(DragListener l) {
        mListeners.remove(l);
    }

    public interface DragListener {
        void onDragStart(DragSource source, Object info, int dragAction);

        void onDragEnd();
    }
}
