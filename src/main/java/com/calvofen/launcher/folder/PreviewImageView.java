package com.calvofen.launcher.folder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvofen.launcher.DragLayer;
import com.calvofen.launcher.FolderIcon;

/**
 * A {@link DragLayer} child view that shows a bitmap copy of a {@link FolderIcon}.
 *
 * <p>Create a PreviewImageView, then copy an existing FolderIcon into it; the view is placed in
 * the DragLayer over that icon.
 */
public final class PreviewImageView extends ImageView {

    private final DragLayer mParent;
    private final Rect mTempRect = new Rect();

    private Bitmap mBitmap;
    private Canvas mCanvas;

    public static final int NO_STATE = 0;

    public PreviewImageView(DragLayer parent) {
        super(parent.getContext());
        mParent = parent;
    }

    /**
     * Copies properties from the specified {@link FolderIcon} to this view and adds the view to
     * the {@link DragLayer}.
     */
    public void copy(FolderIcon icon) {

        // Bitmap.createBitmap rejects a zero or negative size, so an icon that has not been
        // measured yet gets a 200 by 200 bitmap instead.
        int w = icon.getMeasuredWidth();
        int h = icon.getMeasuredHeight();

        // Prevent drawing an invalid view.
        if (w <= 0) w = 200;
        if (h <= 0) h = 200;

        // The bitmap is reused while the size stays the same. A new bitmap also needs a new
        // Canvas, because a Canvas stays bound to the bitmap it was made with.
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        DragLayer.LayoutParams lp;
        if (getLayoutParams() instanceof DragLayer.LayoutParams) {
            // Update the layout parameters.
            lp = (DragLayer.LayoutParams) getLayoutParams();
        } else {
            // Creates the layout parameters.
            lp = new DragLayer.LayoutParams(w, h);
        }

        final DragLayer parent = mParent;
        // Gets relative position for the {@link DragLayer} coordinates.
        final float scale = parent.getDescendantRectRelativeToSelf(icon, mTempRect);
        lp.customPosition = true;
        lp.x = mTempRect.left;
        lp.y = mTempRect.top;
        // The layout size follows the icon's scale on screen, while the bitmap keeps the measured
        // size. For example, 120 px wide at scale 0.5 gives a view 60 px wide.
        lp.width = (int) (scale * w);
        lp.height = (int) (scale * h);

        // A reused bitmap still holds the previous icon. Clearing it first keeps that icon from
        // showing through transparent parts of the new one.
        mCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        icon.draw(mCanvas);
        setImageBitmap(mBitmap);

        // Place this view in the drag layer.
        removeFromParent();
        // The view was detached just above because addView fails for a child that already has a
        // parent.
        parent.addView(this, lp);

    }

    /** Undoes the open/close transforms and takes the copy off the drag layer. */
    public void reset() {
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
        setAlpha(1f);
        removeFromParent();
    }

    public void removeFromParent() {
        final ViewGroup group = mParent;
        if (group.indexOfChild(this) != -1) {
            group.removeView(this);
        }
    }
}
