/*
 * Mutable grid cell: column, row, span, spanned flag and the ItemLayout placed there.
 */
package unnamed;

public final class GridSlot {
    public boolean spanned;
    public int column;
    public int row;
    public int span;
    public ItemLayout item;
}
