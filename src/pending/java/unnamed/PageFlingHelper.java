/*
 * A RecyclerView snap helper for a paged grid that turns a fast fling into a smooth scroll to the
 * first item of the next or previous page. attachToRecyclerView must run first, because onFling
 * and the snap scroller read the stored recyclerView. onFling checks the speed threshold and the
 * layout manager's type, then asks findTargetSnapPosition for the page start and hands it to a
 * PageSmoothScroller. When it is idle, findSnapView and calculateDistanceToFinalSnap leave the
 * page offset to PageGridLayoutManager. Returning false anywhere lets RecyclerView run its
 * ordinary fling.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.PageGridLayoutManager;

public final class PageFlingHelper extends androidx.recyclerview.widget.SnapHelper {
    public RecyclerView recyclerView;
    /**
     * Fling speed in pixels per second that either axis must exceed before a page jump starts.
     */
    private static final int MIN_FLING_VELOCITY = 1000;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager pageLayoutManager = this.recyclerView.getLayoutManager();
        if (pageLayoutManager == null) {
            return false;
        }
        if (this.recyclerView.getAdapter() == null) {
            return false;
        }
        // Either axis may pass the threshold here, but findTargetSnapPosition later checks only
        // the axis the layout scrolls along.
        if ((Math.abs(velocityY) > MIN_FLING_VELOCITY || Math.abs(velocityX) > MIN_FLING_VELOCITY) && (pageLayoutManager instanceof ScrollVectorSource)) {
            RecyclerView.SmoothScroller smoothScroller = createSnapScroller(pageLayoutManager);
            if (smoothScroller == null) {
                return false;
            }
            // The layout manager must also be a PageGridLayoutManager, otherwise this is -1 and
            // the fling is left to RecyclerView.
            int targetPosition = findTargetSnapPosition(pageLayoutManager, velocityX, velocityY);
            // -1 from findTargetSnapPosition means no page target applies.
            if (targetPosition == -1) {
                return false;
            }
            smoothScroller.setTargetPosition(targetPosition);
            pageLayoutManager.startSmoothScroll(smoothScroller);
            // Returning true consumes the fling so RecyclerView does not scroll further on its
            // own.
            return true;
        }
        return false;
    }

    @Override
    public androidx.recyclerview.widget.LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof ScrollVectorSource)) {
            return null;
        }
        return new PageSmoothScroller(this.recyclerView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PageGridLayoutManager)) {
            return null;
        }

        PageGridLayoutManager pageLayoutManager = (PageGridLayoutManager) layoutManager;
        // Preference order: the focused child, then the visible child at the first position of the
        // current page, then the first child. With no children, the result is null.
        if (pageLayoutManager.getFocusedChild() != null) {
            return pageLayoutManager.getFocusedChild();
        } else {
            if (pageLayoutManager.getChildCount() > 0) {
                // For example, page 2 with a page size of 12 looks for the child at adapter
                // position 24.
                int firstChildPosition = pageLayoutManager.computePageIndex() * pageLayoutManager.pageSize;
                for (int i = 0; i < pageLayoutManager.getChildCount(); i++) {
                    if (pageLayoutManager.getPosition(pageLayoutManager.getChildAt(i)) == firstChildPosition) {
                        return pageLayoutManager.getChildAt(i);
                    }
                }
                return pageLayoutManager.getChildAt(0);
            }
        }
        return null;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        // Layout managers other than PageGridLayoutManager get {0, 0}, meaning no snap adjustment.
        int[] offset = new int[2];
        offset[0] = 0;
        offset[1] = 0;

        int pos = layoutManager.getPosition(view);
        if (layoutManager instanceof PageGridLayoutManager) {
            offset = ((PageGridLayoutManager) layoutManager).getSnapOffset(pos);
        }
        return offset;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PageGridLayoutManager)) {
            return -1;
        }

        PageGridLayoutManager pageLayoutManager = (PageGridLayoutManager) layoutManager;
        int pageSize = pageLayoutManager.pageSize;

        int currentPage = 0;

        // Move to the next or previous page, clamped to the page range
        if (pageLayoutManager.canScrollHorizontally()) {
            if (velocityX > MIN_FLING_VELOCITY) {
                // The next page is clamped to the last one: with 3 pages, a page size of 12 and
                // the current page 2, 2 + 1 = 3 is not below 3, so the result is page 2, position
                // 24.
                currentPage = (pageLayoutManager.currentPage + 1) >= pageLayoutManager.getPageCount()
                        ? (pageLayoutManager.getPageCount() - 1) : (pageLayoutManager.currentPage + 1);
                return currentPage * pageSize;
            } else if (velocityX < -MIN_FLING_VELOCITY) {
                // The previous page is clamped at 0, so a backward fling on the first page returns
                // position 0.
                currentPage = (pageLayoutManager.currentPage - 1) >= 0 ? (pageLayoutManager.currentPage - 1) : 0;
                return currentPage * pageSize;
            }
        } else if (pageLayoutManager.canScrollVertically()) {
            if (velocityY > MIN_FLING_VELOCITY) {
                currentPage = (pageLayoutManager.currentPage + 1) >= pageLayoutManager.getPageCount()
                        ? (pageLayoutManager.getPageCount() - 1) : (pageLayoutManager.currentPage + 1);
                return currentPage * pageSize;
            } else if (velocityY < -MIN_FLING_VELOCITY) {
                currentPage = (pageLayoutManager.currentPage - 1) >= 0 ? (pageLayoutManager.currentPage - 1) : 0;
                return currentPage * pageSize;
            }
        }

        // Reached when the fling along the scrolling axis is not faster than the threshold in
        // either direction, or when the layout scrolls along neither axis.
        return -1;
    }
}
