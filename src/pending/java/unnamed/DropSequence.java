/*
 * Lazy view of a source sequence that skips its first count elements; repeated drops fold into one
 * view, and iteration goes through CompositeIterator.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {
    public final Sequence source;
    public final int count;

    public DropSequence(Sequence sequence, int count) {
        this.source = sequence;
        this.count = count;
        // A negative count never yields an instance: checkNonNegative runs and the throw that
        // follows ends construction.
        if (count < 0) {
            Requirements.checkNonNegative(count, 46, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override // unnamed.DroppableSequence
    public final Sequence drop(int i) {
        // Example: count 3 then drop(2) gives one view over the source with count 5;
        // Integer.MAX_VALUE plus 1 wraps negative, so it nests.
        int newCount = this.count + i;
        // On overflow, wrap this sequence instead of summing the counts
        return newCount < 0 ? new DropSequence(this, i) : new DropSequence(this.source, newCount);
    }

    @Override // unnamed.Sequence
    public final Iterator iterator() {
        return new CompositeIterator(this);
    }
}
