package com.calvofen.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A target of the drop target bar (SearchDropTargetBar): its label shows while an item that it
 * takes is dragged, lights up (activated) while the item is over it, and acts on the item dropped
 * on it. The drag sources' supportsDeleteDropTarget says which items the delete target takes.
 */
public abstract class ButtonDropTarget extends TextView implements DropTarget, DragController.DragListener {
    protected final Launcher mLauncher;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
    }

    /** Whether the target takes the item that the source drags. */
    protected abstract boolean supportsDrop(DragSource source, Object info);

    /** Acts on the item dropped here; the source then hears that its drop succeeded. */
    protected abstract void completeDrop(DragObject d);

    @Override
    public void onDragStart(DragSource source, Object info, int dragAction) {
        setActivated(false);
        setVisibility(supportsDrop(source, info) ? VISIBLE : GONE);
    }

    @Override
    public void onDragEnd() {
        setVisibility(GONE);
    }

    @Override
    public boolean isDropEnabled() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return true;
    }

    @Override
    public void onDrop(DragObject d) {
        // The dragged picture goes at once; nothing animates into place.
        d.deferDragViewCleanupPostAnimation = false;
        completeDrop(d);
    }

    @Override
    public void onDragEnter(DragObject d) {
        setActivated(true);
    }

    @Override
    public void onDragExit(DragObject d) {
        setActivated(false);
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onFlingToDelete(DragObject d, PointF vec) {
    }

    @Override
    public void prepareAccessibilityDrop() {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }
}
