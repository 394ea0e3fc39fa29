/*
 * A PagedView that starts dragging an item when a touch moves steeply enough vertically, or when
 * the item is long-pressed. Each item registers this class as its touch listener, which records
 * the item under the finger. trackTouch runs from both onInterceptTouchEvent and onTouchEvent:
 * ACTION_DOWN resets the state and ACTION_MOVE tests for a drag. Once dragging is set, page-scroll
 * detection is skipped until the next ACTION_DOWN or detach.
 */
package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvofen.launcher.PagedView;

/**
 * A PagedView whose items can be dragged.
 */
public abstract class PagedViewWithDraggableItems extends PagedView implements View.OnLongClickListener, View.OnTouchListener {
    /**
     * Minimum ratio of vertical to horizontal movement needed to begin a drag; it is zero until
     * set.
     */
    public float dragSlopeThreshold;

    public boolean dragging;
    public View dragView;
    public boolean touchTracking;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragSlopeThreshold(float dragSlopeThreshold) {
        this.dragSlopeThreshold = dragSlopeThreshold;
    }

    /**
     * 开始拖动View；已在拖动时返回false
     */
    public boolean startDrag(View dragView) {
        // Returns true only when no drag was already in progress, so a second call during one
        // gesture returns false.
        boolean success = dragging;
        dragging = true;
        return !success;
    }

    /**
     * Starts dragging the touched item when the vertical movement is steep enough.
     */
    public void handleDragMove(MotionEvent ev) {
        int pointerIndex = ev.findPointerIndex(activePointerId);
        float x = ev.getX(pointerIndex);
        float y = ev.getY(pointerIndex);
        float diffX = x - downMotionX;
        float diffY = y - downMotionY;
        int xPixelsDragged = (int) Math.abs(diffX);
        int yPixelsDragged = (int) Math.abs(diffY);
        boolean exceededTouchSlop = yPixelsDragged > touchSlop;
        // Float division: with zero horizontal movement and vertical movement past the slop, the
        // slope is Infinity and passes any finite threshold. For example, 30 px vertical and 10 px
        // horizontal give a slope of 3.
        float slope = yPixelsDragged / (float) xPixelsDragged;
        if (slope > dragSlopeThreshold && exceededTouchSlop) //yPixelsDragged大于touchSlop 且 拖拽slope大于dragSlopeThreshold
            if (dragView != null) {
                startDrag(dragView);
                // Cancelling the pending long press on the current page keeps onLongClick from
                // starting a second drag after the move-based one.
                if (allowLongPress) {
                    allowLongPress = false;
                    View currentPage = getPageAt(mCurrentPage);
                    if (currentPage != null) {
                        currentPage.cancelLongPress();
                    }
                }
            }
    }

    public final void trackTouch(MotionEvent event) {
        final int action = event.getAction();
        // Masking removes the pointer-index bits, so multi-touch actions still compare equal to
        // the plain constants.
        final int actionMasked = action & MotionEvent.ACTION_MASK;//事件
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                dragView = null;
                touchTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Tests for a drag only while the pager is not scrolling, no drag has started, and
                // this gesture's ACTION_DOWN has been seen.
                if (!mIsBeingDragged
                        && !dragging && touchTracking) {
                    handleDragMove(event);
                }
                break;
        }
    }

    /**
     * Skipped while an item is being dragged.
     */
    @Override
    public final void determineScrollingStart(MotionEvent event) {
        if (!dragging) {
            super.determineScrollingStart(event);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        dragging = false;
        dragView = null;
        touchTracking = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackTouch(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onLongClick(View view) {
        if (!view.isInTouchMode()) return false;
        // Refuses a drag while a page change is pending, i.e. mNextPage is not -1.
        if (mNextPage != -1) {
            return false;
        }

        return startDrag(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the item still handle the touch. Children receive ACTION_DOWN after
        // onInterceptTouchEvent has cleared dragView, so this value survives.
        dragView = v;
        touchTracking = true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackTouch(event);
        return super.onTouchEvent(event);
    }
}
