/*
 * Presents an IndexedHashMap's values as a live Collection: size, lookup, clear, iteration and
 * removal all act on the map itself, so changes show on both sides. Adding is refused, since a
 * value alone has no key to store it under.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection extends AbstractValueCollection {
    public final IndexedHashMap backingMap;

    public ValuesCollection(IndexedHashMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final int getSize() {
        return this.backingMap.size;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Calling getClass() on the argument throws NullPointerException for null before the
        // unsupported-operation error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        IndexedHashMap indexedHashMap = this.backingMap;
        indexedHashMap.getClass();
        return new ArrayIterator(indexedHashMap);
    }

    @Override
    public final boolean remove(Object obj) {
        IndexedHashMap indexedHashMap = this.backingMap;
        indexedHashMap.checkIsMutable();
        // Removes at most one entry, at the index findValue returns, and a negative index means no
        // match, so nothing changes.
        int index = indexedHashMap.findValue(obj);
        if (index < 0) {
            return false;
        }
        indexedHashMap.removeEntryAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        // Mutability is checked before delegating, so the check applies even when the argument is
        // empty.
        this.backingMap.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.backingMap.checkIsMutable();
        return super.retainAll(collection);
    }
}
