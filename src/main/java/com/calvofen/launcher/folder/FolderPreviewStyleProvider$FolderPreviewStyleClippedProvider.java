/*
 * Lays out and draws up to four folder item icons inside a folder icon's background. It places
 * them on points around a circle and clips them to the background shape.
 * computePreviewDrawingParams sizes the layout from the background's preview size, then calls
 * updateItemDrawingParams, which keeps mDrawingParams in step with the folder's first four preview
 * views in reading order. drawPreviewItems recomputes sizes from the reference drawable and
 * refreshes the item params unless mAnimating is set. It then paints the items last to first,
 * between the background fill and its stroke. animateFirstItem and animateDragView reuse the same
 * position math.
 */
package com.calvofen.launcher.folder;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.calvofen.launcher.FastBitmapDrawable;
import com.calvofen.launcher.FolderIcon;
import com.calvofen.launcher.FolderIcon$FolderPreviewItemAnim;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.Utilities;

import java.util.ArrayList;

import unnamed.CommonUtils;

public final class FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider extends FolderPreviewStyleProvider {
    /**
     * Paint shared by the background fill and the background stroke in drawPreviewItems.
     */
    final Paint mBgPaint;
    /**
     * Icon size and total width from the last layout; computePreviewDrawingParams returns early
     * when both repeat.
     */
    private int mIntrinsicIconSize;
    private int mTotalWidth;
    private float mIconSize;
    public boolean mAnimating;
    /**
     * First preview drawable seen by updateItemDrawingParams; each draw recomputes the layout from
     * its size.
     */
    private Drawable mReferenceDrawable;
    /**
     * Preview size divided by icon size; scaleForNumItems multiplies it by a factor that depends
     * on the item count.
     */
    private float mBaselineIconScale;
    /**
     * Reused by animateDragView so a drop does not allocate new params.
     */
    public FolderPreviewStyleProvider$PreviewItemDrawingParams mTmpParams;
    private final Rect mOldBounds = new Rect();
    private boolean mIsRtl;
    private float mAvailableSpace;
    private float mRadius;
    /**
     * Scratch output buffer for getPosition, holding a top-left x and y; it is reused so layout
     * does not allocate.
     */
    private final float[] mTmpPoint = new float[2];
    /**
     * One entry per shown preview item, at most four, with index 0 being the first item in reading
     * order.
     */
    private final ArrayList<FolderPreviewStyleProvider$PreviewItemDrawingParams> mDrawingParams =
            new ArrayList<FolderPreviewStyleProvider$PreviewItemDrawingParams>();

    public FolderPreviewStyleProvider$FolderPreviewStyleClippedProvider(FolderIcon folderIcon) {
        super(folderIcon);
        mBgPaint = new Paint();
        mTmpParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 255, 0, 0);
    }

    @Override
    public final void computePreviewDrawingParams(int intrinsicIconSize, int totalSize) {
        // Skip the relayout when neither size changed, since drawPreviewItems reaches this on
        // every frame through the reference drawable.
        if (mIntrinsicIconSize == intrinsicIconSize && mTotalWidth == totalSize) {
            return;
        }

        DeviceProfile grid = LauncherAppState.getInstance(mFolderIcon.getContext()).
                getDynamicGrid().getDeviceProfile();

        mIntrinsicIconSize = intrinsicIconSize;
        mTotalWidth = totalSize;
        final int previewPadding = mFolderIcon.mFolderName.getPaddingTop();

        mFolderIcon.mBackground.setup(mFolderIcon.getResources().getDisplayMetrics(),
                grid, mFolderIcon, mTotalWidth, previewPadding);
        final int previewSize = mFolderIcon.mBackground.previewSize;

        final int iconSize = intrinsicIconSize;

        mAvailableSpace = previewSize;
        // Example: a preview size of 120 gives a radius of 1.33 * 60 = 79.8.
        mRadius = ITEM_RADIUS_SCALE_FACTOR * previewSize / 2;
        mIconSize = iconSize;

        mIsRtl = Utilities.isRtl(mFolderIcon.getResources());
        // Example: a 120 px preview and 96 px icons give a baseline scale of 1.25.
        mBaselineIconScale = previewSize / (1f * iconSize);
        updateItemDrawingParams();
    }

    /**
     * Writes the top-left corner of item pos into result, in preview space. The count is clamped
     * to 2..4, so the default case is never reached and a single item is placed like the first of
     * two. The radius grows by 7.5% per item above two, and subtracting half the scaled icon size
     * turns a centre point into a corner.
     */
    private void getPosition(int pos, int numItemsInPreview, float[] result) {
        int cornerPos;
        double startAngle;
        double angleBetween = 0;

        numItemsInPreview = Math.max(Math.min(numItemsInPreview, 4), 2);

        switch (numItemsInPreview) {
        case 2:
            cornerPos = mIsRtl ? -1 : 1;
            angleBetween = 0;
            startAngle = Math.PI;
            break;
        case 3:
            cornerPos = -1;
            angleBetween = Math.PI / 6;
            startAngle = Math.PI;
            break;
        case 4:
            cornerPos = -1;
            angleBetween = Math.PI / 4;
            startAngle = Math.PI;
            break;
        default:
            cornerPos = 0;
            startAngle = 0;
            break;
        }

        // Angles for pos 0 onward: with two items they are 180° then 360° (0° in RTL, which is the
        // same point), so left then right. With three items they are 150°, 30° and -90°, giving
        // top left, top right and bottom. With four items they are 135°, 45°, -45° and -135°.
        double startAngle1 = startAngle + cornerPos * angleBetween;
        float actualRadius = (1 + ((numItemsInPreview - 2) * 0.15f / 2)) * mRadius;
        double angle = startAngle1 + (2 * Math.PI) / numItemsInPreview * pos * cornerPos;
        float iconScaleForPreview = scaleForNumItems(numItemsInPreview) * mIconSize;
        float radialOffset = iconScaleForPreview / 2;

        float offset = actualRadius / 2;

        result[0] = mAvailableSpace / 2 + (float)
                (actualRadius * Math.cos(angle) / 2) - radialOffset;
        // The sine is negated because canvas y grows downward, so positive angles land above the
        // centre.
        result[1] = mAvailableSpace / 2 + (float)
                (-actualRadius * Math.sin(angle) / 2) - radialOffset;

        // For four items the bottom pair is mirrored across the centre: -45° becomes 135° and
        // -135° becomes 45°. Pos 2 then sits bottom left and pos 3 bottom right, giving reading
        // order in a 2x2 grid. This x uses offset, which equals the halved radius used above.
        if (numItemsInPreview == 4) {
            if (pos == 2 || pos == 3) {
                angle += Math.PI;
                result[0] = mAvailableSpace / 2 + (float) (offset * Math.cos(angle)) - radialOffset;
            }
        }
    }

    /**
     * Example: with a baseline of 1.25, two items draw at 0.725, three at 0.6625, and four or more
     * at 0.6.
     */
    private float scaleForNumItems(int numItems) {
        return mBaselineIconScale * ((numItems <= 2) ? 0.58f
                : (numItems == 3) ? 0.53f : 0.48f);
    }

    /**
     * Fills params for slot index when the preview holds curNumItems items, creating params only
     * when it is null. Index -1 centres params.drawable at full scale and needs non-null params
     * with a drawable. Indexes 4 and up all get the same value on both axes from
     * CommonUtils.computeOffset.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int curNumItems,
            FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        if (index == -1) {
            float transX = (mAvailableSpace - params.drawable.getIntrinsicWidth()) / 2f;
            float transY = (mAvailableSpace - params.drawable.getIntrinsicHeight()) / 2f;

            params.transX = transX;
            params.transY = transY;
            params.scale = 1f;
            return params;
        }
        float scale = scaleForNumItems(curNumItems);
        float transX, transY;
        if (index >= 4) {
            transY = transX = CommonUtils.computeOffset(scale, mIconSize, 2.0f,
                    mAvailableSpace / 2);
        } else {
            float[] position = mTmpPoint;
            getPosition(index, curNumItems, position);
            transX = position[0];
            transY = position[1];
        }

        if (params == null) {
            params = new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, 0, transY, scale);
        } else {
            params.transX = transX;
            params.transY = transY;
            params.scale = scale;
            params.overlayAlpha = 0;
        }

        return params;
    }

    /**
     * Same layout as the three-argument form, but it takes the item count from the folder and
     * writes every field, a newly created object included.
     */
    public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index,
            FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
        int curNumItems = mFolderIcon.mFolder.getItemCount();
        float scale = scaleForNumItems(curNumItems);
        float transX, transY;
        if (index >= 4) {
            transY = transX = CommonUtils.computeOffset(scale, mIconSize, 2.0f,
                    mAvailableSpace / 2);
        } else {
            float[] position = mTmpPoint;
            getPosition(index, curNumItems, position);
            transX = position[0];
            transY = position[1];
        }

        if (params == null) {
            params = new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, 0, transY, scale);
        }
        params.transX = transX;
        params.transY = transY;
        params.scale = scale;
        params.overlayAlpha = 0;

        return params;
    }

    /**
     * Assigns the drawable to the first preview item and starts its animation.
     */
    @Override
    public final void animateFirstItem(Drawable d, AnimatorListenerAdapter adapter) {
        FolderPreviewStyleProvider$PreviewItemDrawingParams params;

        final int duration = 350;

        int curNumItems;
        int prevNumItems;
        int start;
        int end;

        // With existing params, entry 0 is reused and the animation gets start 0, end 2 and both
        // counts -1. With no params it gets start and end -1, a current count of 0 and a previous
        // count of 2.
        if (mDrawingParams.size() > 0) {
            start = 0;
            end = 2;
            curNumItems = -1;
            prevNumItems = -1;
        } else {
            start = -1;
            end = -1;
            curNumItems = 0;
            prevNumItems = 2;
        }

        params = computePreviewItemDrawingParams(0,
                mDrawingParams.size() > 0 ? mDrawingParams.get(0) : null);

        // Add the entry only when it is new, so repeated calls keep a single first item.
        if (!mDrawingParams.contains(params)) {
            mDrawingParams.add(params);
        }
        params.drawable = d;
        FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener adapterListener =
                new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener(this, adapter, 1);
        params.anim = new FolderIcon$FolderPreviewItemAnim(
                mFolderIcon, params, start, end, curNumItems, prevNumItems, duration, adapterListener);
        params.anim.start();

    }

    /**
     * Animates the drag view into the position of the preview item at the given index.
     */
    @Override
    public final void animateDragView(final DragLayer dragLayer, DragView dragView, Rect from, Rect to,
            float scaleRelativeToDragLayer, int index, final Runnable onAnimationEndRunnable) {
        // Lay out slot index as if the folder held index + 1 items, which is the slot the dropped
        // item will take. The background offset then moves it from preview space into folder icon
        // space.
        mTmpParams = computePreviewItemDrawingParams(index,
                index + 1, mTmpParams);
        mTmpParams.transX += mFolderIcon.mBackground.getOffsetX();
        mTmpParams.transY += mFolderIcon.mBackground.getOffsetY();
        int[] center = new int[2];
        // Centre of the scaled icon. Example: transX 20, scale 0.6 and a 100 px icon give 20 + 30
        // = 50.
        center[0] = Math.round(mTmpParams.transX + (mTmpParams.scale * mIntrinsicIconSize) / 2);
        center[1] = Math.round(mTmpParams.transY + (mTmpParams.scale * mIntrinsicIconSize) / 2);

        int width = dragView.getMeasuredWidth();
        int height = dragView.getMeasuredHeight();

        float finalScale = mTmpParams.scale * scaleRelativeToDragLayer;
        // Converted into drag layer space, and the to rect is shifted so the drag view's centre
        // lands there. Example: a centre of 50 at scale 2 gives 100, so an 80 px wide view moves
        // by 60.
        int xPos = Math.round(center[0] * scaleRelativeToDragLayer);
        int yPos = Math.round(center[1] * scaleRelativeToDragLayer);
        to.offset(xPos - width / 2, yPos - height / 2);

        // Items past the fourth scale about their left edge, while shown slots scale about their
        // centre.
        float pivotX = index < 4 ? 0.5f : 0.0f;

        dragLayer.animateView(dragView, from, to, pivotX, finalScale, finalScale, 400,
                new DecelerateInterpolator(2), new AccelerateInterpolator(2),
                onAnimationEndRunnable, 0, null);
    }
    
    @Override
    public final void drawPreviewItems(Canvas canvas) {
        // Redo the layout from the reference drawable's size; the cache check in
        // computePreviewDrawingParams makes this cheap when nothing changed.
        if (mReferenceDrawable != null) {
            computePreviewDrawingParams(mReferenceDrawable);
        }
        if (!mFolderIcon.mBackground.drawingDelegated()) {
            mFolderIcon.mBackground.drawBackground(canvas, mBgPaint);
        }
        // The background is still drawn when there is no folder; only the items are skipped.
        if (mFolderIcon.mFolder == null) return;

        int i;

        // Default restore target, used when no clip is saved below.
        int count = canvas.getSaveCount();

        final ArrayList<FolderPreviewStyleProvider$PreviewItemDrawingParams> params;
        final int numItems = mFolderIcon.mFolder.getItemCount();
        // With no items left while an animation runs, entry 0 is drawn alone: the loop starts at
        // 0, and no clip or base offset is applied.
        if (numItems == 0 && mAnimating) {
            // only the first item is drawn, without clipping
            i = 0;
            params = mDrawingParams;
        } else {
            // Clip the preview items to the folder background
            if (Utilities.ATLEAST_JB && canvas.isHardwareAccelerated()) {
                // On hardware canvases the items go into an offscreen layer that
                // clipCanvasHardware masks after drawing; otherwise the clip is set before
                // drawing.
                count = canvas.saveLayer(0, 0, mFolderIcon.getWidth(), mFolderIcon.getHeight(), null,
                        Canvas.ALL_SAVE_FLAG);
            } else {
                count = canvas.save();
                mFolderIcon.mBackground.clipCanvas(canvas);
            }

            canvas.translate(mFolderIcon.mBackground.getBaseOffsetX(), mFolderIcon.mBackground.getBaseOffsetY());
            // Draw from last to first so item 0 ends up on top.
            i = mDrawingParams.size() - 1;

            params = mDrawingParams;
        }
        
        // Skipped while mAnimating is set, so values set by a running animation are kept.
        if (!mAnimating) {
            updateItemDrawingParams();
        }
        for (; i >= 0; i--) {
            // Covers the list having shrunk in updateItemDrawingParams after i was chosen.
            if (i >= params.size()) {
                continue;
            }
            FolderPreviewStyleProvider$PreviewItemDrawingParams p = params.get(i);
            canvas.save();
            canvas.translate(p.transX, p.transY);
            canvas.scale(p.scale, p.scale);
            Drawable drawable = p.drawable;
            if (drawable != null) {
                mOldBounds.set(drawable.getBounds());
                // Bounds are forced to the intrinsic icon size for drawing and put back
                // afterwards, so the drawable keeps its own bounds elsewhere.
                drawable.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
                if (drawable instanceof FastBitmapDrawable) {
                    FastBitmapDrawable fastDrawable = (FastBitmapDrawable) drawable;
                    int oldBrightness = fastDrawable.getBrightness();
                    // Brightness is swapped for the item's overlay value and then restored.
                    fastDrawable.setBrightness(p.overlayAlpha);
                    drawable.draw(canvas);
                    fastDrawable.setBrightness(oldBrightness);
                } else {
                    // Other drawables get a white SRC_ATOP tint whose alpha is overlayAlpha scaled
                    // by 255, cleared after drawing.
                    drawable.setColorFilter(Color.argb((int) (p.overlayAlpha * 255.0f), 255, 255, 255),
                            PorterDuff.Mode.SRC_ATOP);
                    drawable.draw(canvas);
                    drawable.clearColorFilter();
                }
                drawable.setBounds(mOldBounds);
            }
            canvas.restore();
        }
        if (Utilities.ATLEAST_JB && canvas.isHardwareAccelerated()) {
            mFolderIcon.mBackground.clipCanvasHardware(canvas);
        }
        // Restore the canvas state to its previous, un-clipped state
        canvas.restoreToCount(count);

        // The stroke is drawn after the restore, so it is outside the clip and above the items.
        if (!mFolderIcon.mBackground.drawingDelegated()) {
            mFolderIcon.mBackground.drawBackgroundStroke(canvas, mBgPaint);
        }
    }

    /**
     * Keeps mDrawingParams matched to the first four preview views. It trims entries from the end
     * or appends zeroed ones, then gives each entry its view's top compound drawable and a fresh
     * layout. Each view must be a TextView.
     */
    public final void updateItemDrawingParams() {
        final FolderIcon folderIcon = mFolderIcon;

        final ArrayList<View> items = folderIcon.mFolder.getPreviewItemsInReadingOrder();
        final int numItems = Math.min(items.size(), 4);

        final ArrayList<FolderPreviewStyleProvider$PreviewItemDrawingParams> params = mDrawingParams;
        // Count before resizing, handed to the new item animations.
        int prevNumItems = params.size();

        while (numItems < params.size()) {
            params.remove(params.size() - 1);
        }
        while (numItems > params.size()) {
            params.add(new FolderPreviewStyleProvider$PreviewItemDrawingParams(0, 0, 0, 0));
        }

        // Update the preview item params
        for (int i = 0; i < params.size(); i++) {
            FolderPreviewStyleProvider$PreviewItemDrawingParams p = params.get(i);

            TextView view = (TextView) items.get(i);
            Drawable[] dr = view.getCompoundDrawables();
            // Index 1 of getCompoundDrawables is the top drawable.
            p.drawable = dr[1];

            computePreviewItemDrawingParams(i, p);
            if (mReferenceDrawable == null) {
                mReferenceDrawable = p.drawable;
            }
            // An animation is built for every entry but started only when the entry has none yet,
            // so each entry animates once.
            FolderIcon$FolderPreviewItemAnim animItem = new FolderIcon$FolderPreviewItemAnim(
                    folderIcon, p, i, prevNumItems, i, numItems,
                    400, null);
            if (p.anim == null) {
                p.anim = animItem;
                p.anim.start();
            }
        }
        try {
            // For an empty folder, an empty FastBitmapDrawable becomes the reference and a redraw
            // is requested; any exception here is ignored.
            if (mReferenceDrawable == null) {
                LauncherAppState app = LauncherAppState.getInstance(folderIcon.getContext());
                if (app != null && app.getDynamicGrid() != null) {
                    int cellWidth = app.getDynamicGrid().getDeviceProfile().cellWidthPx;
                    mReferenceDrawable = new FastBitmapDrawable();
                    folderIcon.invalidate();
                }
            }
        } catch (Exception e) {
            //ignore
        }

    }

    @Override
    public final int getStyle() {
        // Matches case 6 in newInstance.
        return 6;
    }

    @Override
    public final int getPreviewBackground() {
        return 0;
    }

}
