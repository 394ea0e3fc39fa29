/*
 * Declares one callback returning an int offset from layout data.
 */
package unnamed;

public interface OffsetProvider {
    int getOffset(LayoutInfo layoutInfo, long value, int index);
}
