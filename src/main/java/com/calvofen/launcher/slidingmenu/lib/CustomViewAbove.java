package com.calvofen.launcher.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * The layer above the menu that holds the activity's content. Dragging it to the right uncovers
 * the menu behind; released past half way or flung, it settles open, otherwise closed.
 */
public class CustomViewAbove extends FrameLayout {

    /**
     * False while the content is being dragged, so lists in the menu ignore the touches of that
     * drag.
     */
    public static boolean canClick = true;

    final SlidingMenu mMenu;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private boolean mTracking;
    private boolean mOpen;
    /** The current touch started over the open menu (SlidingMenu passes those on). */
    private boolean mOverMenu;

    public CustomViewAbove(Context context, SlidingMenu menu) {
        super(context);
        mMenu = menu;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public boolean isMenuOpen() {
        return mOpen;
    }

    /** How far the content can move right: the width less the part of it left showing. */
    int getMenuWidth() {
        return Math.max(0, getWidth() - mMenu.mBehindOffset);
    }

    /** Pixels of menu uncovered; scrollX is negative while the content sits to the right. */
    int getDistance() {
        return -getScrollX();
    }

    public void setOpen(boolean open, boolean animate) {
        int target = open ? -getMenuWidth() : 0;
        mScroller.forceFinished(true);
        if (animate && getWidth() > 0) {
            mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
            removeCallbacks(mScrollStep);
            postOnAnimation(mScrollStep);
        } else {
            scrollTo(target, 0);
        }
        if (mOpen != open) {
            mOpen = open;
            mMenu.onOpenChanged(open);
        }
    }

    /**
     * Moves the content one animation frame along the settle, until it ends.
     */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        mMenu.onContentScrolled(-x);
    }

    /**
     * A drag may start only where the touch mode allows it. Closed, the above mode applies: touches
     * anywhere, or within the margin at the left edge. Open, the behind mode applies: anywhere,
     * over the menu too, or within the margin at the uncovered content's left edge.
     */
    private boolean canStartDrag(float x) {
        if (!mMenu.mSlidingEnabled) {
            return false;
        }
        int mode = mOpen ? mMenu.mTouchModeBehind : mMenu.mTouchModeAbove;
        float left = mOpen ? getMenuWidth() : 0;
        if (x < left && mode != SlidingMenu.TOUCHMODE_FULLSCREEN) {
            return false;
        }
        switch (mode) {
            case SlidingMenu.TOUCHMODE_FULLSCREEN:
                return true;
            case SlidingMenu.TOUCHMODE_MARGIN:
                return x - left <= mMenu.mTouchModeMarginThreshold;
            default:
                return false;
        }
    }

    /**
     * While open, touches left of the content belong to the menu behind.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOpen && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() < getMenuWidth()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mTracking = canStartDrag(ev.getX());
                // While open, a touch on the uncovered content is kept, so a tap closes the menu.
                return mOpen;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && !mDragging) {
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        canClick = false;
                        mScroller.forceFinished(true);
                        removeCallbacks(mScrollStep);
                        mLastX = ev.getX();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTracking && !mOpen && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    onInterceptTouchEvent(ev);
                } else {
                    float dx = ev.getX() - mLastX;
                    mLastX = ev.getX();
                    int x = (int) Math.max(-getMenuWidth(), Math.min(0, getScrollX() - dx));
                    scrollTo(x, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        open = velocity > 0;
                    } else {
                        open = getDistance() > getMenuWidth() / 2;
                    }
                    setOpen(open, true);
                } else if (mOpen && !mOverMenu && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on the uncovered content closes the menu.
                    setOpen(false, true);
                }
                mDragging = false;
                mTracking = false;
                canClick = true;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Open, a touch over the menu goes to the menu (dispatchTouchEvent leaves it there) until it
     * turns into a drag that may start there: SlidingMenu then takes it from the menu and hands it
     * to onMenuTouch, so the content follows the finger and the menu closes.
     */
    boolean interceptMenuTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mOverMenu = mOpen && ev.getX() < getMenuWidth();
        }
        if (mOverMenu) {
            onInterceptTouchEvent(ev);
        }
        return mOverMenu && mDragging;
    }

    /** The touches over the menu that SlidingMenu took: a drag moves the content; a tap closes nothing. */
    boolean onMenuTouch(MotionEvent ev) {
        return mOverMenu && onTouchEvent(ev);
    }

    /**
     * Told while the content moves, so the menu can follow it.
     */
    public interface OnPageChangeListener {
        void onPageScrolled();
    }
}
