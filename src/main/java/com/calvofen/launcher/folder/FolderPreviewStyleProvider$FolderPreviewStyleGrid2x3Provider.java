/*
 * Draws a folder icon's preview as up to six item icons in three columns and two rows, and
 * animates a first item into the preview. computePreviewDrawingParams caches the icon size, the
 * available space and the grid offset; computePreviewItemDrawingParams places each slot from those
 * cached values; drawPreviewItem paints one slot. drawPreviewItems repeats this on every draw,
 * sizing the layout from the first item's top drawable. While mAnimating is set, only mAnimParams
 * is drawn, and animateFirstItem updates that object frame by frame.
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

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider
  extends FolderPreviewStyleProvider
{
  /**
   * Shared across instances and set on the canvas before each icon is drawn.
   */
  private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, 3);
  private int mAvailableSpaceInPreview;
  private int mIntrinsicIconSize;
  private int mPreviewOffsetX;
  private int mPreviewOffsetY;
  /**
   * Read by drawPreviewItems to decide between drawing one animated item and drawing the grid. It
   * is set and cleared by the listener in animateFirstItem.
   */
  boolean mAnimating = false;
  /**
   * Scratch params that are overwritten for each slot; the reference is reassigned from the
   * compute call's return value.
   */
  private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0F, 0, 0.0F, 0.0F);
  private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0F, 0, 0.0F, 0.0F);
  /**
   * -1 matches no real width, so the first layout call always computes.
   */
  private int mTotalWidth = -1;
  /**
   * The folder icon scale from the latest layout, before the 0.6 or 0.78 reduction;
   * mAvailableSpaceInPreview is derived from it.
   */
  private float iconOtherScale = 1.0F;
  /**
   * Holds a drawable's bounds while drawPreviewItem draws it at mIntrinsicIconSize, so they can be
   * restored.
   */
  private final Rect mOldBounds = new Rect();
  public FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider(FolderIcon paramFolderIcon)
  {
    super(paramFolderIcon);
  }
  /**
   * The item is translated by its slot position plus the grid offset and scaled. The drawable is
   * drawn as a square of mIntrinsicIconSize and then returned to its earlier bounds.
   */
  private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams item)
  {
    float translateX = item.transX + mPreviewOffsetX;
    float translateY = item.transY + mPreviewOffsetY;
    // Saving and restoring limits the translate and scale to this one item.
    canvas.save();
    canvas.translate(translateX, translateY);
    canvas.scale(item.scale, item.scale);
    Drawable localDrawable = item.drawable;
    canvas.setDrawFilter(sPreviewFilter);
    if (localDrawable != null)
    {
      Rect rect = localDrawable.getBounds();
      mOldBounds.set(rect);
      localDrawable.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
      localDrawable.setFilterBitmap(true);
      localDrawable.draw(canvas);
      localDrawable.clearColorFilter();
      localDrawable.setBounds(mOldBounds);
    }
    canvas.restore();
  }
  @Override
  public final void animateDragView(DragLayer dragLayer, DragView dragView, Rect from, Rect to, float r, int deviceHeight, Runnable runnable)
  {
    int[] coord = new int[2];
    FolderPreviewStyleProvider$PreviewItemDrawingParams b = computePreviewItemDrawingParams(deviceHeight, mParams);
    mParams = b;
    float tx1 = b.transX + mPreviewOffsetX;
    b.transX = tx1;
    float ty1 = b.transY + mPreviewOffsetY;
    b.transY = ty1;
    float size = mParams.scale * mIntrinsicIconSize;
    coord[0] = Math.round(tx1 + size / 2.0F);
    coord[1] = Math.round(ty1 + size / 2.0F);
    float scale = mParams.scale;
    coord[0] = Math.round(coord[0] * r);
    coord[1] = Math.round(r * coord[1]);
    to.offset(coord[0] - dragView.getMeasuredWidth() / 2, coord[1] - dragView.getMeasuredHeight() / 2);
    // The final scale is the slot's scale times r, matching the scaling applied to the position.
    float scale2 = scale * r;
    dragLayer.animateView(dragView, from, to, 0.5F, scale2, scale2, 400, new DecelerateInterpolator(2f), new AccelerateInterpolator(2f), runnable, 0, null);
  }
  @Override
  public final void animateFirstItem(Drawable drawable, AnimatorListenerAdapter listener)
  {
    // The layout must be refreshed before slot 0 and mAvailableSpaceInPreview are read.
    computePreviewDrawingParams(drawable);
    // null yields a new object, so the starting point is not disturbed when mParams is reused.
    final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
    // The target is the drawable's intrinsic size centred in the available space, cut to a whole
    // pixel; Y adds half the name's top padding. Example: available 80 and width 60 give 10.
    final float finalTransX = ((int)((double)(mAvailableSpaceInPreview - drawable.getIntrinsicWidth()) / 2.0D));
    final float finalTransY = ((int)((double)(mAvailableSpaceInPreview - drawable.getIntrinsicHeight()) / 2.0D)) + mFolderIcon.mFolderName.getPaddingTop() / 2;
    mAnimParams.drawable = drawable;
    ValueAnimator va = ValueAnimator.ofFloat(0.0F, 1.0F);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        mAnimParams.transX = MathUtils.interpolate(finalParams.transX, finalTransX, value, finalTransX);
        mAnimParams.transY = MathUtils.interpolate(finalParams.transY, finalTransY, value, finalTransY);
        mAnimParams.scale = MathUtils.interpolate(finalParams.scale, 1.0f,value, 1.0f);
        // Invalidating causes drawPreviewItems to redraw using the updated mAnimParams.
        mFolderIcon.invalidate();
      }
    });
    // As FolderPreviewStyleGrid2Provider$AnimatingFlagListener does for the other styles: the
    // provider draws only the moving item while mAnimating is set.
    va.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(android.animation.Animator animation) {
            mAnimating = true;
            listener.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            mAnimating = false;
            listener.onAnimationEnd(animation);
        }
    });
    va.setDuration(350);
    va.start();
  }
  @Override
  public final void computePreviewDrawingParams(int drawableSize, int totalSize)
  {
    FolderIcon icon = mFolderIcon;
    float f = FolderIcon.getFolderIconScale(icon.getContext(), icon.getFolderInfo());
    iconOtherScale = f;
    int scaledDrawableSize = (int)(drawableSize * f);
    android.content.res.Resources res = LauncherApplication.getInstance().getResources();
    if (res.getBoolean(2131034138))
      f *= 0.6F; 
    else
      f *= 0.78F;
    int iconSize = (int)(drawableSize * f);
    int previewSize = FolderIcon$FolderRingAnimator.sPreviewSize;
    if (mIntrinsicIconSize != iconSize || mTotalWidth != totalSize) {
      mIntrinsicIconSize = iconSize;
      mTotalWidth = totalSize;
      // Unlike the reduced f, iconOtherScale keeps the full folder scale here.
      mAvailableSpaceInPreview = (int)((previewSize - FolderIcon$FolderRingAnimator.sPreviewPadding * 2) * iconOtherScale);

      int previewWidth = 0;
      int previewHeight = 0;
      boolean landscape = LauncherAppState.getInstance(icon.getContext()).getDynamicGrid().getDeviceProfile().isLandscape;
      // The layout is centred on mPreviewBackground only in landscape with container -100;
      // otherwise it is centred in totalSize and in the scaled drawable height.
      if (landscape && (icon.getFolder().mInfo.container == -100L))
      {
        // Center the 3x2 grid on the preview background
        float availableWidth = mAvailableSpaceInPreview * 0.72F;
        float gridWidth = mIntrinsicIconSize * 3;
        float span = MathUtils.spanWithGap(gridWidth, 0.03F, gridWidth, availableWidth / gridWidth);
        previewWidth = (int) MathUtils.centeredOffset(icon.mPreviewBackground.getWidth(), span, 2.0F, icon.mPreviewBackground.getX());
        float backgroundTop = icon.mPreviewBackground.getY() - icon.getPaddingTop();
        previewHeight = (int)((scaledDrawableSize - mAvailableSpaceInPreview * 0.72F / 3.0F * 2.0F - mIntrinsicIconSize * 0.03F) / 2.0F + backgroundTop);
      } else {
        // A cell is one third of 72% of the available space. Example: an available space of 100
        // gives 24.
        float cellSize = mAvailableSpaceInPreview * 0.72F / 3.0F;
        previewWidth = (int) MathUtils.centeredStart(mIntrinsicIconSize, 0.06F, totalSize - 3.0F * cellSize, 2.0F);
        previewHeight = (int) MathUtils.centeredStart(mIntrinsicIconSize, 0.03F, scaledDrawableSize - cellSize * 2.0F, 2.0F);
      }
      mPreviewOffsetX = previewWidth;
      mPreviewOffsetY = previewHeight;
    }
  }
  /**
   * Indices 0 to 5 fill a 3x2 grid in reading order with gaps of 3% of the icon size; any higher
   * index gets one centred position. Example: available 100 and icon 60 give a scale of 72 / 180 =
   * 0.4, and index 4 (column 1, row 1) gets transX 1.8 + 24 = 25.8, and the same for transY plus
   * the name's top padding. The results are written into params when it is given; otherwise a new
   * object is created.
   */
  public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
    float transX = 0.0F;
    float transY = 0.0F;
    int availableSpaceInPreview = mAvailableSpaceInPreview;
    int intrinsicIconSize = mIntrinsicIconSize;
    // If mIntrinsicIconSize is still 0, the float division makes this scale infinite.
    float scale = (0.72F * availableSpaceInPreview / (3 * intrinsicIconSize));

    FolderIcon icon = mFolderIcon;
    if (index < 6) {
      int col = index % 3;
      int row = index / 3;
      transX = col * 0.03f * mIntrinsicIconSize + mIntrinsicIconSize * scale * col;
      transY = row * 0.03f * mIntrinsicIconSize + (mIntrinsicIconSize * scale * row + icon.mFolderName.getPaddingTop());

    }
    else {
      transX = MathUtils.centeredStart(scale, intrinsicIconSize, availableSpaceInPreview, 2.0F);
      transY = MathUtils.centeredStart(scale, intrinsicIconSize, availableSpaceInPreview, 2.0F) + icon.mFolderName.getPaddingTop() / 2;
    }
    if (params == null) {
      params = new FolderPreviewStyleProvider$PreviewItemDrawingParams(transX, 255, transY, scale);
    } else {
      params.transX = transX;
      params.transY = transY;
      params.scale = scale;
      params.overlayAlpha = 255;
    }
    return params;
  }
  @Override
  public final void drawPreviewItems(Canvas canvas)
  {
    FolderIcon icon = mFolderIcon;
    // getClass() throws NullPointerException here if the folder info is null.
    icon.getFolderInfo().getClass();
    Folder2 folder = icon.getFolder();
    if (folder != null) {
      // An empty folder draws nothing unless an animation is running.
      if (folder.getItemCount() == 0 && !mAnimating) {
        return;
      }
      ArrayList<View> children = folder.getPreviewItemsInReadingOrder();
      if (mAnimating) {
        computePreviewDrawingParams(mAnimParams.drawable);
      } else if (children.size() > 0) {
        // Index 1 of getCompoundDrawables is the top drawable, which is the item's icon. The first
        // child sets the size for the whole grid.
        computePreviewDrawingParams(((TextView)children.get(0)).getCompoundDrawables()[1]);
      }
      if (mAnimating) {
        drawPreviewItem(canvas, mAnimParams);
      } else {
        // Only six slots exist, so any further items are not drawn.
        int numItems = Math.min(children.size(), 6);
        for (int i = 0; i < numItems; i++) {
          Drawable d = ((TextView)children.get(i)).getCompoundDrawables()[1];
          // One params object serves every slot, because each item is drawn before the next
          // compute call overwrites it.
          FolderPreviewStyleProvider$PreviewItemDrawingParams params = computePreviewItemDrawingParams(i, mParams);
          mParams = params;
          params.drawable = d;
          mParams.transX = (mParams.transX + 0.0F);
          drawPreviewItem(canvas, mParams);
        }
      }
    }
  }
  @Override
  public final int getPreviewBackground()
  {
    return 2131233429;
  }
  @Override
  public final int getStyle()
  {
    // Style id 3 identifies this three-by-two layout; the 2x2 provider returns 2.
    return 3;
  }
}
