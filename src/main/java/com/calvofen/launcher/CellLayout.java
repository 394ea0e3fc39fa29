/*
 * Lays out home screen items on a grid whose column and row counts come from the invariant device
 * profile and whose cell size comes from measuring, unless fixed sizes are set. The children live
 * in a single ShortcutAndWidgetContainer: CellLayout measures and places that container, hands it
 * the current cell size, and keeps mOccupied, indexed [column][row], in step as views are added,
 * removed or moved. Callers add items through addViewToCellLayout, test space with isAreaFree or
 * findCellForSpan, and move items with animateChildToPosition, which slides them by rewriting the
 * LayoutParams x and y.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.calvofen.launcher.accessibility.WorkspaceAccessibilityHelper;

import java.util.HashMap;
import java.util.Stack;

/**
 * One page of the home screen (or the dock): a grid of countX by countY cells. Each child takes
 * a rectangle of cells; mOccupied records which cells are taken.
 */
public class CellLayout extends ViewGroup {

    /**
     * Set by onMeasure from the available size or by setCellDimensions; the value is 0 until one
     * of them runs.
     */
    public int mCellWidth;
    public int mCellHeight;
    /**
     * A value of -1 means unset; onMeasure uses these fixed cell sizes only when they are above 0.
     */
    private int mFixedCellWidth = -1;
    private int mFixedCellHeight = -1;
    /**
     * Overrides the measured width and height when above 0; -1 leaves the measure spec in charge.
     */
    private int mFixedWidth = -1;
    private int mFixedHeight = -1;
    protected int mCountX;
    protected int mCountY;
    /**
     * Indexed [x][y] and sized countX by countY; a new all-false array replaces it whenever the
     * grid size changes.
     */
    protected boolean[][] mOccupied;
    /**
     * Has the same shape as mOccupied; the two-argument markCellsAsOccupiedForView can fill a grid
     * like this one without touching mOccupied.
     */
    protected boolean[][] mTmpOccupied;
    /**
     * Holds the running slide per child, so a new move can cancel the old one before it starts.
     */
    protected final HashMap<LayoutParams, Animator> mReorderAnimators = new HashMap<>();
    protected final Stack<Rect> mTempRectStack = new Stack<>();
    private final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    private boolean mIsHotseat;
    private boolean mDropPending;
    private boolean mInvertIfRtl;
    private float mBackgroundAlpha;
    private ObjectAnimator mBackgroundFade;
    /**
     * Cell where a faint circle marks a folder's old place; an x of -1 means no circle is drawn.
     */
    private final int[] mFolderLeaveBehindCell = {-1, -1};
    private final Paint mLeaveBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WorkspaceAccessibilityHelper mTouchHelper;

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setClipToPadding(false);
        // Grid counts come from the device profile; the container gets cell size 0 here and the
        // real size on the first measure.
        InvariantDeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile();
        mCountX = grid.numColumns;
        mCountY = grid.numRows;
        mOccupied = new boolean[mCountX][mCountY];
        mTmpOccupied = new boolean[mCountX][mCountY];
        mLeaveBehindPaint.setColor(0x40ffffff);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        addView(mShortcutsAndWidgets);
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** The item covering the cell, or null. */
    public View getChildAt(int x, int y) {
        return mShortcutsAndWidgets.getChildAt(x, y);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // The new arrays are all false, so cells held by children already added no longer count as
        // taken until they are marked again.
        mOccupied = new boolean[mCountX][mCountY];
        mTmpOccupied = new boolean[mCountX][mCountY];
        mTempRectStack.clear();
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /**
     * Fixes the cell size instead of sharing out the measured size.
     */
    public void setCellDimensions(int width, int height) {
        // Also stored as the fixed size, so later measures keep it instead of dividing up the
        // available space.
        mFixedCellWidth = mCellWidth = width;
        mFixedCellHeight = mCellHeight = height;
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
    }

    public void setFixedSize(int width, int height) {
        mFixedWidth = width;
        mFixedHeight = height;
    }

    public void setInvertIfRtl(boolean invert) {
        mInvertIfRtl = invert;
        mShortcutsAndWidgets.setInvertIfRtl(invert);
    }

    public void setIsHotseat(boolean isHotseat) {
        mIsHotseat = isHotseat;
    }

    public boolean isHotseat() {
        return mIsHotseat;
    }

    public void setDropPending(boolean pending) {
        mDropPending = pending;
    }

    public boolean isDropPending() {
        return mDropPending;
    }

    /** While an item is moved by accessibility, the cells are virtual views that take it. */
    public void enableAccessibleDrag(boolean enable) {
        // Passing null to ViewCompat removes the delegate, which turns the virtual cell views off.
        mTouchHelper = enable ? new WorkspaceAccessibilityHelper(this) : null;
        ViewCompat.setAccessibilityDelegate(this, mTouchHelper);
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // The helper sees the hover first; normal dispatch runs only when there is no helper or
        // the helper did not consume the event.
        return (mTouchHelper != null && mTouchHelper.dispatchHoverEvent(event)) || super.dispatchHoverEvent(event);
    }

    public void buildHardwareLayer() {
        mShortcutsAndWidgets.buildLayer();
    }

    public void setFolderLeaveBehindCell(int x, int y) {
        mFolderLeaveBehindCell[0] = x;
        mFolderLeaveBehindCell[1] = y;
        invalidate();
    }

    public void clearFolderLeaveBehind() {
        mFolderLeaveBehindCell[0] = -1;
        mFolderLeaveBehindCell[1] = -1;
        invalidate();
    }

    public void setBackgroundAlpha(float alpha) {
        // An unchanged alpha skips the work; the 0..1 alpha maps to the drawable's 0..255 range,
        // so 0.5 gives 127.
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            Drawable background = getBackground();
            if (background != null) {
                background.setAlpha((int) (alpha * 255));
            }
            invalidate();
        }
    }

    public float getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    /**
     * Fades the page background out again after a scroll effect showed it.
     */
    public void setBackgroundAlphaWithAnim() {
        // Cancelling the previous fade stops two animators from driving the alpha at once.
        if (mBackgroundFade != null) {
            mBackgroundFade.cancel();
        }
        // ObjectAnimator finds setBackgroundAlpha and getBackgroundAlpha through this property
        // name, so those method names must stay as they are.
        mBackgroundFade = ObjectAnimator.ofFloat(this, "backgroundAlpha", mBackgroundAlpha, 0f);
        mBackgroundFade.setDuration(350);
        mBackgroundFade.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The check mCellWidth > 0 skips drawing before the first measure.
        if (mFolderLeaveBehindCell[0] >= 0 && mCellWidth > 0) {
            // Example: with padding 0 and cells of 200 by 250, cell (1, 2) is centred at (300,
            // 625) with a radius of 80.
            float cx = getPaddingLeft() + (mFolderLeaveBehindCell[0] + 0.5f) * mCellWidth;
            float cy = getPaddingTop() + (mFolderLeaveBehindCell[1] + 0.5f) * mCellHeight;
            canvas.drawCircle(cx, cy, Math.min(mCellWidth, mCellHeight) * 0.4f, mLeaveBehindPaint);
        }
    }

    /**
     * Adds the child at its cell; false when the cell lies outside the grid.
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        // The bounds check runs before negative spans are replaced, so a negative span only lowers
        // the sum and passes; it is then widened to the whole column or row count.
        if (params.cellX < 0 || params.cellY < 0 || params.cellX + params.cellHSpan > mCountX
                || params.cellY + params.cellVSpan > mCountY) {
            return false;
        }
        if (params.cellHSpan < 0) {
            params.cellHSpan = mCountX;
        }
        if (params.cellVSpan < 0) {
            params.cellVSpan = mCountY;
        }
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, params);
        // With markCells false the cells stay free until markCellsAsOccupiedForView is called for
        // the child.
        if (markCells) {
            markCellsAsOccupiedForView(child);
        }
        return true;
    }

    @Override
    public void removeAllViews() {
        // Clears every cell at once rather than unmarking each child, then empties the container.
        clearOccupiedCells();
        mShortcutsAndWidgets.removeAllViews();
    }

    @Override
    public void removeAllViewsInLayout() {
        if (mShortcutsAndWidgets.getChildCount() > 0) {
            clearOccupiedCells();
            mShortcutsAndWidgets.removeAllViewsInLayout();
        }
    }

    @Override
    public void removeView(View view) {
        // Unmarking has to happen before removal, because markCellsAsUnoccupiedForView ignores a
        // view whose parent is no longer the container.
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        // The index counts the container's children, not this view's.
        removeView(mShortcutsAndWidgets.getChildAt(index));
    }

    private void clearOccupiedCells() {
        for (int x = 0; x < mCountX; x++) {
            for (int y = 0; y < mCountY; y++) {
                mOccupied[x][y] = false;
            }
        }
    }

    public boolean isOccupied(int x, int y) {
        // An x or y at or past the grid count throws a RuntimeException.
        if (x < mCountX && y < mCountY) {
            return mOccupied[x][y];
        }
        throw new RuntimeException("Position exceeds the bound of this CellLayout");
    }

    public void markCellsAsOccupiedForView(View view) {
        markCellsAsOccupiedForView(view, mOccupied);
    }

    public void markCellsAsOccupiedForView(View view, boolean[][] occupied) {
        // A null view or a view with another parent is ignored, and its cells stay as they were.
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, occupied, true);
    }

    public void markCellsAsUnoccupiedForView(View view) {
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, mOccupied, false);
    }

    private void markCellsForView(int cellX, int cellY, int spanX, int spanY, boolean[][] occupied, boolean value) {
        // A negative origin marks nothing, and spans that run past the grid are cut at the last
        // column and row.
        if (cellX < 0 || cellY < 0) {
            return;
        }
        for (int x = cellX; x < cellX + spanX && x < mCountX; x++) {
            for (int y = cellY; y < cellY + spanY && y < mCountY; y++) {
                occupied[x][y] = value;
            }
        }
    }

    /**
     * Finds the first free area of the span, row by row from the top left; false when none is
     * free.
     */
    public boolean findCellForSpan(int spanX, int spanY, int[] cellXY) {
        // Scans rows from top to bottom and each row from left to right: on a 4 by 4 grid with
        // only (0, 0) taken, a 2 by 2 span lands at (1, 0). A span larger than the grid finds
        // nothing.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isAreaFree(x, y, spanX, spanY)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAreaFree(int cellX, int cellY, int spanX, int spanY) {
        // There is no bounds check here, so the area must lie inside the grid or the array access
        // throws.
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (mOccupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The cell whose area of the span lies nearest to the pixel point, taken or not.
     */
    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        if (result == null) {
            result = new int[2];
        }
        double bestDistance = Double.MAX_VALUE;
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                // Compares the centre of each candidate area with the point: with padding 0, cells
                // 100 wide and spanX 2, column 1 has its centre at x 200.
                float centerX = getPaddingLeft() + (x + spanX / 2f) * mCellWidth;
                float centerY = getPaddingTop() + (y + spanY / 2f) * mCellHeight;
                double distance = Math.hypot(centerX - pixelX, centerY - pixelY);
                // The strict less-than keeps the first area found on a tie, which is the topmost
                // and then the leftmost.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        // When the span is larger than the grid, no area is tried and result comes back unchanged,
        // as zeros if it was newly created.
        return result;
    }

    /**
     * Moves the child to another cell, sliding it there. Permanent moves change its cell;
     * adjustOccupied keeps the occupied cells in step. False when the target cell is taken.
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay,
                                          boolean permanent, boolean adjustOccupied) {
        // Refuses a child that belongs to another parent, or a move whose target cell is already
        // marked in mOccupied.
        if (child.getParent() != mShortcutsAndWidgets || mOccupied[cellX][cellY]) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Cancelling the previous slide fires its cancel listener, so that slide does not relock
        // the child when it ends.
        Animator running = mReorderAnimators.remove(lp);
        if (running != null) {
            running.cancel();
        }
        final int oldX = lp.x;
        final int oldY = lp.y;
        if (adjustOccupied) {
            // Moves the occupied mark from the child's current cell to the target cell.
            mOccupied[lp.cellX][lp.cellY] = false;
            mOccupied[cellX][cellY] = true;
        }
        // The child is locked so that setupLp writes the new pixel position into lp.x and lp.y;
        // the old values saved above are put back afterwards, and the animation moves between the
        // two.
        lp.isLockedToGrid = true;
        if (permanent) {
            lp.cellX = cellX;
            lp.cellY = cellY;
        } else {
            // A temporary target only takes effect while useTmpCoords is set; cellX and cellY keep
            // the lasting position.
            lp.tmpCellX = cellX;
            lp.tmpCellY = cellY;
        }
        mShortcutsAndWidgets.setupLp(lp);
        // The child stays unlocked while it slides, so layout passes keep the animated x and y
        // instead of snapping it to the cell.
        lp.isLockedToGrid = false;
        final int newX = lp.x;
        final int newY = lp.y;
        lp.x = oldX;
        lp.y = oldY;
        // When the child is already in place, it is relocked and the move succeeds without an
        // animation.
        if (oldX == newX && oldY == newY) {
            lp.isLockedToGrid = true;
            return true;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        mReorderAnimators.put(lp, anim);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float r = (Float) animation.getAnimatedValue();
                // Linear blend: halfway through (r 0.5), a move from x 0 to x 300 puts the child
                // at 150.
                lp.x = (int) ((1 - r) * oldX + r * newX);
                lp.y = (int) ((1 - r) * oldY + r * newY);
                child.requestLayout();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled move leaves the child unlocked; whoever cancelled it places it.
                if (!cancelled) {
                    lp.isLockedToGrid = true;
                    child.requestLayout();
                }
                // Removes the map entry only while it is still this animator, since a newer move
                // may have replaced it.
                if (mReorderAnimators.get(lp) == animation) {
                    mReorderAnimators.remove(lp);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        anim.start();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed sizes take precedence over the measure spec. Example: width 1080 with 40 pixels of
        // padding on each side and 4 columns gives cells 250 wide.
        int width = mFixedWidth > 0 ? mFixedWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = mFixedHeight > 0 ? mFixedHeight : MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        // Math.max avoids dividing by zero on a grid with no columns; integer division leaves any
        // leftover pixels unused at the right or bottom.
        mCellWidth = mFixedCellWidth > 0 ? mFixedCellWidth : childWidth / Math.max(1, mCountX);
        mCellHeight = mFixedCellHeight > 0 ? mFixedCellHeight : childHeight / Math.max(1, mCountY);
        // The container gets the new cell size before its own measure, so it places its children
        // with that size.
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the area inside the padding, so cell coordinates start at the
        // padding corner.
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are converted by generateLayoutParams(ViewGroup.LayoutParams),
        // which gives a 1 by 1 span at cell (0, 0).
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Where a child sits in the grid, in cells, and the pixel rectangle worked out from it.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        /** Cell used instead of cellX/cellY while useTmpCoords is set (reordering). */
        public int tmpCellX;
        public int tmpCellY;
        public boolean useTmpCoords;
        public int cellHSpan;
        public int cellVSpan;
        /** When false, x and y are left to whoever animates the child. */
        public boolean isLockedToGrid = true;
        /**
         * Pixel position inside the container, worked out by setup or written by a running slide.
         */
        public int x;
        public int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // MATCH_PARENT only fills the base fields; while the params are locked, setup
            // overwrites width and height from the span.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        /**
         * Works out the pixel rectangle from the cell, mirrored when invertHorizontally.
         */
        public void setup(int cellWidth, int cellHeight, int colCount, boolean invertHorizontally) {
            // When the params are unlocked nothing changes, so a slide in progress keeps its x and
            // y.
            if (isLockedToGrid) {
                int myCellX = useTmpCoords ? tmpCellX : cellX;
                int myCellY = useTmpCoords ? tmpCellY : cellY;
                if (invertHorizontally) {
                    // Mirrors the column so that the span stays inside the grid: with 5 columns,
                    // cellX 1 and span 2 give column 2.
                    myCellX = colCount - myCellX - cellHSpan;
                }
                // Margins shrink the child inside its cells: a span of 2 cells of 100 pixels with
                // 8-pixel side margins gives width 184, at x equal to column times 100 plus 8.
                width = cellHSpan * cellWidth - leftMargin - rightMargin;
                height = cellVSpan * cellHeight - topMargin - bottomMargin;
                x = myCellX * cellWidth + leftMargin;
                y = myCellY * cellHeight + topMargin;
            }
        }

        @Override
        public String toString() {
            // Shows only the cell, for example (2, 3), and not the span.
            return "(" + cellX + ", " + cellY + ")";
        }
    }
}
