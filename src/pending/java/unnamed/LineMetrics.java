/*
 * Adapts a LayoutHolder's node to the BaseLayout contract. Each of the four edge queries takes the
 * MeasurePolicy from the node's renderer. It passes that renderer node's holder value, its
 * coordinates and the given int. lookupIndex flags the owner's state for remeasure, measures, then
 * reads the value recorded under a key and caches it in results. setPosition stores the
 * constraints, sets every child's stage to 3, and measures the node through its layoutDelegate. It
 * then applies the returned result to this object.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

public final class LineMetrics extends BaseLayout {
    @Override
    public final int getLeadingEdge(int i2) {
        PolicyHolder layoutRes = this.layoutHolder.node.getRenderer();
        MeasurePolicy policy = layoutRes.getPolicy();
        LayoutNode circlesData = (LayoutNode)layoutRes.node;
        return policy.leadingEdge((LayoutHolder)circlesData.holder.value, circlesData.coordinates(), i2);
    }

    @Override
    public final int getTrailingEdge(int i2) {
        PolicyHolder layoutRes = this.layoutHolder.node.getRenderer();
        MeasurePolicy policy = layoutRes.getPolicy();
        LayoutNode circlesData = (LayoutNode)layoutRes.node;
        return policy.trailingEdge((LayoutHolder)circlesData.holder.value, circlesData.coordinates(), i2);
    }

    @Override
    public final int lookupIndex(Key key) {
        int nearestRangeState;
        SetForeach nativeProtocol = this.layoutHolder.node.owner.state;
        DrawCache intrinsics = nativeProtocol.intrinsics;
        // Skipped while a measure is already running. A child phase of 2 marks intrinsics dirty
        // and, if intrinsics are enabled, asks the child for layout and placement. Any other phase
        // marks intrinsics invalid.
        if(!nativeProtocol.measuring) {
            ChildState measurePassDelegate = nativeProtocol.child;
            if(measurePassDelegate.phase == 2) {
                intrinsics.dirty = true;
                if(intrinsics.enabled) {
                    measurePassDelegate.needsLayout = true;
                    measurePassDelegate.needsPlace = true;
                }
            }
            else {
                intrinsics.invalid = true;
            }
        }

        DensityDelegate i;
        // The intrinsics parent's flag is raised only for the duration of measure and lowered
        // right after. The placeable is fetched again afterwards rather than reused.
        if((i = nativeProtocol.getPlaceable().intrinsicsParent) != null) {
            i.flag = true;
        }

        nativeProtocol.measure();
        if((i = nativeProtocol.getPlaceable().intrinsicsParent) != null) {
            i.flag = false;
        }

        Integer alignmentLines = (Integer)intrinsics.map.get(key);
        if(alignmentLines != null) {
            nearestRangeState = (int)alignmentLines;
        }
        else {
            // A key with no recorded value yields Integer.MIN_VALUE. That value is also cached in
            // results.
            nearestRangeState = 0x80000000;
        }

        this.results.put(key, nearestRangeState);
        return nearestRangeState;
    }

    @Override
    public final int getMidpoint(int i2) {
        PolicyHolder layoutRes = this.layoutHolder.node.getRenderer();
        MeasurePolicy policy = layoutRes.getPolicy();
        LayoutNode circlesData = (LayoutNode)layoutRes.node;
        return policy.midpoint((LayoutHolder)circlesData.holder.value, circlesData.coordinates(), i2);
    }

    @Override
    public final int getBaseline(int i2) {
        PolicyHolder layoutRes = this.layoutHolder.node.getRenderer();
        MeasurePolicy policy = layoutRes.getPolicy();
        LayoutNode circlesData = (LayoutNode)layoutRes.node;
        return policy.baseline((LayoutHolder)circlesData.holder.value, circlesData.coordinates(), i2);
    }

    @Override
    public final Position setPosition(long constraints) {
        setConstraints(constraints);
        LayoutHolder hybridLayoutNode = this.layoutHolder;
        NodeList list = hybridLayoutNode.node.children();
        int count = list.size;
        // A do-while runs its body before testing. The count check keeps an empty list from
        // touching items[0], and only the first size slots are read.
        if(count > 0) {
            Object[] items = list.items;
            int index = 0;
            do {
                ((LayoutNode)items[index]).owner.state.stage = 3;
                ++index;
            }
            while(index < count);
        }

        LayoutNode circlesData = hybridLayoutNode.node;
        BaseLayout.applyPosition(this, circlesData.layoutDelegate.measure(this, circlesData.coordinates(), constraints));
        return this;
    }

    @Override
    public final void flushPending() {
        SetForeach nativeProtocol = this.layoutHolder.node.owner.state;
        // Forwards to the owner's state, the same object lookupIndex measures through.
        nativeProtocol.flush();
    }

    public LineMetrics(LayoutHolder hybridLayoutNode) {
        super(hybridLayoutNode);
    }
}
