package com.midelor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.BaseRecyclerViewFastScrollBar;

/**
 * A list with sections and an optional fast-scroll bar. Subclasses say how sections map to
 * positions; every scroll asks them to move the scroll bar.
 */
public abstract class BaseRecyclerView extends RecyclerView {
    public final Rect mBackgroundPadding = new Rect();
    public BaseRecyclerViewFastScrollBar mScrollbar;
    public boolean mUseScrollbar;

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
}
