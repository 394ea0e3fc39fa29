package com.calvofen.launcher;

import android.view.View;

/**
 * A view that items can be dragged out of.
 */
public interface DragSource {

    boolean supportsFlingToDelete();

    boolean supportsAppInfoDropTarget();

    boolean supportsDeleteDropTarget();

    /** Scale of the dragged icon against its normal size. */
    float getIntrinsicIconScaleFactor();

    void onFlingToDeleteCompleted();

    /**
     * Told once the drag ended, where the item went and whether the drop succeeded.
     */
    void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success);
}
