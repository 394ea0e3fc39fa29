/*
 * Iterates a flat array two slots at a time, so [k0, v0, k1, v1] yields (k0, v0) and then (k1, v1)
 * as KeyValuePair objects.
 */
package unnamed;

public final class PairArrayIterator extends ArrayIteratorBase {
    @Override
    public final Object next() {
        int position = this.index;
        this.index = position + 2;
        Object[] array = this.array;
        return new KeyValuePair(array[position], array[position + 1]);
    }
}
