/*
 * Lays out and draws a folder icon's preview as a 3×3 grid of shrunken item icons.
 * computePreviewDrawingParams caches the icon size and the grid offset,
 * computePreviewItemDrawingParams places one index in its cell, and drawPreviewItem paints it;
 * drawPreviewItems runs these for up to nine items. animateFirstItem and animateDragView reuse the
 * same slot math. The first feeds mAnimParams through a per-frame updater, and the second steers a
 * dropped drag view onto its cell. The cached sizes must be computed before any slot is placed.
 */
package com.calvofen.launcher.folder;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.calvofen.launcher.DragLayer;
import com.calvofen.launcher.DragView;
import com.calvofen.launcher.FolderIcon;
import com.calvofen.launcher.FolderIcon$FolderRingAnimator;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherApplication;

import java.util.ArrayList;

import unnamed.MathUtils;

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider extends FolderPreviewStyleProvider {
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, 3);
    private int mAvailableSpaceInPreview;
    private int mIntrinsicIconSize;
    /**
     * Scratch rect that holds a drawable's own bounds while it is drawn at preview size, so they
     * can be put back afterwards.
     */
    private final Rect mOldBounds = new Rect();
    /**
     * Reused for each item while drawing, so no params are allocated per frame; animateDragView
     * also writes into it.
     */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams
            = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;
    /**
     * Starts at -1 so that the first layout pass differs from any non-negative width and computes
     * the cached sizes.
     */
    private int mTotalWidth = -1;
    /**
     * When true, drawPreviewItems paints only mAnimParams instead of the folder's items.
     */
    boolean mAnimating = false;
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams
            = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
    private float iconOtherScale = 1.0f;

    public FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider(FolderIcon icon) {
        super(icon);
    }

    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider provider) {
        return provider.mAnimParams;
    }

    /**
     * Saves the canvas, moves it by the slot position plus the grid offset and scales it, so the
     * drawable can be drawn from the origin at the full intrinsic icon size. An item whose slot
     * starts past two thirds of the background width is skipped.
     */
    private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float translateX = params.transX + this.mPreviewOffsetX;
        float translateY = params.transY + this.mPreviewOffsetY;
        if (params.transX > ((this.mFolderIcon.mPreviewBackground.getWidth() * 2) / 3)) {
            return;
        }
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(params.scale, params.scale);
        Drawable drawable = params.drawable;
        canvas.setDrawFilter(sPreviewFilter);
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            Rect rect = this.mOldBounds;
            rect.set(bounds);
            // The bounds are borrowed for drawing and then restored from mOldBounds, because the
            // same drawable object belongs to the item's own view.
            drawable.setBounds(0, 0, this.mIntrinsicIconSize, this.mIntrinsicIconSize);
            drawable.setFilterBitmap(true);
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setBounds(rect);
        }
        canvas.restore();
    }

    /**
     * The centre of slot index is the slot origin plus half the scaled icon size. That centre is
     * scaled into drag-layer units, and the view is centred there by subtracting half its size.
     * For example, origin 10, scale 0.3 and icon size 100 give 25, which becomes 50 at a
     * drag-layer scale of 2.
     */
    @Override
    public final void animateDragView(DragLayer dragLayer, DragView d, Rect from, Rect to, float scaleRelativeToDragLayer, int index, Runnable postAnimationRunnable) {
        int[] toXY = new int[2];
        mParams = computePreviewItemDrawingParams(index, mParams);
        // The offset is added only for this target; the next computePreviewItemDrawingParams call
        // overwrites transX and transY.
        mParams.transX += mPreviewOffsetX;
        mParams.transY += mPreviewOffsetY;
        toXY[0] = Math.round(mParams.transX + mParams.scale * mIntrinsicIconSize / 2.0f);
        toXY[1] = Math.round(mParams.transY + mParams.scale * mIntrinsicIconSize / 2.0f);
        float scale = mParams.scale;
        toXY[0] = Math.round(((float) toXY[0]) * scaleRelativeToDragLayer);
        toXY[1] = Math.round(((float) toXY[1]) * scaleRelativeToDragLayer);
        to.offset(toXY[0] - (d.getMeasuredWidth() / 2), toXY[1] - (d.getMeasuredHeight() / 2));
        float finalAlpha = 0.5f;
        float finalScale = scale * scaleRelativeToDragLayer;
        dragLayer.animateView(d, from, to, finalAlpha, finalScale, finalScale, 400, new DecelerateInterpolator(2.0f), new AccelerateInterpolator(2.0f), postAnimationRunnable, 0, null);
    }

    @Override
    public final void animateFirstItem(Drawable d, AnimatorListenerAdapter onCompleteRunnable) {
        computePreviewDrawingParams(d);
        FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
        float transX0 = (float) ((this.mAvailableSpaceInPreview - d.getIntrinsicWidth()) / 2);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        float transY0 = (float) ((this.mAvailableSpaceInPreview - d.getIntrinsicHeight()) / 2 + this.mFolderIcon.mFolderName.getPaddingTop() / 2);
        // This must be set before the animation starts, because drawPreviewItems reads the
        // drawable from mAnimParams while animating.
        this.mAnimParams.drawable = d;
        valueAnimator.addUpdateListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider$FirstItemAnimUpdater(this, transX0, finalParams, transY0));
        valueAnimator.addListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener(this, onCompleteRunnable, 2));
        valueAnimator.setDuration(350);
        valueAnimator.start();
    }

    @Override
    public final void computePreviewDrawingParams(int drawableSizePx, int totalSize) {
        float folderScale = (this.iconOtherScale = FolderIcon.getFolderIconScale(this.mFolderIcon.getContext(), this.mFolderIcon.getFolderInfo())) * 0.78f;
        if (LauncherApplication.getInstance().getResources().getBoolean(2131034138)) {
            folderScale = this.iconOtherScale * 0.6f;
        }
        int totalHeight = (int) (this.iconOtherScale * ((float) drawableSizePx));
        int iconSize = (int) (((float) drawableSizePx) * folderScale);
        if (this.mIntrinsicIconSize != iconSize || this.mTotalWidth != totalSize) {
            this.mIntrinsicIconSize = iconSize;
            this.mTotalWidth = totalSize;
            this.mAvailableSpaceInPreview = (int) (((float) (FolderIcon$FolderRingAnimator.sPreviewSize - (FolderIcon$FolderRingAnimator.sPreviewPadding * 2))) * folderScale);
            if (LauncherAppState.getInstance(this.mFolderIcon.getContext()).getDynamicGrid().getDeviceProfile().isLandscape
                    && this.mFolderIcon.getFolder().mInfo.container == -100L) {
                float gridSize = (float) (this.mIntrinsicIconSize * 3);
                float minScaledGap = MathUtils.spanWithGap(this.mIntrinsicIconSize * 4, 0.06f, gridSize, (((float) this.mAvailableSpaceInPreview) * 1.0f) / gridSize);
                this.mPreviewOffsetX = (int) MathUtils.centeredOffset(this.mFolderIcon.mPreviewBackground.getWidth(), minScaledGap, 2.0f, this.mFolderIcon.mPreviewBackground.getX());
                float top = this.mFolderIcon.mPreviewBackground.getY() - this.mFolderIcon.getPaddingTop();
                this.mPreviewOffsetY = (int) ((((float) (totalHeight - this.mAvailableSpaceInPreview)) - (((float) this.mIntrinsicIconSize) * 0.24f)) / 2.0f + top);
            } else {
                // With a total width of 200, an available space of 117 and an icon size of 78, the
                // gap is 9.36 and the X offset is (int) 36.82 = 36.
                float gap = ((float) this.mIntrinsicIconSize) * 0.12f;
                this.mPreviewOffsetX = (int) ((((float) (this.mTotalWidth - this.mAvailableSpaceInPreview)) - gap) / 2.0f);
                this.mPreviewOffsetY = (int) ((((float) (totalHeight - this.mAvailableSpaceInPreview)) - gap) / 2.0f);
            }
        }
    }

    /**
     * The scale makes three icons span the available space, and each column or row adds one scaled
     * icon plus a gap of 6% of the icon size. With an available space of 117 and an icon size of
     * 78, the scale is 0.5, and index 4 (column 1, row 1) gets transX 4.68 + 39 = 43.68. A
     * non-null params is filled and returned instead of a new one being allocated.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        float transX;
        float transY;
        float scale = ((float) this.mAvailableSpaceInPreview) * 1.0f / ((float) (this.mIntrinsicIconSize * 3));
        if (index < 9) {
            int col = index % 3;
            int row = index / 3;
            transX = (((float) col) * 0.06f * ((float) this.mIntrinsicIconSize)) + (((float) this.mIntrinsicIconSize) * scale * ((float) col));
            // Rows are also shifted down by the folder name's top padding.
            transY = (((float) row) * 0.06f * ((float) this.mIntrinsicIconSize)) + ((((float) this.mIntrinsicIconSize) * scale * ((float) row)) + ((float) this.mFolderIcon.mFolderName.getPaddingTop()));
        } else {
            transX = MathUtils.centeredStart(scale, this.mIntrinsicIconSize, this.mAvailableSpaceInPreview, 2.0f);
            transY = MathUtils.centeredStart(scale, this.mIntrinsicIconSize, this.mAvailableSpaceInPreview, 2.0f) + (this.mFolderIcon.mFolderName.getPaddingTop() / 2);
        }
        if (params == null) {
            return new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, 255, transY, scale);
        }
        params.transX = transX;
        params.transY = transY;
        params.scale = scale;
        params.overlayAlpha = 255;
        return params;
    }

    @Override
    public final void drawPreviewItems(Canvas canvas) {
        Folder2 mFolder = this.mFolderIcon.getFolder();
        // Nothing is drawn when there is no folder, or when the folder is empty and no animation
        // is running.
        if (mFolder != null && (mFolder.getItemCount() != 0 || this.mAnimating)) {
            ArrayList<View> items = mFolder.getPreviewItemsInReadingOrder();
            if (this.mAnimating) {
                computePreviewDrawingParams(this.mAnimParams.drawable);
            } else if (items.size() > 0) {
                // The layout is sized from the first item's top compound drawable, so every item
                // is drawn at the size derived from it.
                computePreviewDrawingParams((((TextView) items.get(0)).getCompoundDrawables())[1]);
            }
            // While mAnimating is true, only the animated item is drawn and the folder's real
            // items are hidden.
            if (this.mAnimating) {
                drawPreviewItem(canvas, this.mAnimParams);
                return;
            }
            // Nine is the most the grid holds, matching the index < 9 cell layout.
            int numItems = Math.min(items.size(), 9);
            for (int i = 0; i < numItems; i++) {
                Drawable d = ((TextView) items.get(i)).getCompoundDrawables()[1];
                this.mParams = computePreviewItemDrawingParams(i, this.mParams);
                FolderPreviewStyleProvider$PreviewItemDrawingParams previewItemDrawingParams = this.mParams;
                previewItemDrawingParams.drawable = d;
                previewItemDrawingParams.transX += 0;
                drawPreviewItem(canvas, previewItemDrawingParams);
            }
        }
    }

    @Override
    public final int getPreviewBackground() {
        return 2131233429;
    }

    @Override
    public final int getStyle() {
        return 4;
    }
}
