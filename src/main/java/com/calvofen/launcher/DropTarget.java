package com.calvofen.launcher;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A view that dragged items can be dropped on.
 */
public interface DropTarget {

    boolean isDropEnabled();

    void onDrop(DragObject d);

    void onDragEnter(DragObject d);

    void onDragOver(DragObject d);

    void onDragExit(DragObject d);

    void onFlingToDelete(DragObject d, PointF vec);

    boolean acceptDrop(DragObject d);

    void prepareAccessibilityDrop();

    void getHitRectRelativeToDragLayer(Rect outRect);

    /**
     * One drag in progress: where the touch is, what is dragged and where it came from.
     */
    class DragObject {
        public int x = -1;
        public int y = -1;
        /** Offset of the touch from the drag view's top left. */
        public int xOffset = -1;
        public int yOffset = -1;
        public boolean dragComplete;
        public DragView dragView;
        public Object dragInfo;
        public DragSource dragSource;
        public boolean cancelled;
        /** When true the drag view is removed only after the drop animation. */
        public boolean deferDragViewCleanupPostAnimation = true;
        public boolean accessibleDrag;

        /**
         * The centre of the dragged view, which may lie off the touch point.
         */
        public final float[] getVisualCenter(float[] recycle) {
            float[] res = recycle == null ? new float[2] : recycle;
            int left = x - xOffset;
            int top = y - yOffset;
            res[0] = left + dragView.getMeasuredWidth() / 2f;
            res[1] = top + dragView.getMeasuredHeight() / 2f;
            return res;
        }
    }
}
