/*
 * Hosts the widget list as a RecyclerView that clips its drawing to the background padding with
 * rounded top corners, and drives a fast scroller from a WidgetsModel. Size and padding changes
 * rebuild the clip path, and dispatchDraw applies it before drawing children. During scrolling,
 * onUpdateScrollbar reads the first visible row through getCurScrollState and hands it to the base
 * class to place the thumb. Touches on the scroller come back through scrollToPositionAtProgress,
 * scrollToSection and getSectionNames. Until setWidgets supplies a model, these methods return
 * empty results and leave the thumb untouched.
 */
package com.calvofen.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvofen.launcher.model.PackageItemInfo;
import com.calvofen.launcher.model.WidgetsModel;
import com.midelor.BaseRecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView with custom fast scroll support for the widgets list.
 */
public class WidgetsRecyclerView extends BaseRecyclerView {

    private WidgetsModel mWidgets;
    /**
     * Reused scratch state that getCurScrollState refills on each scrollbar update or progress
     * scroll, so no state object is allocated per frame.
     */
    private final ScrollPositionState mScrollPosState = new ScrollPositionState();
    /**
     * Rebuilt by updateTopRoundedClipPath and left empty while the view has no size; in that case
     * dispatchDraw clips only to the padded rectangle.
     */
    private final Path mTopRoundedClipPath = new Path();
    private final RectF mClipRect = new RectF();

    public WidgetsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a rectangle inset by the background padding with only the top two corners rounded.
     * The radii array lists x/y pairs for top-left, top-right, bottom-right and bottom-left, so
     * the four trailing zeros keep the bottom corners square. The radius is 28dp, e.g. 56px at
     * density 2.
     */
    private void updateTopRoundedClipPath() {
        Path path = mTopRoundedClipPath;
        path.reset();
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            float radius = getResources().getDisplayMetrics().density * 28.0f;
            float leftBound = mBackgroundPadding.left;
            float topBound = mBackgroundPadding.top;
            float rightBound = viewWidth - mBackgroundPadding.right;
            float bottomBound = viewHeight - mBackgroundPadding.bottom;
            mClipRect.set(leftBound, topBound, rightBound, bottomBound);
            path.addRoundRect(mClipRect,
                    new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Registers this view, which the base class makes an item touch listener, so it receives
        // touch events before its children do.
        addOnItemTouchListener(this);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path depends on both the view size and the background padding, so it is rebuilt
        // after either one changes.
        updateTopRoundedClipPath();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Clipping to the padded rectangle first keeps the sides and bottom square; the rounded
        // path then trims only the top corners.
        canvas.clipRect(mBackgroundPadding.left, mBackgroundPadding.top,
                getWidth() - mBackgroundPadding.right, getHeight() - mBackgroundPadding.bottom);
        Path path = mTopRoundedClipPath;
        if (!path.isEmpty()) {
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final int getFastScrollerTrackColor() {
        return Color.WHITE;
    }

    @Override
    public final void updateBackgroundPadding(Rect bgPadding) {
        super.updateBackgroundPadding(bgPadding);
        updateTopRoundedClipPath();
    }

    @Override
    public final void onUpdateScrollbar(int dy) {
        if (mWidgets == null) {
            // Skip fast scroller updates if there are no widgets
            return;
        }

        final int packageSize = mWidgets.getPackageSize();
        if (packageSize == 0) {
            if (mUseScrollbar) {
                // The same -1, -1 thumb offset is used here and below whenever there is no row to
                // track.
                mScrollbar.setThumbOffset(-1, -1);
            }
        } else {
            final ScrollPositionState scrollPosState = mScrollPosState;
            getCurScrollState(scrollPosState);
            if (scrollPosState.rowIndex < 0) {
                if (mUseScrollbar) {
                    mScrollbar.setThumbOffset(-1, -1);
                }
                return;
            }

            synchronizeScrollBarThumbOffsetToViewScroll(scrollPosState, packageSize);
        }
    }

    /**
     * Determines the current scroll state and writes it into the given state.
     */
    public final void getCurScrollState(ScrollPositionState stateOut) {
        // All fields start at -1 so an empty or missing model can be told apart from a real
        // position; onUpdateScrollbar checks for rowIndex < 0.
        stateOut.rowIndex = -1;
        stateOut.rowTopOffset = -1;
        stateOut.rowHeight = -1;
        if (mWidgets == null || mWidgets.getPackageSize() == 0) {
            return;
        }

        // Only the first attached child is read: its adapter position, its decorated top (negative
        // once it is partly scrolled off) and its height, which scrollToPositionAtProgress passes
        // on as the row height.
        View child = getChildAt(0);
        int position = getChildPosition(child);
        stateOut.rowIndex = position;
        stateOut.rowTopOffset = getLayoutManager().getDecoratedTop(child);
        stateOut.rowHeight = child.getHeight();
    }

    @Override
    public final String scrollToSection(final String sectionName) {
        if (mWidgets == null) {
            return "";
        }

        // Returns null when no package carries the section name, but an empty string when there is
        // no model or no packages.
        final String noResult = null;
        final int packageSize = mWidgets.getPackageSize();
        if (packageSize == 0) {
            return "";
        }
        // Find the first package of the requested section
        for (int itemPos = 0; itemPos < packageSize; itemPos++) {
            PackageItemInfo packageItemInfo = mWidgets.getPackageItemInfo(itemPos);
            if (packageItemInfo != null && !TextUtils.isEmpty(packageItemInfo.titleSectionName)) {
                if (packageItemInfo.titleSectionName.equals(sectionName)) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                    linearLayoutManager.smoothScrollToPosition(this, null, itemPos);
                    return packageItemInfo.titleSectionName;
                }
            }
        }
        return noResult;
    }

    @Override
    public final String scrollToPositionAtProgress(float touchFraction) {
        if (mWidgets == null) {
            return "";
        }

        final int packageSize = mWidgets.getPackageSize();
        if (packageSize == 0) {
            return "";
        }

        // Stop the scroller if it is scrolling
        stopScroll();

        final ScrollPositionState scrollPosState = mScrollPosState;
        getCurScrollState(scrollPosState);

        // Find the index and pixel offset of packageItemInfo in this list to scroll to
        float touchFractionY = touchFraction;
        // Maps the touch fraction to a package index, e.g. 10 packages at 0.35 gives 3.5, which is
        // read as index 3.
        float pos = packageSize * touchFractionY;

        int availableScrollHeight = getAvailableScrollHeight(
                packageSize, scrollPosState.rowHeight);
        // Scrolling is done in pixels rather than by index: the layout is reset to position 0 and
        // pushed up by the same fraction of the total scrollable height, e.g. 0.5 of 2000px gives
        // an offset of -1000.
        int offset = (int) -(availableScrollHeight * touchFractionY);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(0, offset);

        // At the very bottom the product equals packageSize (10 for 10 packages), one past the
        // last index, so it is pulled back to 9.
        if (touchFractionY == 1) {
            pos = pos - 1;
        }
        // Return the section name.
        int pan = (int) pos;
        return mWidgets.getPackageItemInfo(pan).titleSectionName;
    }

    @Override
    public String[] getSectionNames() {
        if (mWidgets == null) {
            return new String[0];
        }

        final int packageSize = mWidgets.getPackageSize();
        final ArrayList<String> sectionList = new ArrayList<String>();

        // An entry is added only when the section name changes between neighbours, so a list
        // titled A, A, B, A yields A, B, A; empty names never start a section.
        int position = 0;
        String currentHeader = null;
        while (position < packageSize) {
            final String string = mWidgets.getPackageItemInfo(position).titleSectionName;
            if (  !TextUtils.isEmpty(string) && !string.equals(currentHeader)) {
                currentHeader = string;
                sectionList.add(currentHeader);
            }
            position++;
        }

        return sectionList.toArray(new String[sectionList.size()]);
    }

    public void setWidgets(WidgetsModel widgets) {
        mWidgets = widgets;
    }

    public WidgetsModel getWidgets() {
        return mWidgets;
    }
}
