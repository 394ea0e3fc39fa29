package com.calvofen.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/** Keeps the drop targets and drag listeners of the current drag. */
public class DragController {
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private DropTarget.DragObject mDragObject;
    private DropTarget mLastDropTarget;
    private DragLayer mDragLayer;
    private final Rect mHitRect = new Rect();

    public void setDragLayer(DragLayer dragLayer) {
        mDragLayer = dragLayer;
    }

    /**
     * Starts dragging the child's item: a picture of the child follows the touches the drag layer
     * passes on (onTouchEvent) until the finger lifts; the listeners hear of the start.
     */
    public void startDrag(View child, DragSource source, Object dragInfo) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, child.getWidth()), Math.max(1, child.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // A label's TextView may be scrolled within itself: the picture starts at its scroll.
        canvas.translate(-child.getScrollX(), -child.getScrollY());
        child.draw(canvas);
        int[] loc = new int[2];
        mDragLayer.getDescendantCoordRelativeToSelf(child, loc);
        DropTarget.DragObject d = new DropTarget.DragObject();
        d.dragView = new DragView(mDragLayer.getContext(), b);
        d.xOffset = b.getWidth() / 2;
        d.yOffset = b.getHeight() / 2;
        d.x = loc[0] + d.xOffset;
        d.y = loc[1] + d.yOffset;
        d.dragInfo = dragInfo;
        d.dragSource = source;
        mDragLayer.addView(d.dragView, new DragLayer.LayoutParams(b.getWidth(), b.getHeight()));
        d.dragView.setX(loc[0]);
        d.dragView.setY(loc[1]);
        mDragObject = d;
        for (DragListener l : new ArrayList<>(mListeners)) {
            l.onDragStart(source, dragInfo, 0);
        }
    }

    /**
     * A touch over the drag layer while dragging: the picture moves, the target under it hears of
     * the drag entering, moving over and leaving it, and lifting the finger drops it there.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        DropTarget.DragObject d = mDragObject;
        if (d == null) {
            return false;
        }
        d.x = (int) ev.getX();
        d.y = (int) ev.getY();
        d.dragView.setX(d.x - d.xOffset);
        d.dragView.setY(d.y - d.yOffset);
        DropTarget target = findDropTarget(d.x, d.y);
        if (target != mLastDropTarget) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(d);
            }
            if (target != null) {
                target.onDragEnter(d);
            }
            mLastDropTarget = target;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && target != null) {
            target.onDragOver(d);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drop(d, target, action == MotionEvent.ACTION_UP);
        }
        return true;
    }

    private DropTarget findDropTarget(int x, int y) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            if (target.isDropEnabled()) {
                target.getHitRectRelativeToDragLayer(mHitRect);
                if (mHitRect.contains(x, y)) {
                    return target;
                }
            }
        }
        return null;
    }

    /** Drops on the target when it takes the item; the source hears how it ended, the listeners that it ended. */
    private void drop(DropTarget.DragObject d, DropTarget target, boolean lifted) {
        d.dragComplete = true;
        boolean accepted = false;
        if (target != null) {
            target.onDragExit(d);
            if (lifted && target.acceptDrop(d)) {
                target.onDrop(d);
                accepted = true;
            }
        }
        d.cancelled = !lifted;
        mDragObject = null;
        mLastDropTarget = null;
        d.dragSource.onDropCompleted(target instanceof View ? (View) target : null, d, false, accepted);
        if ((!accepted || !d.deferDragViewCleanupPostAnimation) && d.dragView.getParent() == mDragLayer) {
            mDragLayer.removeView(d.dragView);
        }
        for (DragListener l : new ArrayList<>(mListeners)) {
            l.onDragEnd();
        }
    }

    /** An accessibility drop: the drag ends at the location (drag layer coordinates) as if lifted there. */
    public void completeAccessibleDrag(int[] location) {
        DropTarget.DragObject d = mDragObject;
        if (d == null) {
            return;
        }
        d.accessibleDrag = true;
        d.x = location[0];
        d.y = location[1];
        drop(d, findDropTarget(d.x, d.y), true);
    }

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
