/*
 * Draws a folder icon's preview as a grid of up to four item icons in two columns, and animates an
 * item into the preview. computePreviewDrawingParams derives the icon size and the whole grid's
 * offset, caching them in fields; computePreviewItemDrawingParams then places each slot relative
 * to that offset; drawPreviewItem applies the result to the canvas. drawPreviewItems runs this
 * chain on every draw, taking the layout from the first item's top drawable. While mAnimating is
 * set, only the single item held in mAnimParams is drawn. animateFirstItem fills mAnimParams on
 * each frame and invalidates the icon so it is redrawn.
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

public final class FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider
  extends FolderPreviewStyleProvider
{
  /**
   * One shared instance for all providers of this class; it is installed on the canvas before each
   * preview icon is drawn.
   */
  private static final PaintFlagsDrawFilter sPreviewFilter = new PaintFlagsDrawFilter(0, 3);
  private int mAvailableSpaceInPreview;
  private int mIntrinsicIconSize;
  private int mPreviewOffsetX;
  private int mPreviewOffsetY;
  /**
   * Scratch rectangle that holds a drawable's own bounds while drawPreviewItem resizes the
   * drawable, so those bounds can be put back afterwards.
   */
  private final Rect mOldBounds = new Rect();
  /**
   * While true, drawPreviewItems draws only mAnimParams instead of the grid, and it still draws
   * when the folder has no items.
   */
  boolean mAnimating = false;
  /**
   * Reused for every slot: drawPreviewItems and animateDragView overwrite it through
   * computePreviewItemDrawingParams instead of allocating a new object per item or per frame.
   */
  private FolderPreviewStyleProvider$PreviewItemDrawingParams mParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0F, 0, 0.0F, 0.0F);
  private final FolderPreviewStyleProvider$PreviewItemDrawingParams mAnimParams = new FolderPreviewStyleProvider$PreviewItemDrawingParams(0.0F, 0, 0.0F, 0.0F);

  /** Lets the animation update listener write into mAnimParams. */
  public static FolderPreviewStyleProvider$PreviewItemDrawingParams getAnimParams(FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider provider) {
    return provider.mAnimParams;
  }
  /**
   * -1 never equals a real width, so the first computePreviewDrawingParams call always builds the
   * layout.
   */
  private int mTotalWidth = -1;
  private float iconOtherScale = 1.0F;
  
  public FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider(FolderIcon paramFolderIcon)
  {
    super(paramFolderIcon);
  }
  
  /**
   * The item is placed at its slot offset plus the shared grid offset and scaled by item.scale.
   * The drawable is drawn as a square of mIntrinsicIconSize and then gets its previous bounds
   * back, so the resize does not stay on it.
   */
  private void drawPreviewItem(Canvas canvas, FolderPreviewStyleProvider$PreviewItemDrawingParams item)
  {
    float translateX = item.transX + mPreviewOffsetX;
    float translateY = item.transY + mPreviewOffsetY;
    // The save/restore pair keeps this item's translate and scale from carrying over to the next
    // item.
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
    // The drag view ends at the slot icon's scale multiplied by the same r that was applied to its
    // position.
    float scale2 = scale * r;
    dragLayer.animateView(dragView, from, to, 0.5F, scale2, scale2, 400, new DecelerateInterpolator(2f), new AccelerateInterpolator(2f), runnable, 0, null);
  }
  
  @Override
  public final void animateFirstItem(Drawable drawable, AnimatorListenerAdapter listener)
  {
    // The layout fields must be current before slot 0's params and mAvailableSpaceInPreview are
    // read below.
    computePreviewDrawingParams(drawable);
    // Passing null returns a new object, so the starting values stay fixed even though mParams is
    // reused elsewhere.
    final FolderPreviewStyleProvider$PreviewItemDrawingParams finalParams = computePreviewItemDrawingParams(0, null);
    // The target centres the drawable's intrinsic size within the available space, cut to a whole
    // pixel. Example: available 80 and intrinsic 60 give 10. The Y target also adds half of the
    // name's top padding.
    final float finalTransX = ((int)((double)(mAvailableSpaceInPreview - drawable.getIntrinsicWidth()) / 2.0D));
    final float finalTransY = ((int)((double)(mAvailableSpaceInPreview - drawable.getIntrinsicHeight()) / 2.0D)) + mFolderIcon.mFolderName.getPaddingTop() / 2;
  
    mAnimParams.drawable = drawable;
  
    ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        mAnimParams.transX = MathUtils.interpolate(finalParams.transX, finalTransX, value, finalTransX);
        mAnimParams.transY = MathUtils.interpolate(finalParams.transY, finalTransY, value, finalTransY);
        mAnimParams.scale = MathUtils.interpolate(finalParams.scale, 1f, value, 1f);
        // Each frame triggers a redraw, so drawPreviewItems picks up the new mAnimParams values.
        mFolderIcon.invalidate();
      }
    });
    va.addListener(new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider$AnimatingFlagListener(this, listener, 0));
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
    if (LauncherApplication.getInstance().getResources().getBoolean(2131034138)) 
      f *= 0.6F; 
    else
      f *= 0.78F;
    int iconSize = (int)(drawableSize * f);
    int previewSize = FolderIcon$FolderRingAnimator.sPreviewSize;
    int previewPadding = FolderIcon$FolderRingAnimator.sPreviewPadding;
    if (mIntrinsicIconSize != iconSize || mTotalWidth != totalSize) {
      mIntrinsicIconSize = iconSize;
      mTotalWidth = totalSize;
      // This uses f after the 0.6 or 0.78 reduction, so the available space shrinks together with
      // the icons.
      mAvailableSpaceInPreview = (int)((previewSize - previewPadding * 2) * f);

      int previewWidth = 0;
      int previewHeight = 0;
      boolean landscape = LauncherAppState.getInstance(icon.getContext()).getDynamicGrid().getDeviceProfile().isLandscape;
      // Only in landscape with container -100 is the grid centred against mPreviewBackground's x
      // and its top; in every other case it is centred within totalSize.
      if (landscape && (icon.getFolder().mInfo.container == -100L))
      {
        // Center the 2x2 grid on the preview background
        float gridWidth = mIntrinsicIconSize * 2;
        float span = MathUtils.spanWithGap(gridWidth, 0.05F, gridWidth, mAvailableSpaceInPreview * 1.0F / gridWidth);
        previewWidth = (int) MathUtils.centeredOffset(icon.mPreviewBackground.getWidth(), span, 2.0F, icon.mPreviewBackground.getX());
        float backgroundTop = icon.mPreviewBackground.getY() - icon.getPaddingTop();
        previewHeight = (int)((scaledDrawableSize - mAvailableSpaceInPreview) / 2 - mIntrinsicIconSize * 0.05F / 2.0F + backgroundTop);
      } else {
        // Example: totalSize 120, available 80, icon 60. The integer subtraction (120 - 80) / 2
        // gives 20, minus 0.05 * 60 / 2 = 1.5, and truncation gives 18.
        previewWidth = (int)((totalSize - mAvailableSpaceInPreview) / 2 - 0.05F * mIntrinsicIconSize / 2.0F);
        previewHeight = (int)((scaledDrawableSize - mAvailableSpaceInPreview) / 2 - 0.05F * mIntrinsicIconSize / 2.0F);
      }
      mPreviewOffsetX = previewWidth;
      mPreviewOffsetY = previewHeight;
    }
  }
  
  /**
   * Indices 0 to 3 fill the 2x2 cells in reading order, with gaps of 5% of the icon size; any
   * higher index gets one centred position. The scale fits two icons across the available space.
   * Example: available 100 and icon 60 give a scale of 0.833, and index 3 (column 1, row 1) gets
   * transX 3 + 50 = 53 and transY 53 plus the name's top padding. The results are written into
   * params when it is given; otherwise a new object is allocated.
   */
  public final FolderPreviewStyleProvider$PreviewItemDrawingParams computePreviewItemDrawingParams(int index, FolderPreviewStyleProvider$PreviewItemDrawingParams params) {
    float transX = 0.0F;
    float transY = 0.0F;
    int availableSpaceInPreview = mAvailableSpaceInPreview;
    int intrinsicIconSize = mIntrinsicIconSize;
    float scale = (1.0F * availableSpaceInPreview / (2 * intrinsicIconSize));

    FolderIcon icon = mFolderIcon;
    if (index < 4) {
      int col = index % 2;
      int row = index / 2;

      transX = col * 0.05f * mIntrinsicIconSize + mIntrinsicIconSize * scale * col;
      transY = row * 0.05f * mIntrinsicIconSize + (mIntrinsicIconSize * scale * row + icon.mFolderName.getPaddingTop());
     } else {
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
      if (folder.getItemCount() == 0 && !mAnimating) {
        return;
      }
      ArrayList<View> children = folder.getPreviewItemsInReadingOrder();
      if (mAnimating) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is each item's top
        // icon. The first child's icon sizes the whole grid.
        computePreviewDrawingParams(mAnimParams.drawable);
      } else if (children.size() > 0) {
        computePreviewDrawingParams(((TextView)children.get(0)).getCompoundDrawables()[1]);
      }
      if (mAnimating) {
        drawPreviewItem(canvas, mAnimParams);
      } else {
        // Items past the fourth are not drawn.
        int numItems = Math.min(children.size(), 4);
        for (int i = 0; i < numItems; i++) {
          Drawable d = ((TextView)children.get(i)).getCompoundDrawables()[1];
          // Reusing mParams works because each item is fully drawn before the next call overwrites
          // it.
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
    // Style id 2 identifies this two-by-two layout; the 2x3 provider returns 3.
    return 2;
  }
}
