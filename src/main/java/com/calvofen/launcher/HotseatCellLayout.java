/*
 * Shrinks or grows the hotseat grid by one cell along a single axis and animates each repositioned
 * child from its old pixel position to its new one. The axis is Y only when the device is in
 * landscape and the vertical dock resource is set; otherwise it is X. collaspLayout removes a cell
 * and slides each icon after a gap back by one. expandLayout adds a cell at the slot nearest a
 * drag point and pushes later icons forward. Both derive cell size from the measured size, so the
 * view must already be measured, and both register their animators in mReorderAnimators,
 * cancelling any animator still running for the same params.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.midelor.ItemInfo;

public class HotseatCellLayout extends CellLayout {
  /**
   * Static, so it is shared by every instance; isVertical overwrites it on each call.
   */
  private static boolean mIsLandscape;
  /**
   * Decides which axis the collapse and expand methods resize: true means rows (Y), false means
   * columns (X).
   */
  public boolean mVertical;

  public HotseatCellLayout(
      final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  public HotseatCellLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Re-read on every resize so that a rotation since the last call is picked up before mVertical
   * is used.
   */
  private void isVertical(final Context context) {
    mIsLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    boolean isDockBarVert = context.getResources().getBoolean(R.bool.config_defaultDockBarIsVert);
    mVertical = mIsLandscape && isDockBarVert;
  }

  /**
   * Removes one cell along the active axis, recomputes the cell size to fill the same space, and
   * compacts the children so the freed slot ends up at the end of the row or column.
   */
  public final void collaspLayout() {
    isVertical(getContext());
    int newCountX;
    int newCountY;
    int cellW = 0, cellH = 0, newcellW = 0, newcellH = 0;
    if (mVertical) {
      newCountY = mCountY - 1;
      newCountX = 0;
    } else {
      newCountX = mCountX - 1;
      newCountY = 0;
    }
    int emptyIndex = -1;
    // Bails out before any state changes when the reduced count would be negative, e.g. mCountX of
    // 0 gives newCountX of -1.
    if (mCountY < 0 || mCountX < 0 || newCountX < 0 || newCountY < 0) {
      return;
    }

    int availableWidth = 0;
    int availableHeight = 0;
    if (mVertical) {
      availableHeight =
          getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
      // The zero check avoids dividing by zero when collapsing to no cells; otherwise, e.g., 1000
      // px of padded height over 4 rows gives 250 px cells.
      newcellH = newCountY == 0 ? availableHeight : availableHeight / newCountY;
    } else {
      availableWidth =
          getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
      newcellW = newCountX == 0 ? availableWidth : availableWidth / newCountX;
    }

    // Only the collapsed axis gets a new cell size and count; the other axis keeps its current
    // cell size, and oldChildren keeps the pre-collapse count for the loop below.
    int oldChildren = 0;
    if (mVertical) {
      cellW = mCellWidth;
      oldChildren = mCountY;
      cellH = mCellHeight = newcellH;
      mCountY = newCountY;
    } else {
      cellH = mCellHeight;
      oldChildren = mCountX;
      cellW = mCellWidth = newcellW;
      mCountX = newCountX;
    }
    getShortcutsAndWidgets().setCellDimensions(cellW, cellH, mCountX);
    // Occupancy is rebuilt empty at the new size and then refilled child by child inside the loop.
    mOccupied = new boolean[mCountX][mCountY];
    mTmpOccupied = new boolean[mCountX][mCountY];
    // Walks the old cells by grid position along the active axis, so an empty cell shows up as a
    // null child.
    for (int i = 0; i < oldChildren; i++) {
      final View child = mVertical
          ? getShortcutsAndWidgets().getChildAt(0, i)
          : getShortcutsAndWidgets().getChildAt(i, 0);
      if (child == null) {
        emptyIndex = i;
        continue;
      }
      final ItemInfo itemInfo = (ItemInfo) child.getTag();
      if (child.getLayoutParams() instanceof LayoutParams) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int oldxindex = lp.x;
        final int oldyindex = lp.y;
        // Shift this child into the last empty cell seen so far
        if (emptyIndex >= 0) {
          // Swapping the child's index with the gap moves the gap one step later each time.
          // Example: [A, null, B, C] gives gap 1, then B moves to 1 with the gap at 2, then C
          // moves to 2 with the gap at 3, ending as [A, B, C]. Both the layout params and the
          // ItemInfo are updated so the model matches the view.
          int newIndex = 0, oldIndex = 0;
          if (mVertical) {
            oldIndex = lp.cellY;
            newIndex = lp.cellY = emptyIndex;
            emptyIndex = oldIndex;
            itemInfo.cellY = newIndex;
          } else {
            oldIndex = lp.cellX;
            newIndex = lp.cellX = emptyIndex;
            emptyIndex = oldIndex;
            itemInfo.cellX = newIndex;
          }
        }
        // setup runs with the temporary cell mirroring the real cell, grid locking on and
        // temporary coordinates off. Its resulting lp.x and lp.y are taken as the target, and the
        // previous flags are restored afterwards.
        lp.tmpCellX = lp.cellX;
        lp.tmpCellY = lp.cellY;
        lp.isLockedToGrid = true;
        final boolean oldUseTmpCoords = lp.useTmpCoords;
        lp.useTmpCoords = false;

        if (mVertical) {
          lp.setup(cellW, cellH, newCountY, false);
        } else {
          lp.setup(cellW, cellH, newCountX, false);
        }
        lp.isLockedToGrid = false;
        lp.useTmpCoords = oldUseTmpCoords;

        // The target pixel position is captured, then the old one is put back so the animation
        // starts where the child is currently drawn.
        final int newx = lp.x;
        final int newy = lp.y;
        lp.x = oldxindex;
        lp.y = oldyindex;
        markCellsAsOccupiedForView(child, mOccupied);
        markCellsAsOccupiedForView(child, mTmpOccupied);
        ValueAnimator anim =
            ValueAnimator.ofFloat(new float[] {0f, 1f});
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        // Any animator still running for these params is cancelled first, so two animators never
        // write lp.x and lp.y at the same time.
        if (mReorderAnimators.containsKey(lp)) {
          mReorderAnimators.get(lp).cancel();
        }
        mReorderAnimators.put(lp, anim);
        Log.e(
            "CellLayout",
            "collaspLayout: oldX : "
                + oldxindex
                + " oldY: "
                + oldyindex
                + " nexX: "
                + newx
                + " newY: "
                + newy);
        anim.addUpdateListener(
            new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(final ValueAnimator animation) {
                final float a =
                    (Float) animation.getAnimatedValue();
                // Linear interpolation between the old and new positions, e.g. old 0 and new 100
                // at a = 0.5 gives 50, truncated to int.
                lp.x = (int) ((1 - a) * oldxindex + a * newx);
                lp.y = (int) ((1 - a) * oldyindex + a * newy);
                child.requestLayout();
              }
            });
        anim.addListener(
            new AnimatorListenerAdapter() {
              boolean cancelled = false;

              // Grid locking is restored only after a normal finish. The map entry is removed
              // whether the animator ended or was cancelled.
              @Override
              public void onAnimationEnd(final Animator animation) {
                if (!cancelled) {
                  lp.isLockedToGrid = true;
                  child.requestLayout();
                }
                if (mReorderAnimators.containsKey(lp)) {
                  mReorderAnimators.remove(lp);
                }
              }

              @Override
              public void onAnimationCancel(final Animator animation) {
                cancelled = true;
              }
            });
        anim.start();
      }
    }
  }
  /**
   * Adds one cell along the active axis at the cell whose centre is nearest the drag point.
   * Centres are measured from the view's left and top edges without padding.
   */
  public final void expandLayout(float x, float y) {
    isVertical(getContext());
    int newCountY = 0;
    int cellH = 0, cellW = 0;
    int newCountX = 0;
    // Growth stops once either count reaches 7.
    if (mCountX < 7 && mCountY < 7) {

      int availableWidth = 0;
      int availableHeight = 0;
      int childCount = getShortcutsAndWidgets().getChildCount();
      if (mVertical) {
          newCountY = mCountY + 1;
          // Allows at most one empty cell beyond the current children, e.g. 3 children allow 4
          // cells but not 5.
          if (newCountY > childCount + 1) {
              return;
          }
      } else {
          newCountX = mCountX + 1;
          if (newCountX > childCount + 1) {
              return;
          }
      }
      mTempRectStack.clear();

      if (mVertical) {
        availableHeight =
            getMeasuredHeight() - (getPaddingTop() + getPaddingBottom());
        cellH = newCountY == 0 ? availableHeight : availableHeight / newCountY;
      } else {
        availableWidth =
            getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        cellW = newCountX == 0 ? availableWidth : availableWidth / newCountX;
      }
      // Find the cell whose centre is closest to the drag position
      int[] dragCellPosition = new int[] {0, 0};
      int mindistance = Integer.MAX_VALUE;
      if (mVertical) {
        for (int row = 0; row < newCountY; row++) {
          int cellCentreY = row * cellH + cellH / 2;
          float distance = y - cellCentreY;
          // Strict comparison keeps the earlier cell on a tie. Example: with 200 px cells the
          // centres are 100, 300 and 500, so x = 290 selects column 1.
          if (Math.abs(distance) < mindistance) {
            mindistance = (int) Math.abs(distance);
            dragCellPosition[1] = row;
          }
        }
      } else {
        for (int col = 0; col < newCountX; col++) {
          int cellCentreX = col * cellW + cellW / 2;
          float distance = x - cellCentreX;
          if (Math.abs(distance) < mindistance) {
            mindistance = (int) Math.abs(distance);
            dragCellPosition[0] = col;
          }
        }
      }
      // The new count and cell size are committed only after the drag cell is found, since the
      // search uses the new geometry.
      if (mVertical) {
        mCountY = newCountY;
        mCellHeight = cellH;
      } else {
        mCountX = newCountX;
        mCellWidth = cellW;
      }

      getShortcutsAndWidgets().setCellDimensions(mCellWidth, mCellHeight, mCountX);
      mOccupied = new boolean[mCountX][mCountY];
      mTmpOccupied = new boolean[mCountX][mCountY];
      for (int i = 0; i < getShortcutsAndWidgets().getChildCount(); i++) {
        final View child = getShortcutsAndWidgets().getChildAt(i);
        if (child.getLayoutParams() instanceof LayoutParams) {
          final ItemInfo itemInfo = (ItemInfo) child.getTag();
          final LayoutParams lp = (LayoutParams) child.getLayoutParams();

          final int oldxindex = lp.x;
          final int oldyindex = lp.y;
          int ex = lp.cellX;
          int ey = lp.cellY;
          // Children at or after the drag cell move one cell later, which leaves the drag cell
          // empty; ItemInfo is bumped alongside the layout params.
          if (mVertical) {
            if (ey >= dragCellPosition[1]) {
              ey += 1;
              lp.cellY = ey;
              itemInfo.cellY += 1;
            }
          } else {
            if (ex >= dragCellPosition[0]) {
              ex += 1;
              lp.cellX = ex;
              itemInfo.cellX += 1;
            }
          }
          lp.tmpCellX = lp.cellX;
          lp.tmpCellY = lp.cellY;
          lp.isLockedToGrid = true;
          final boolean oldUseTmpCoords = lp.useTmpCoords;
          lp.useTmpCoords = false;
          if (mVertical) {
            lp.setup(mCellWidth, cellH, newCountY, false);
          } else {
            lp.setup(cellW, mCellHeight, newCountX, false);
          }
          lp.useTmpCoords = oldUseTmpCoords;
          lp.isLockedToGrid = false;

          final int newx = lp.x;
          final int newy = lp.y;
          lp.x = oldxindex;
          lp.y = oldyindex;

          ValueAnimator anim =
              ValueAnimator.ofFloat(new float[] {0f, 1f});
          anim.setDuration(200);
          anim.setInterpolator(new LinearInterpolator());
          if (mReorderAnimators.containsKey(lp)) {
            mReorderAnimators.get(lp).cancel();
          }
          mReorderAnimators.put(lp, anim);
          Log.e(
              "CellLayout",
              "expandLayout: oldX : "
                  + oldxindex
                  + " oldY: "
                  + oldyindex
                  + " nexX: "
                  + newx
                  + " newY: "
                  + newy);
          anim.addUpdateListener(
              new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                  final float a =
                      (Float) animation.getAnimatedValue();
                  lp.x = (int) ((1 - a) * oldxindex + a * newx);
                  lp.y = (int) ((1 - a) * oldyindex + a * newy);
                  child.requestLayout();
                }
              });
          anim.addListener(
              new AnimatorListenerAdapter() {
                boolean cancelled = false;

                @Override
                public void onAnimationEnd(final Animator animation) {
                  if (!cancelled) {
                    lp.isLockedToGrid = true;
                    child.requestLayout();
                  }
                  if (mReorderAnimators.containsKey(lp)) {
                    mReorderAnimators.remove(lp);
                  }
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                  cancelled = true;
                }
              });
          anim.start();
          // Occupancy is marked after the cell change, so it records the child's new cell.
          markCellsAsOccupiedForView(child, mOccupied);
          markCellsAsOccupiedForView(child, mTmpOccupied);
        }
      }
    }
  }
}
