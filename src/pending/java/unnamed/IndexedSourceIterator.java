/*
 * Walks an IndexedSource by position, read-only.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedSourceIterator implements Iterator {
    public final IndexedSource source;
    public int index;
    public final int size;

    public IndexedSourceIterator(IndexedSource source) {
        this.source = source;
        this.index = 0;
        // size is fixed at construction, so elements added or removed later are not seen and may
        // shift positions.
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < size;
    }

    @Override
    public final Object next() {
        int currentIndex = this.index;
        if (currentIndex < this.size) {
            int nextIndex = currentIndex + 1;
            this.index = nextIndex;
            return this.source.elementAt(currentIndex);
        }
        // Past the end ExceptionThrower.fail() is called; null is returned only if that call
        // returns normally.
        ExceptionThrower.fail();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
