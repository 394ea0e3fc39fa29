/*
 * Wraps two sized sources. Every size, alignment-line and ruler query is answered by primary,
 * while placement runs secondary's children under a shared target. Before placement, the target's
 * current index is set to this wrapper's index. Afterwards the target disposes of or reuses the
 * children from wherever that index then stands.
 */
package unnamed;

import java.util.Map;

public final class ForwardingSizedSource implements SizedSource {
    public final SourceTarget target;
    public final int index;
    public final SizedSource secondary;
    public final SizedSource primary;

    @Override
    public final void placeChildren() {
        int a = this.index;
        SourceTarget target = this.target;
        // The index must be set before secondary places its children.
        target.currentIndex = a;
        this.secondary.placeChildren();
        // Reads the field again rather than a, so any change made during placement decides where
        // disposal starts.
        target.disposeOrReuseFrom(target.currentIndex);
    }

    @Override
    public final Map alignmentLines() {
        return this.primary.alignmentLines();
    }

    @Override
    public final Lambda1 rulers() {
        return this.primary.rulers();
    }

    @Override
    public final int getHeight() {
        return this.primary.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.primary.getWidth();
    }

    public ForwardingSizedSource(SizedSource sizedSource, SourceTarget multipleTarget, int i, SizedSource sizedSource2) {
        this.target = multipleTarget;
        this.index = i;
        this.secondary = sizedSource2;
        this.primary = sizedSource;
    }
}
