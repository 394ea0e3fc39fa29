package com.midelor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;

/**
 * A list with sections and an optional fast-scroll bar. Subclasses say how sections map to
 * positions; every scroll asks them to move the scroll bar.
 */
public abstract class BaseRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {
    public final Rect mBackgroundPadding = new Rect();
    public BaseRecyclerViewFastScrollBar mScrollbar;
    public boolean mUseScrollbar;
    private boolean mDraggingThumb;

    /** The first visible row: its index, its top offset and its height; -1 when unknown. */
    public static class ScrollPositionState {
        public int rowIndex;
        public int rowTopOffset;
        public int rowHeight;
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateBackgroundPadding(Rect padding) {
        mBackgroundPadding.set(padding);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        onUpdateScrollbar(dy);
    }

    public abstract void onUpdateScrollbar(int dy);

    /** Scrolls to the first item of the section and returns the section shown. */
    public abstract String scrollToSection(String sectionName);

    public abstract String[] getSectionNames();

    /** Colour of the fast-scroll track; subclasses name theirs. */
    public int getFastScrollerTrackColor() {
        return 0;
    }

    /** Scrolls to the fraction of the list under the thumb and returns the section shown there. */
    public String scrollToPositionAtProgress(float touchFraction) {
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        scrollBy(0, (int) (range * touchFraction) - computeVerticalScrollOffset());
        return "";
    }

    /** How far the list scrolls: all rows plus the padding, less what is visible. */
    public int getAvailableScrollHeight(int rowCount, int rowHeight) {
        int visibleHeight = getHeight() - mBackgroundPadding.top - mBackgroundPadding.bottom;
        int scrollHeight = getPaddingTop() + rowCount * rowHeight + getPaddingBottom();
        return Math.max(0, scrollHeight - visibleHeight);
    }

    /** Moves the scroll-bar thumb to where the list is scrolled. */
    public void synchronizeScrollBarThumbOffsetToViewScroll(ScrollPositionState scrollPosState, int rowCount) {
        if (!mUseScrollbar) {
            return;
        }
        int availableScrollHeight = getAvailableScrollHeight(rowCount, scrollPosState.rowHeight);
        if (availableScrollHeight <= 0) {
            mScrollbar.setThumbOffset(-1, -1);
            return;
        }
        int scrollY = getPaddingTop() + scrollPosState.rowIndex * scrollPosState.rowHeight - scrollPosState.rowTopOffset;
        int availableBarHeight = getHeight() - mBackgroundPadding.top - mBackgroundPadding.bottom - mScrollbar.getThumbHeight();
        int thumbY = mBackgroundPadding.top + (int) ((float) scrollY / availableScrollHeight * availableBarHeight);
        mScrollbar.setThumbOffset(getWidth() - mBackgroundPadding.right - mScrollbar.getTrackWidth(), thumbY);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        return handleScrollbarTouch(ev);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        handleScrollbarTouch(ev);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** A press on the scroll-bar track (the right edge) drags the list to that height. */
    private boolean handleScrollbarTouch(MotionEvent ev) {
        if (!mUseScrollbar) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDraggingThumb = ev.getX() >= getWidth() - mBackgroundPadding.right - mScrollbar.getTrackWidth();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean wasDragging = mDraggingThumb;
            mDraggingThumb = false;
            return wasDragging;
        }
        if (mDraggingThumb) {
            float top = mBackgroundPadding.top;
            float height = getHeight() - top - mBackgroundPadding.bottom;
            scrollToPositionAtProgress(Math.max(0f, Math.min(1f, (ev.getY() - top) / height)));
        }
        return mDraggingThumb;
    }
}
