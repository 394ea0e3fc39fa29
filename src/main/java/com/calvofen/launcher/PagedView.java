/*
 * Lays out pages side by side, each one viewport width plus mPageSpacing apart, and moves between
 * them by scrolling the view itself rather than moving the children. Touches flow from
 * dispatchTouchEvent, which tracks a second finger, through onInterceptTouchEvent and
 * determineScrollingStart, which decide when a sideways drag begins, into onTouchEvent, which
 * drags the pages and on release picks a page for snapToPage. snapToPage either jumps at once or
 * drives mScroller frame by frame through mScrollStep, and pageEndMoving then commits mNextPage
 * into mCurrentPage. Subclasses supply the pages through syncPages and syncPageItems, which
 * invalidatePageData calls only after setDataIsReady.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row of full-size pages scrolled sideways: a drag moves the pages, a release or fling settles
 * on the nearest page.
 */
public abstract class PagedView extends ViewGroup {

    /**
     * Length in milliseconds of a settle started by snapToPage(int).
     */
    private static final int PAGE_SNAP_DURATION = 450;

    public int mPageSpacing;
    protected int mCurrentPage;
    /**
     * Target page of a running settle, or -1 when there is none; getNextPage falls back to
     * mCurrentPage then.
     */
    protected int mNextPage = -1;
    public boolean mIsPageMoving;
    protected boolean mVertical;
    protected final Scroller mScroller;
    protected final int touchSlop;
    private final int mFlingThresholdVelocity;
    private VelocityTracker mVelocityTracker;
    protected float downMotionX;
    protected float downMotionY;
    /** The first finger of the touch, and whether a long press may still fire (no swipe began). */
    protected int activePointerId;
    protected boolean allowLongPress;
    private float mLastX;
    protected boolean mIsBeingDragged;
    /* Set from a second finger's down until the next touch begins. */
    protected boolean mTwoFingerTouch;
    private boolean mDataReady;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Fling speed in pixels per second, 500 per density unit, so at density 3 a release faster
        // than 1500 px/s counts as a fling.
        mFlingThresholdVelocity = (int) (500 * getDensity());
    }

    /** Called when the pages must be rebuilt from the data. */
    public abstract void syncPages();

    /** Called when the items of one page must be rebuilt from the data. */
    public abstract void syncPageItems(int page);

    /** Writes the top and bottom of the area that page edges are drawn over. */
    public abstract void getEdgeVerticalPostion(int[] pos);

    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public boolean getVertical() {
        return mVertical;
    }

    public int getViewportWidth() {
        return getMeasuredWidth();
    }

    public int getViewportHeight() {
        return getMeasuredHeight();
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        return mNextPage != -1 ? mNextPage : mCurrentPage;
    }

    public void setPageSpacing(int pageSpacing) {
        mPageSpacing = pageSpacing;
        requestLayout();
    }

    public void setDataIsReady() {
        mDataReady = true;
    }

    public boolean isDataReady() {
        return mDataReady;
    }

    /**
     * Rebuilds every page from the data, once the data is ready.
     */
    public void invalidatePageData() {
        if (!mDataReady) {
            return;
        }
        syncPages();
        for (int i = 0; i < getChildCount(); i++) {
            syncPageItems(i);
        }
        // A rebuild may leave fewer pages, so the current page is clamped into range; being on
        // page 4 when only 3 pages remain lands on page 2, and no pages gives 0.
        setCurrentPage(Math.min(mCurrentPage, Math.max(0, getChildCount() - 1)));
        requestLayout();
    }

    protected int getScrollForPage(int index) {
        // Left scroll offset of a page; with a 1080 px viewport and 20 px spacing, page 2 starts
        // at 2200.
        return index * (getViewportWidth() + mPageSpacing);
    }

    /**
     * Jumps to the page without animation.
     */
    public void setCurrentPage(int currentPage) {
        // A running settle is dropped without committing mNextPage, so only the moving flag is
        // cleared here before the jump.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            removeCallbacks(mScrollStep);
            onPageEndMoving();
        }
        // With no pages mCurrentPage is left as it is.
        if (getChildCount() == 0) {
            return;
        }
        int oldPage = mCurrentPage;
        // Out-of-range pages are clamped: with 3 pages, 5 becomes 2 and -1 becomes 0.
        mCurrentPage = Math.max(0, Math.min(currentPage, getChildCount() - 1));
        mNextPage = -1;
        scrollTo(getScrollForPage(mCurrentPage), 0);
        if (oldPage != mCurrentPage) {
            notifyPageSwitchListener();
        }
        invalidate();
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_DURATION);
    }

    public void snapToPage(int whichPage, int duration) {
        // Clamped as in setCurrentPage; mNextPage holds the target until pageEndMoving commits it.
        whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
        mNextPage = whichPage;
        int delta = getScrollForPage(whichPage) - getScrollX();
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        onPageBeginMoving();
        // No distance, no duration or no measured width leaves nothing to animate, so the jump and
        // the page commit happen at once.
        if (delta == 0 || duration <= 0 || getViewportWidth() == 0) {
            scrollTo(getScrollForPage(whichPage), 0);
            pageEndMoving();
        } else {
            mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
            // Drops any chain already posted, so only one runnable drives mScroller per frame.
            removeCallbacks(mScrollStep);
            postOnAnimation(mScrollStep);
        }
        invalidate();
    }

    /**
     * Moves the pages one animation frame along the settle, until it ends.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset advances the scroller by the elapsed time and turns false once
            // it has finished; until then the runnable re-posts itself every frame.
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postOnAnimation(this);
            } else if (mNextPage != -1) {
                pageEndMoving();
            }
        }
    };

    /**
     * Makes mNextPage the current page, clears the moving flag, and notifies the listener only
     * when the page actually changed.
     */
    private void pageEndMoving() {
        int oldPage = mCurrentPage;
        if (mNextPage != -1) {
            mCurrentPage = mNextPage;
            mNextPage = -1;
        }
        onPageEndMoving();
        if (oldPage != mCurrentPage) {
            notifyPageSwitchListener();
        }
    }

    protected void onPageBeginMoving() {
        mIsPageMoving = true;
    }

    protected void onPageEndMoving() {
        mIsPageMoving = false;
    }

    protected void notifyPageSwitchListener() {
    }

    /**
     * How far the page is from the middle of the screen: 0 centred, -1 or 1 one page away.
     */
    public float getScrollProgress(View v, int screenCenter, int page) {
        // Example: 1080 px viewport, no spacing, page 1: a screen centre of 1620 gives 0, 2160
        // gives 0.5, and anything from 2700 on is clamped to 1.
        int halfScreenSize = getViewportWidth() / 2;
        int totalDistance = v.getMeasuredWidth() + mPageSpacing;
        // A page with no width and no spacing would otherwise divide by zero.
        if (totalDistance == 0) {
            return 0;
        }
        int delta = screenCenter - (getScrollForPage(page) + halfScreenSize);
        float scrollProgress = delta / (float) totalDistance;
        return Math.max(-1.0f, Math.min(1.0f, scrollProgress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each page is measured exactly to the view's size minus its padding, whatever size the
        // page asks for.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages sit one after another at their scroll offsets, shifted by the left padding, so
            // scrolling to getScrollForPage(i) brings page i into view.
            int left = getScrollForPage(i) + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Keeps the current page in place when the width changes, e.g. on rotation.
        if (changed && mScroller.isFinished() && width > 0) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set here, before interception and the children see the event, so the flag is current
        // when determineScrollingStart runs.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTwoFingerTouch = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mTwoFingerTouch = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mLastX also starts at the down point, so the first drag step is measured from
                // there.
                downMotionX = mLastX = ev.getX();
                downMotionY = ev.getY();
                // A touch during a settle takes the pages over at once.
                activePointerId = ev.getPointerId(0);
                allowLongPress = true;
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                    removeCallbacks(mScrollStep);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                determineScrollingStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // True takes the rest of the gesture away from the pages and sends it to onTouchEvent.
        return mIsBeingDragged;
    }

    /** Starts a page swipe once the touch moves sideways past the slop. */
    protected void determineScrollingStart(MotionEvent ev) {
        // A second finger makes a home gesture, not a page swipe, until all fingers lift.
        if (!mIsBeingDragged && !mTwoFingerTouch) {
            float dx = Math.abs(ev.getX() - downMotionX);
            float dy = Math.abs(ev.getY() - downMotionY);
            // The move must pass the slop and be more sideways than vertical; with a 16 px slop,
            // 20 px across and 5 px down starts a swipe, while 20 across and 30 down does not.
            if (dx > touchSlop && dx > dy) {
                mIsBeingDragged = true;
                // A swipe cancels any pending long press, and mLastX restarts here so the pages do
                // not jump by the slop distance.
                allowLongPress = false;
                mLastX = ev.getX();
                onPageBeginMoving();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages there is nothing to drag, so the event gets the plain view handling.
        if (getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        // One tracker per gesture, fed every event until releaseTouch recycles it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMotionX = mLastX = ev.getX();
                downMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // Runs the intercept path, so a gesture this view receives directly can still
                    // start a swipe once it passes the slop.
                    onInterceptTouchEvent(ev);
                } else {
                    // A finger moving left gives a positive dx and scrolls toward later pages; the
                    // scroll stays between the first and the last page.
                    float dx = mLastX - ev.getX();
                    mLastX = ev.getX();
                    int max = getScrollForPage(getChildCount() - 1);
                    scrollTo((int) Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the first pointer lifts, tracking goes on with the other one, so mLastX
                // moves to it to avoid a jump.
                if (ev.getActionIndex() == 0) {
                    mLastX = ev.getX(1);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    // Velocity in pixels per second, the same unit as mFlingThresholdVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    int pageWidth = getViewportWidth() + mPageSpacing;
                    // Nearest page by rounding: with pages 1100 px apart, a scroll of 1700 gives
                    // (1700 + 550) / 1100 = 2.
                    int page = pageWidth == 0 ? mCurrentPage : (getScrollX() + pageWidth / 2) / pageWidth;
                    // A fling overrides the nearest page and moves one page from the current one,
                    // forward for a leftward fling (negative velocity); snapToPage clamps it at
                    // either end.
                    if (Math.abs(velocity) > mFlingThresholdVelocity) {
                        page = velocity < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                    }
                    snapToPage(page);
                }
                releaseTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    // A cancelled drag settles back on the page it started from, since
                    // mCurrentPage does not change while dragging.
                    snapToPage(mCurrentPage);
                }
                releaseTouch();
                break;
        }
        return true;
    }

    /**
     * Ends the drag and recycles the tracker; the next touch obtains a new one.
     */
    private void releaseTouch() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Pages added without layout params fill the whole view.
        return new LayoutParams();
    }

    /**
     * Pages fill the view.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * A page that knows its own items.
     */
    public interface Page {
        int getPageChildCount();

        void removeAllViewsOnPage();
    }
}
