/*
 * Iterates the keys of an IndexedHashMap in slot order, checking for modification before each step
 * and throwing once the index reaches the map's length.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator extends HashMapIteratorBase implements Iterator, ImmutableIteratorMarker {
    @Override
    public Object next() {
        this.checkForModification();
        if (this.index >= ((IndexedHashMap) this.map).length) {
            ExceptionThrower.throwNoSuchElement();
            return null;
        }
        // The index moves past the returned slot first, so lastIndex names that slot before
        // advance() runs.
        this.index++;
        this.lastIndex = this.index - 1;
        Object e = ((IndexedHashMap) this.map).keys[this.lastIndex];
        this.advance();
        return e;
    }

    public ArrayIterator(IndexedHashMap map) {
        super(map);
    }
}
