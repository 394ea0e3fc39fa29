/*
 * Draws a folder icon's preview as up to three overlapping item icons, each with its own
 * translation, scale and white tint, and animates items moving into that preview.
 * computePreviewDrawingParams caches sizes and the preview's canvas offset from the icon size and
 * total width. computePreviewItemDrawingParams turns a slot index into geometry using those cached
 * values, and drawPreviewItem applies that geometry to one drawable. drawPreviewItems,
 * animateDragView and animateFirstItem all read the cached size fields, so the size step must run
 * before the per-slot math. While mAnimating is true, only mAnimParams is drawn;
 * animateFirstItem's listener sets and clears that flag.
 */
package com.calvofen.launcher.folder;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.DragLayer;
import com.calvofen.launcher.DragView;
import com.calvofen.launcher.FolderIcon;
import com.calvofen.launcher.FolderIcon$FolderRingAnimator;
import com.calvofen.launcher.LauncherAppState;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.MathUtils;
import unnamed.ModeArrayProvider;

final class FolderPreviewStyleProvider$FolderPreviewStyleLineProvider extends FolderPreviewStyleProvider {
    /**
     * Scratch rect that holds a drawable's own bounds while drawPreviewItem draws it at preview
     * size, so the bounds can be put back afterwards.
     */
    final Rect mOldBounds = new Rect();
    /**
     * Reused for every slot in drawPreviewItems and animateDragView, so
     * computePreviewItemDrawingParams overwrites it instead of allocating an object per item.
     */
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams
            = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
    /**
     * Turns on anti-aliasing and bitmap filtering for the scaled-down preview icons; the clear
     * mask of 0 removes no flags.
     */
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int mIntrinsicIconSize;
    /**
     * Starts at -1 so the cache check in computePreviewDrawingParams cannot match on the first
     * call with any non-negative width.
     */
    private int mTotalWidth = -1;
    /**
     * Largest extra offset between slots; each slot's offset is this value times the factor
     * returned by CommonUtils.computeOffset.
     */
    private float mMaxPerspectiveShift;
    private int mAvailableSpaceInPreview;
    /**
     * Horizontal shift shared by every slot, added to transX in computePreviewItemDrawingParams.
     */
    private float transXset;
    /**
     * Icon size that fits the preview before per-slot scaling; each slot's scale is later
     * multiplied by mBaselineIconScale.
     */
    private int mBaselineIconSize;
    private float mBaselineIconScale;

    /**
     * Geometry of the single item moving in animateFirstItem; the animator rewrites it each frame,
     * and drawPreviewItems draws only this item while mAnimating is set.
     */
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams
            = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0);
    /**
     * True between the start and end of animateFirstItem's animator; it lets drawPreviewItems draw
     * even when the folder is empty.
     */
    boolean mAnimating = false;

    /** Lets the animation update listener write into mAnimParams. */
    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleLineProvider provider) {
        return provider.mAnimParams;
    }

    /**
     * Canvas offset of the whole preview inside the icon view, added to every slot translation in
     * drawPreviewItem and animateDragView.
     */
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;

    public FolderPreviewStyleProvider$FolderPreviewStyleLineProvider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    @Override
    public int getStyle() {
        return 5;
    }

    /**
     * Recomputes the cached sizes only when the DPI-scaled icon size or the total width changes,
     * so calling it every frame costs little. Example with an available space of 100 and a scaled
     * icon of 48: (100/2)·1.7 = 85, previewSpace = (int)(48·1.045) = 50, so mBaselineIconScale is
     * 1.7, mBaselineIconSize is (int)81.6 = 81 and mMaxPerspectiveShift is about 14.58.
     */
    @Override
    public void computePreviewDrawingParams(int drawableSize, int totalSize) {
        float scaleRelatedToDpi = FolderIcon.getFolderIconScale(mFolderIcon.getContext(), mFolderIcon.getFolderInfo());
        int iconSize = (int) (drawableSize * scaleRelatedToDpi);
        // The preview background's position is not part of this check, so the landscape offsets
        // keep their old values until the icon size or the width changes.
        if (mIntrinsicIconSize == iconSize && mTotalWidth == totalSize) {
            return;
        }

        DeviceProfile grid = LauncherAppState.getInstance(mFolderIcon.getContext())
                .getDynamicGrid().getDeviceProfile();
        // Stored before the layout math so that the next call with the same inputs returns early.
        mIntrinsicIconSize = iconSize;
        mTotalWidth = totalSize;

        final int previewSize = FolderIcon$FolderRingAnimator.sPreviewSize;
        final int previewPadding = FolderIcon$FolderRingAnimator.sPreviewPadding;

        mAvailableSpaceInPreview = (int) ((previewSize - previewPadding * 2)
                * scaleRelatedToDpi);

        // mAvailableSpaceInPreview / 2 is integer division, so an odd value loses half a pixel
        // before the 1.7 factor is applied.
        int availableSpace = (int) (mAvailableSpaceInPreview / 2 * 1.7F);
        int previewSpace = (int) (mIntrinsicIconSize * 1.045F);
        mBaselineIconScale = (availableSpace * 1.0f) / previewSpace;
        mBaselineIconSize = (int) (mIntrinsicIconSize * mBaselineIconScale);
        mMaxPerspectiveShift = mBaselineIconSize * 0.18f;
        // Portrait offsets come from the preview constants and the grid. Landscape offsets are
        // read from the preview background view, so that view must already be measured for them to
        // be meaningful.
        if (!grid.isLandscape) {
            // reserve half space to left and right
            mPreviewOffsetX = (int) ModeArrayProvider.computeCenteredOffset(
                    mBaselineIconSize, 0.35f, totalSize - mAvailableSpaceInPreview, 2);
            mPreviewOffsetY = (int) ((previewPadding * 1.7F * scaleRelatedToDpi +
                    grid.folderBackgroundOffset) * scaleRelatedToDpi);
        } else {
            float previewY = 0.0f;
            // The background's Y, less the icon's top padding, is added only for this container
            // value; for other containers the Y starts at 0.
            if (mFolderIcon.getFolderInfo().container == -100L) {
                previewY = mFolderIcon.mPreviewBackground.getY() - mFolderIcon.getPaddingTop();
            }
            float previewX = mFolderIcon.mPreviewBackground.getX();
            // Centres the preview in the background's measured width, after also taking out 0.35
            // of the baseline icon size.
            mPreviewOffsetX = (int) (previewX + (mFolderIcon.mPreviewBackground.getMeasuredWidth()
                    - mAvailableSpaceInPreview - mBaselineIconSize * 0.35f) / 2f);
            // Unlike the X offset, this difference is not halved, so the preview sits previewSpace
            // above the background's bottom edge.
            mPreviewOffsetY = (int) (previewY + (mFolderIcon.mPreviewBackground.getMeasuredHeight() - previewSpace));
        }
        // Example: with a baseline size of 81 and a shift of 14.58, transXset is 16.2 + 7.29 ≈
        // 23.49.
        transXset = mBaselineIconSize * 0.19999999F + mMaxPerspectiveShift * 0.5F;
    }

    /**
     * Maps a slot index to translation, scale and tint. It fills params when one is given and
     * returns a new object when params is null; the caller sets the drawable afterwards. The
     * factor r drives every value: r = 0 gives scale 1 and no tint, while r = 1 gives scale 0.6,
     * the full mMaxPerspectiveShift and an overlay alpha of 80.
     */
    public FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index,
            FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        int divisor =  2;
        final float r = CommonUtils.computeOffset(divisor - index, 1.0f,
                2, 1.0f);
        final float scale = 1 - 0.4f * r;
        float offset =  mMaxPerspectiveShift * r;
        // The scale terms cancel, so this equals mAvailableSpaceInPreview − offset −
        // mBaselineIconSize plus the name's top padding; slots differ vertically only through
        // offset.
        float trans = mAvailableSpaceInPreview -
                (offset + scale * mBaselineIconSize + (1f - scale) * mBaselineIconSize)
                + mFolderIcon.mFolderName.getPaddingTop();
        // Centres the shrunk icon within the baseline width, then adds the shared shift. Example:
        // scale 0.6 and a baseline of 81 give 16.2 + transXset.
        float transX = (mBaselineIconSize - scale * mBaselineIconSize) / 2F + transXset;
        float finalScale = scale * mBaselineIconScale;
        // Truncated to an int, so r = 0.5 gives 40.
        int overlayAlpha = (int) (80 * r);

        if (params == null) {
            params = new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, overlayAlpha, trans, finalScale);
        } else {
            params.transX = transX;
            params.transY = trans;
            params.scale = finalScale;
            params.overlayAlpha = overlayAlpha;
        }
        return params;
    }

    /**
     * Translates first and then scales, so the drawable is laid out at mIntrinsicIconSize and the
     * canvas scale shrinks it. save and restore undo the transform before the next item is drawn.
     */
    private void drawPreviewItem(Canvas canvas, final FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        canvas.save();
        canvas.translate(params.transX + mPreviewOffsetX,
                params.transY + mPreviewOffsetY);
        canvas.scale(params.scale, params.scale);
        Drawable d = params.drawable;

        canvas.setDrawFilter(sPreviewFilter);

        if (d != null) {
            // remember the drawable's own bounds to restore them after drawing
            mOldBounds.set(d.getBounds());
            // These bounds are for the unscaled icon; the final size comes from params.scale on
            // the canvas.
            d.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
            d.setFilterBitmap(true);
            // SRC_ATOP paints white only over the drawable's own pixels, so the alpha lightens the
            // icon without filling its transparent area; an alpha of 0 leaves it unchanged.
            d.setColorFilter(Color.argb(params.overlayAlpha, 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
            d.draw(canvas);
            // The filter is cleared and the bounds are restored because the drawable is shared
            // with its source (in drawPreviewItems, the item's TextView), which would otherwise
            // keep the preview state.
            d.clearColorFilter();
            d.setBounds(mOldBounds);
        }

        canvas.restore();
    }

    /**
     * Returns early when there is no folder, or when the folder is empty and nothing is animating.
     * Sizes are refreshed from the animating drawable, or from the first item's top drawable.
     * Painting index 0 last leaves the first item on top, and items whose tag is in mHiddenItems
     * are skipped.
     */
    @Override
    public void drawPreviewItems(Canvas canvas) {
        mFolderIcon.getFolderInfo();
        Folder2 folder = mFolderIcon.getFolder();
        if (folder == null || (folder.getItemCount() == 0 && !mAnimating)) return;

        ArrayList<View> items = folder.getPreviewItemsInReadingOrder();
        Drawable d;
        FolderPreviewStyleProvider$PreviewItemDrawingParams params;
        if (mAnimating) {
            d = mAnimParams.drawable;
            computePreviewDrawingParams(d);
        } else {
            // just to init size param.
            computePreviewDrawingParams(((TextView) items.get(0)).getCompoundDrawables()[1]);
        }

        // items are drawn from the third one back to the first
        int numberItemsToDraw = Math.min(items.size(), 3 );
        if (mAnimating) {
            drawPreviewItem(canvas, mAnimParams);
        } else {
            for (int index = numberItemsToDraw - 1; index >= 0; index--) {
                TextView v = (TextView) items.get(index);
                if (mFolderIcon.mHiddenItems.contains(v.getTag())) continue;

                // Index 1 of getCompoundDrawables is the TextView's top drawable.
                d = v.getCompoundDrawables()[1];
                // mParams is shared across slots, so the drawable must be assigned again for each
                // one.
                params = computePreviewItemDrawingParams(index, mParams);
                params.drawable = d;

                drawPreviewItem(canvas, params);
            }
        }
    }

    /**
     * The dragViewWidth argument, capped at 3, is used as the slot index. The slot's centre is its
     * offset translation plus half the scaled icon size on both axes, because the bounds are
     * square. That centre is then scaled by finalScale, and to is shifted so that the drag view's
     * centre lands on it. The animation runs for 400 ms.
     */
    @Override
    public void animateDragView(DragLayer dragLayer, DragView dv, Rect from, Rect to, float finalScale, int dragViewWidth, Runnable onFinishRunnable) {
        final int[] center = new int[2];
        float scale;
        int index = Math.min(3, dragViewWidth);
        // Reassigning keeps the same object, because a non-null params is filled in and returned.
        mParams = computePreviewItemDrawingParams(index, mParams);
        float transX = mParams.transX + mPreviewOffsetX;
        float transY = mParams.transY + mPreviewOffsetY;
        float previewItemWidth = mIntrinsicIconSize * mParams.scale;
        float tx = transX + (previewItemWidth / 2f);
        float ty = transY +  (previewItemWidth / 2f);

        center[0] = Math.round(tx);
        center[1] = Math.round(ty);
        scale = mParams.scale;

        // Scaled after rounding, so the centre is rounded twice.
        center[0] = Math.round(center[0] * finalScale);
        center[1] = Math.round(center[1] * finalScale);


        to.offset(center[0] - dv.getMeasuredWidth() / 2,
                center[1] - dv.getMeasuredHeight() / 2);
        // Slots 0 to 2 end at half alpha; slot 3, which is never drawn, fades to 0.
        float finalDragAlpha =  index < 3 ? 0.5f : 0f;
        scale = scale * finalScale;
        dragLayer.animateView(dv, from, to, finalDragAlpha, scale, scale, 400,
                new DecelerateInterpolator(2), new AccelerateInterpolator(2),
                onFinishRunnable, 0, null);
    }

    /**
     * Animates d for 350 ms from the centre of the available space, at scale 1, to slot 0's
     * geometry, repainting the icon each frame. The finalScaleX, initialScaleX and Y values hold
     * translations, not scales. This animator does not set overlayAlpha.
     */
    @Override
    public void animateFirstItem(final Drawable d, final AnimatorListenerAdapter onAnimationEndRunnable) {
        computePreviewDrawingParams(d);

        final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
        final float scale = finalParams.scale;
        final float initialScale = 1f;
        final float finalScaleX = finalParams.transX;
        // Integer division happens before the float conversion: a space of 100 and a width of 48
        // give 26.
        final float initialScaleX = (mAvailableSpaceInPreview - d.getIntrinsicWidth()) / 2;
        int offsetY = (mAvailableSpaceInPreview - d.getIntrinsicHeight()) / 2;
        final float finalScaleY = finalParams.transY;
        final float initialScaleY = offsetY + mFolderIcon.mFolderName.getPaddingTop();

        // Set before start so that frames drawn while mAnimating is true already have a drawable.
        mAnimParams.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (Float) animation.getAnimatedValue();

                mAnimParams.transX = MathUtils.interpolate(
                        finalScaleX, initialScaleX, percent, initialScaleX);
                mAnimParams.transY = MathUtils.interpolate(
                        finalScaleY, initialScaleY, percent, initialScaleY);
                mAnimParams.scale = MathUtils.interpolate(scale, initialScale, percent, initialScale);

                // Invalidating leads to drawPreviewItems, which reads mAnimParams.
                mFolderIcon.invalidate();
            }
        });

        // As FolderPreviewStyleGrid2Provider$AnimatingFlagListener does for the other styles: the
        // provider draws only the moving item while mAnimating is set.
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                mAnimating = true;
                // The caller's adapter receives the same start and end callbacks, after the flag
                // has been updated.
                onAnimationEndRunnable.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mAnimating = false;
                onAnimationEndRunnable.onAnimationEnd(animation);
            }
        });
        va.setDuration(350);
        va.start();
    }

    @Override
    public int getPreviewBackground() {
        return 2131233429;
    }

}
