/*
 * An Iterable that builds a fresh SequenceIterator on every iterator() call, starting from the
 * stored source and startIndex with the stored context. The sequence passed to the constructor is
 * not kept, and the iterator's third argument is always null.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, ImmutableIteratorMarker {
    public final IconUtils context;
    public final int startIndex;
    public final SequenceSource source;

    public SequenceIterable(SequenceSource sequenceBuilder, int i, SequenceBuilder sequence, IconUtils drawableUtils) {
        this.source = sequenceBuilder;
        this.startIndex = i;
        this.context = drawableUtils;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this.source, this.startIndex, null, this.context);
    }
}
