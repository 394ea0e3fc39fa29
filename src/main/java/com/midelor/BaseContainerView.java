package com.midelor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the all-apps container: keeps the insets and the fixed bounds the content is laid out
 * in, and the fast-scroll scrubber state; a subclass applies the insets to its own views.
 */
public abstract class BaseContainerView extends FrameLayout {
    public final Rect contentInsets = new Rect();
    public final Rect fixedBounds = new Rect();
    private final Rect appliedInsets = new Rect(-1, -1, -1, -1);
    public View scrubberContainer;
    public BaseRecyclerViewScrubber scrubber;
    public boolean scrubberEnabled;
    public boolean scrubberVisible;
    public int scrubberHeight;
    public boolean hasSearchBar;

    public BaseContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void applyInsets(Rect insets);

    public abstract BaseRecyclerView getRecyclerView();

    public abstract AppsCustomizePagedView getPagedView();

    public void setHasSearchBar(boolean hasSearchBar) {
        this.hasSearchBar = hasSearchBar;
    }

    /** Applies the insets again if they changed since the last pass, or always when forced. */
    public void updateBackgroundAndPaddings(boolean force) {
        if (force || !appliedInsets.equals(contentInsets)) {
            appliedInsets.set(contentInsets);
            applyInsets(contentInsets);
        }
    }

    public void refreshBackground() {
        updateBackgroundAndPaddings(true);
    }
}
