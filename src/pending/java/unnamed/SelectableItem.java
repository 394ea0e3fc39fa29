/*
 * A list entry that remembers its position and the shared list it belongs to. Its offsets and
 * anchors start as null. It counts as attached only while that list contains it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SelectableItem implements ListMember {

    public final int position;
    public final List items;
    public Float startOffset;
    public Float endOffset;
    public SelectionAnchor startHandle;
    public SelectionAnchor endHandle;

    public SelectableItem(int position, ArrayList containerInfo) {
        this.position = position;
        this.items = containerInfo;
        this.startOffset = null;
        this.endOffset = null;
        this.startHandle = null;
        this.endHandle = null;
    }

    @Override
    public final boolean isAttached() {
        return items.contains(this);
    }
}
