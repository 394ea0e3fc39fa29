/*
 * Base for slice items that adds a measure step and caches the bound item's color,
 * layout-direction and content-description sub-items. bindItem does the lookups, and
 * getLayoutDirection checks the cached direction.
 */
package unnamed;

import androidx.slice.SliceItem;

public abstract class SliceItemHolder {
    public int mode;
    public SliceItem contentDescriptionItem;
    public SliceItem layoutDirectionItem;
    public SliceItem colorItem;
    public SliceItem item;

    public SliceItemHolder(SliceItem sliceItem, int mode) {
        // bindItem runs before mode is assigned, and it does not read mode.
        this.bindItem(sliceItem);
        this.mode = mode;
    }

    public abstract int measure(LayoutConfig layoutConfig,
                                GridSlot gridSlot);

    public final int getLayoutDirection() {
        SliceItem sliceItem = layoutDirectionItem;
        if (sliceItem != null) {
            int iD = sliceItem.d();
            // Only values 0 to 3 pass through. Any other value, or having no direction item, gives
            // -1.
            if (iD == 2 || iD == 3 || iD == 1 || iD == 0) {
                return iD;
            }
            return -1;
        }
        return -1;
    }

    public final void bindItem(SliceItem item) {
        this.item = item;
        // Color and layout direction are looked up only among the sub-items of slice or action
        // items; the content description is looked up for every item.
        if ("slice".equals(item.b) || "action".equals(item.b)) {
            colorItem = RangeHelpers.findSubtype(this.item.g(), "int", "color", null);
            layoutDirectionItem = RangeHelpers.findSubtype(this.item.g(), "int", "layout_direction", null);
        }
        contentDescriptionItem = RangeHelpers.find(item, "text", "content_description");
    }

    /**
     * Leaves mode at 0 and every item field null until bindItem is called.
     */
    public SliceItemHolder() {
    }
}
