/*
 * Caches the last horizontal position computed for a text offset, so repeated queries for the same
 * offset and variant skip the layout lookup. Each query packs the offset and a two-bit variant
 * into one int key, and only a matching key returns the cached float.
 */
package unnamed;

public final class CursorOffsetCache {
    public final LayoutWrapper layout;
    public float cachedOffset;
    public int cachedKey;

    public CursorOffsetCache(LayoutWrapper layout) {
        this.layout = layout;
        // -1 never equals a key for a non-negative offset, so the first call always computes.
        this.cachedKey = -1;
    }

    public final float getOffset(boolean wordDelete, boolean store, boolean primary, int offset) {
        int variant = 1;
        boolean isAtEdge;
        if (wordDelete) {
            int line = Tab.adjustLineForOffset(layout.layout, offset, wordDelete);
            int lineStart = layout.layout.getLineStart(line);
            int lineEnd = layout.getLineEnd(line);
            // The edge test runs only when wordDelete is true; otherwise the offset is never
            // treated as sitting at a line start or end.
            isAtEdge = offset == lineStart || offset == lineEnd;
        } else {
            isAtEdge = false;
        }

        // Key is offset*4 plus variant: primary off-edge 1, primary at edge 0, secondary at edge
        // 2, secondary off-edge 3; e.g. offset 5 on a primary query not at an edge gives 21.
        int base = offset * 4;
        if (primary) {
            if (isAtEdge) {
                variant = 0;
            }
        } else {
            variant = isAtEdge ? 2 : 3;
        }

        int computedKey = base + variant;

        if (this.cachedKey != computedKey) {
            float computedOffset;
            if (primary) {
                computedOffset = layout.getPrimaryHorizontal(offset, wordDelete);
            } else {
                computedOffset = layout.getSecondaryHorizontal(offset, wordDelete);
            }
            // With store false the value is computed and returned but the cached entry is left as
            // it was.
            if (store) {
                this.cachedKey = computedKey;
                this.cachedOffset = computedOffset;
            }
            return computedOffset;
        }

        return this.cachedOffset;
    }
}
