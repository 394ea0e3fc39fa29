/*
 * Overlay item with an id and a list of items. It starts in the top-right corner with UNKNOWN
 * status and DefaultColors.INSTANCE for sources and emptyList; flipped and locked start false and
 * anchor starts null.
 */
package unnamed;

import java.util.List;

public final class PositionedOverlay extends NamedBase {
    public Corner position;
    public boolean flipped;
    public List sources;
    public final List items;
    public boolean locked;
    public OverlayState status;
    public BoundReference anchor;
    public final DefaultColors emptyList;

    public PositionedOverlay(String id, List items) {
        super(id);
        this.items = items;
        this.sources = DefaultColors.INSTANCE;
        this.status = OverlayState.UNKNOWN;
        this.position = Corner.TOP_RIGHT;
        this.emptyList = DefaultColors.INSTANCE;
    }

    @Override
    public final Wrappable asBaseItem() {
        return this;
    }
}
