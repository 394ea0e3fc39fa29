/*
 * Draws a folder's preview as a fan of up to three item icons: a full-size centre icon over two
 * smaller, darkened icons shifted left and right. computePreviewDrawingParams(int, int) derives
 * and caches the shared geometry: available space, baseline icon size and scale, perspective shift
 * and preview offsets. computePreviewItemDrawingParams turns a slot index into a translation,
 * scale and overlay alpha from that geometry, and drawPreviewItem applies them to one drawable.
 * drawPreviewItems refreshes the geometry before placing items, and animateDragView and
 * animateFirstItem reuse the same slot math to move an incoming item into place. While mAnimating
 * is set, only the single item in mAnimParams is drawn.
 */
package com.calvofen.launcher.folder;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.calvofen.launcher.LauncherApplication;
import com.calvofen.launcher.R;

import java.util.ArrayList;

final class FolderPreviewStyleProvider$FolderPreviewStyleFanProvider extends FolderPreviewStyleProvider {
    /**
     * Installed on the canvas for every preview item drawn.
     */
    private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, 3);
    /**
     * Side, in pixels, of the square the fan is laid out in: the ring animator's preview size
     * minus both paddings, times the icon scale.
     */
    private int mAvailableSpaceInPreview;
    /**
     * Factor that shrinks an mIntrinsicIconSize drawable to mBaselineIconSize, the drawn size of
     * the centre icon.
     */
    private float mBaselineIconScale;
    private int mBaselineIconSize;
    private int mIntrinsicIconSize;
    /**
     * Extra horizontal push for side icons, 24% of the baseline size; a side slot (rank ±1/3) uses
     * one third of it.
     */
    private float mMaxPerspectiveShift;
    /**
     * Added to every item's translation in drawPreviewItem and animateDragView.
     */
    private int mPreviewOffsetX;
    private int mPreviewOffsetY;

    final Rect mOldBounds = new Rect();
    boolean mAnimating = false;
    private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0, 0.0f, 0.0f);
    private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0f, 0, 0.0f, 0.0f);
    /**
     * Starting at -1 makes the first geometry pass run for any non-negative totalSize, because the
     * cache check compares against this value.
     */
    private int mTotalWidth = -1;
    /**
     * Refreshed on every geometry pass; computePreviewItemDrawingParams also uses it to adjust
     * transY.
     */
    private float iconOtherScale = 1.0f;

    public FolderPreviewStyleProvider$FolderPreviewStyleFanProvider(FolderIcon folderIcon) {
        super(folderIcon);
    }

    /**
     * Gives code outside this class the shared mAnimParams instance that drawPreviewItems draws
     * while animating.
     */
    public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleFanProvider fanProvider) {
        return fanProvider.mAnimParams;
    }

    /**
     * The canvas is translated by the slot position plus the preview offset and then scaled, and
     * the drawable is drawn into an mIntrinsicIconSize square, so its on-screen size is
     * mIntrinsicIconSize times params.scale.
     */
    private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        canvas.save();
        canvas.translate(params.transX + ((float) this.mPreviewOffsetX), params.transY + ((float) this.mPreviewOffsetY));
        canvas.scale(params.scale, params.scale);
        Drawable drawable = params.drawable;
        canvas.setDrawFilter(sPreviewFilter);
        if (drawable != null) {
            // The drawable is the one the folder item's view shows, so its bounds are saved and
            // put back and its colour filter cleared after drawing, leaving the item view's own
            // rendering unchanged.
            this.mOldBounds.set(drawable.getBounds());
            drawable.setBounds(0, 0, this.mIntrinsicIconSize, this.mIntrinsicIconSize);
            drawable.setFilterBitmap(true);
            // Black at overlayAlpha under SRC_ATOP tints only the icon's opaque pixels; side slots
            // get alpha 26 and the centre 0, so side icons look darker.
            drawable.setColorFilter(Color.argb(params.overlayAlpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setBounds(this.mOldBounds);
        }
        canvas.restore();
    }

    @Override
    public final void animateDragView(DragLayer dragLayer, DragView view, Rect from, Rect to, float finalScaleFactor, int itemIndex, Runnable onCompleteRunnable) {
        // Animates a dropped drag view onto the preview slot for itemIndex.
        int[] center = new int[2];
        this.mParams = computePreviewItemDrawingParams(itemIndex, this.mParams);
        FolderPreviewStyleProvider$PreviewItemDrawingParams params = this.mParams;
        // mParams is shifted in place to canvas coordinates; the next
        // computePreviewItemDrawingParams call overwrites these fields, so the offset does not
        // pile up.
        params.transX += (float) this.mPreviewOffsetX;
        params = this.mParams;
        params.transY += (float) this.mPreviewOffsetY;
        // Slot centre is the position plus half the drawn size. Example: translation (20, 10),
        // intrinsic size 120 and scale 0.5 give centre (50, 40); finalScaleFactor 1.2 turns it
        // into (60, 48), and for an 80×80 drag view `to` is shifted by (20, 8) so the view's
        // centre lands there.
        float centerX = (this.mParams.transX + ((((float) this.mIntrinsicIconSize) * this.mParams.scale) / 2.0f));
        float centerY = (this.mParams.transY + ((((float) this.mIntrinsicIconSize) * this.mParams.scale) / 2.0f));
        center[0] = Math.round(centerX);
        center[1] = Math.round(centerY);
        float scale = this.mParams.scale;
        center[0] = Math.round(((float) center[0]) * finalScaleFactor);
        center[1] = Math.round(((float) center[1]) * finalScaleFactor);
        to.offset(center[0] - (view.getMeasuredWidth() / 2), center[1] - (view.getMeasuredHeight() / 2));
        // Indices 3 and above have no slot of their own, since computePreviewItemDrawingParams
        // maps them onto the centre slot, and they pass 0 instead of 0.5 as the value after `to`;
        // the view is scaled to the slot scale times finalScaleFactor over 400 ms.
        dragLayer.animateView(view, from, to, itemIndex < 3 ? 0.5f : 0.0f, finalScaleFactor * scale, finalScaleFactor * scale, 400, new DecelerateInterpolator(2.0f), new AccelerateInterpolator(2.0f), onCompleteRunnable, 0, null);
    }

    @Override
    public final void animateFirstItem(Drawable firstItem, AnimatorListenerAdapter onCompleteListener) {
        // Moves a folder's first item into the centre slot over 350 ms; the geometry must be
        // computed first because slot 0's parameters are read from it.
        computePreviewDrawingParams(firstItem);
        FolderPreviewStyleProvider$PreviewItemDrawingParams toParams = computePreviewItemDrawingParams(0, null);
        // Start position centres the drawable's intrinsic size in the available space using
        // integer division, and on Y adds half the folder name's top padding.
        float startTransX = (float) ((this.mAvailableSpaceInPreview - firstItem.getIntrinsicWidth()) / 2);
        float startTransY = (float) (((this.mAvailableSpaceInPreview - firstItem.getIntrinsicHeight()) / 2) + (this.mFolderIcon.mFolderName.getPaddingTop() / 2));
        // Setting the drawable here makes it the item drawPreviewItems draws once mAnimating turns
        // true.
        this.mAnimParams.drawable = firstItem;
        ValueAnimator va = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        va.addUpdateListener(new FolderPreviewStyleProvider$FolderPreviewStyleFanProvider$FirstItemAnimUpdater(this, startTransX, toParams, startTransY));
        // As FolderPreviewStyleGrid2Provider$AnimatingFlagListener does for the other styles: the
        // provider draws only the moving item while mAnimating is set.
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                // The flag is raised before the caller's listener runs, so that listener already
                // sees the provider animating.
                mAnimating = true;
                onCompleteListener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Cleared before forwarding, so the caller's end callback sees drawPreviewItems
                // back on the normal path.
                mAnimating = false;
                onCompleteListener.onAnimationEnd(animation);
            }
        });
        va.setDuration(350);
        va.start();
    }

    @Override
    public final void computePreviewDrawingParams(int drawableSize, int totalSize) {
        this.iconOtherScale = FolderIcon.getFolderIconScale(this.mFolderIcon.getContext(), this.mFolderIcon.getFolderInfo());
        // Icons are drawn at 78% of the folder icon scale, or 60% when the isSmallScreenHdpi
        // resource is true.
        float iconScale = this.iconOtherScale * 0.78f;
        if (LauncherApplication.getInstance().getResources().getBoolean(R.bool.isSmallScreenHdpi)) {
            iconScale = this.iconOtherScale * 0.6f;
        }
        int intrinsicIconSize = (int) (((float) drawableSize) * iconScale);
        if (this.mIntrinsicIconSize != intrinsicIconSize || this.mTotalWidth != totalSize) {
            LauncherAppState app = LauncherAppState.getInstance(this.mFolderIcon.getContext());
            DeviceProfile grid = app.getDynamicGrid().getDeviceProfile();
            this.mIntrinsicIconSize = intrinsicIconSize;
            this.mTotalWidth = totalSize;
            this.mAvailableSpaceInPreview = (int) (((float) (FolderIcon$FolderRingAnimator.sPreviewSize - (FolderIcon$FolderRingAnimator.sPreviewPadding * 2))) * iconScale);
            // The baseline icon fills 80% of the available space: with 100 px available and an
            // intrinsic size of 120, the scale is 80/120, about 0.667, and mBaselineIconSize about
            // 80.
            this.mBaselineIconScale = (((float) ((int) (((float) this.mAvailableSpaceInPreview) * 0.8f))) * 1.0f) / ((float) intrinsicIconSize);
            this.mBaselineIconSize = (int) (((float) intrinsicIconSize) * this.mBaselineIconScale);
            this.mMaxPerspectiveShift = ((float) this.mBaselineIconSize) * 0.24f;
            float density = this.mFolderIcon.getResources().getDisplayMetrics().density;
            if (!grid.isLandscape) {
                // Portrait centres the available area horizontally within totalSize and starts it
                // one scaled padding down.
                this.mPreviewOffsetX = (this.mTotalWidth - this.mAvailableSpaceInPreview) / 2;
                this.mPreviewOffsetY = (int) (((float) FolderIcon$FolderRingAnimator.sPreviewPadding) * iconScale);
            } else {
                // Landscape centres the area over the preview background view, measured from that
                // view's x position.
                this.mPreviewOffsetX = (int) (this.mFolderIcon.mPreviewBackground.getX() + ((float) ((this.mFolderIcon.mPreviewBackground.getMeasuredWidth() - this.mAvailableSpaceInPreview) / 2)));
                if (this.mFolderIcon.getFolderInfo().container == -100) {
                    // For container -100, Y centres a block (4 dp + intrinsic size + 0.5) × 0.78
                    // tall within the background's height; the return only skips the fallback Y
                    // below.
                    this.mPreviewOffsetY = (int) (this.mFolderIcon.mPreviewBackground.getY() + ((((float) this.mFolderIcon.mPreviewBackground.getMeasuredHeight()) - ((((4.0f * density) + ((float) intrinsicIconSize)) + 0.5f) * 0.78f)) / 2.0f));
                    return;
                }
                this.mPreviewOffsetY = (int) (((float) FolderIcon$FolderRingAnimator.sPreviewPadding) * iconScale);
            }
        }
    }

    /**
     * Writes into params and returns it when params is non-null; otherwise it allocates a new
     * object.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        // Index 0 and any index of 3 or more become slot 1 (centre), index 1 becomes slot 0
        // (left), and index 2 stays slot 2 (right).
        if (index != 0) {
            if (index <= 1) {
                index--;
            } else if (index >= 3) {
                index = 1;
            }
        } else {
            index = 1;
        }
        // rank is -1/3, 0 or 1/3 for the three slots, so side items are scaled by 1 - 0.35/3,
        // about 0.883.
        float rank = ((float) (index - 1)) * 1.0f / 3.0f;
        float finalScaleFactor = (1.0f - (Math.abs(rank) * 0.35f)) * 1.0f;
        float centerShift = (float) (this.mAvailableSpaceInPreview / 2);
        float scale = finalScaleFactor;
        float finalItemSize = ((float) this.mBaselineIconSize) * finalScaleFactor;
        float extraSpaceFromSmallerItem = ((float) this.mBaselineIconSize) * (1.0f - finalScaleFactor);
        float perspectiveShift = Math.abs(rank) * this.mMaxPerspectiveShift;
        float transX;
        float transY;
        if (LauncherAppState.getInstance(this.mFolderIcon.getContext()).getDynamicGrid().getDeviceProfile().isLandscape
                && this.mFolderIcon.getFolderInfo().container == -101) {
            // The item is centred vertically in the available space, moved down by the folder
            // name's top padding and then shifted by (0.8 - iconOtherScale) preview paddings.
            transY = ((((float) this.mAvailableSpaceInPreview) - finalItemSize) / 2.0f) + ((float) this.mFolderIcon.mFolderName.getPaddingTop());
            transY -= (0.8f - (this.iconOtherScale * 1.0f)) * ((float) FolderIcon$FolderRingAnimator.sPreviewPadding);
        } else {
            transY = ((((float) this.mAvailableSpaceInPreview) - finalItemSize) / 2.0f) + ((float) this.mFolderIcon.mFolderName.getPaddingTop());
            transY -= (0.8f - (this.iconOtherScale * 1.0f)) * ((float) FolderIcon$FolderRingAnimator.sPreviewPadding);
        }
        // Example with baseline 60 and 100 px available: the centre item gets transX 50 - 30 = 20;
        // a side item is 53 px wide with extra space 7 and perspective shift 4.8, so left is 50 -
        // 41.8 = 8.2 and right is 41.8 + 50 - 53 = 38.8, ending at 91.8, the mirror of the left
        // item.
        if (rank < 0.0f) {
            transX = (centerShift - (((((float) (this.mBaselineIconSize / 2)) + perspectiveShift) + extraSpaceFromSmallerItem))) + 0.0f;
        } else if (rank > 0.0f) {
            transX = ((((((float) (this.mBaselineIconSize / 2)) + perspectiveShift) + extraSpaceFromSmallerItem) + centerShift) - finalItemSize) + 0.0f;
        } else {
            transX = (centerShift - ((float) (this.mBaselineIconSize / 2))) + 0.0f;
        }
        // Converts from baseline units to drawable units, because drawPreviewItem draws at
        // mIntrinsicIconSize.
        scale *= this.mBaselineIconScale;
        int overlayAlpha = (int) (80.0f * Math.abs(rank));
        if (params != null) {
            params.transX = transX;
            params.transY = transY;
            params.scale = scale;
            params.overlayAlpha = overlayAlpha;
            return params;
        }
        return new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, overlayAlpha, transY, scale);
    }

    @Override
    public final void drawPreviewItems(Canvas canvas) {
        FolderIcon folderIcon = this.mFolderIcon;
        folderIcon.getFolderInfo();
        Folder2 folder = folderIcon.getFolder();
        // Nothing is drawn without a folder, or when the folder is empty and no item is animating.
        if (folder != null) {
            if (folder.getItemCount() != 0 || this.mAnimating) {
                ArrayList<View> items = folder.getPreviewItemsInReadingOrder();
                FolderPreviewStyleProvider$PreviewItemDrawingParams params;
                if (this.mAnimating) {
                    // During the first-item animation the geometry follows the moving drawable;
                    // otherwise it follows the first item's top compound drawable, index 1 of
                    // left, top, right, bottom.
                    computePreviewDrawingParams(this.mAnimParams.drawable);
                } else {
                    computePreviewDrawingParams(((TextView) items.get(0)).getCompoundDrawables()[1]);
                }
                if (!this.mAnimating) {
                    // Draw order: with three items, index 1 (left), then 2 (right), then 0; with
                    // two, 1 then 0; with one, only 0. Index 0 is drawn last so it sits on top of
                    // the side icons.
                    int numItems = Math.min(items.size(), 3);
                    int last = numItems - 1;
                    int i = 1;
                    while (i < (last / 2) + 1) {
                        // mParams is reused for every item; each drawPreviewItem call is done with
                        // it before the next computation overwrites it.
                        params = computePreviewItemDrawingParams(i, this.mParams);
                        this.mParams = params;
                        params.drawable = ((TextView) items.get(i)).getCompoundDrawables()[1];
                        drawPreviewItem(canvas, this.mParams);
                        i++;
                    }
                    for (int j = last; j >= (last / 2) + 1; j--) {
                        params = computePreviewItemDrawingParams(j, this.mParams);
                        this.mParams = params;
                        params.drawable = ((TextView) items.get(j)).getCompoundDrawables()[1];
                        drawPreviewItem(canvas, this.mParams);
                    }
                    if (numItems > 0) {
                        params = computePreviewItemDrawingParams(0, this.mParams);
                        this.mParams = params;
                        params.drawable = ((TextView) items.get(0)).getCompoundDrawables()[1];
                        drawPreviewItem(canvas, this.mParams);
                        return;
                    }
                    return;
                }
                // While animating, only the moving first item is drawn.
                drawPreviewItem(canvas, this.mAnimParams);
            }
        }
    }

    @Override
    public final int getPreviewBackground() {
        return R.drawable.folder_icon_bg;
    }

    @Override
    public final int getStyle() {
        return 1;
    }
}
