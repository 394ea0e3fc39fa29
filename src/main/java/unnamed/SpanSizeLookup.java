/*
 * Places items of varying span sizes into rows of spanCount spans, packing left to right and
 * wrapping an item that does not fit to the next row. Subclasses supply getSpanSize. countRows
 * gives the row an item lands on and getSpanIndex gives its starting column, both by replaying
 * every earlier item. When cacheEnabled is set, getSpanIndex can resume from the nearest earlier
 * key in spanIndexCache, and clearCache empties that cache.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class SpanSizeLookup {
    public final SparseIntArray spanIndexCache = new SparseIntArray();
    public final SparseIntArray spanSizeCache = new SparseIntArray();
    public boolean cacheEnabled = false;

    public abstract int getSpanSize(int i);

    /**
     * Returns the zero-based row of position: with spanCount 3 and sizes 2, 2, 1, item 1 overflows
     * to row 1 and item 2 fits beside it, giving 1.
     */
    public int countRows(int position, int spanCount) {
        int rows = 0;
        int currentSpanUsage = 0;
        int positionSpanSize = getSpanSize(position);

        for (int i = 0; i < position; i++) {
            int spanSize = getSpanSize(i);
            currentSpanUsage += spanSize;
            if (currentSpanUsage == spanCount) {
                rows++;
                currentSpanUsage = 0;
            } else if (currentSpanUsage > spanCount) {
                rows++;
                currentSpanUsage = spanSize;
            }
        }
        if (currentSpanUsage + positionSpanSize > spanCount) {
            rows++;
        }
        return rows;
    }

    public int getSpanIndex(int position, int spanCount) {
        int i;
        int startPosition = 0;
        int rows = 0;
        int spanSize = getSpanSize(position);
        if (spanSize == spanCount) {
            return 0;
        }
        if (cacheEnabled) {
            // binary search for the nearest cached position before this one
            i = spanIndexCache.size() - 1;
            int search = 0;
            while (search <= i) {
                int middle = (search + i) >>> 1;
                if (spanIndexCache.keyAt(middle) < position) {
                    search = middle + 1;
                } else {
                    i = middle - 1;
                }
            }
            // After the search, search is the insertion point for position, so search minus one is
            // the last cached key below it.
            search--;
            int index = -1;
            if (search >= 0 && search < spanIndexCache.size()) {
                index = spanIndexCache.keyAt(search);
            }
            if (index >= 0) {
                startPosition = spanIndexCache.get(index) + getSpanSize(index);
                rows = index + 1;
            }
        }
        for (i = rows; i < position; i++) {
            int itemSpanSize = getSpanSize(i);
            startPosition += itemSpanSize;
            if (startPosition == spanCount) {
                startPosition = 0;
            } else if (startPosition > spanCount) {
                // An item that overflows wraps to a new row, where it fills the first itemSpanSize
                // spans.
                startPosition = itemSpanSize;
            }
        }
        // An item that does not fit in the remaining spans starts the next row at column 0; with
        // spanCount 3 and sizes 2, 2, item 1 gets 0.
        return startPosition + spanSize <= spanCount ? startPosition : 0;
    }

    public final void clearCache() {
        spanIndexCache.clear();
    }
}
