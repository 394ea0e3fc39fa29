/*
 * Walks an ArrayMap's keys or values, or an ArraySet's entries, by position, with kind choosing
 * the source: 0 for keys, 1 for values, anything else for the set's array. size is taken when the
 * iterator is built and only remove() updates it. Changes made to the source by other means are
 * therefore not seen.
 */
package unnamed;

import java.util.Iterator;
import androidx.collection.ArrayMap;

public final class IndexedIterator implements Iterator, ImmutableIteratorMarker {
    public int index;
    public boolean canRemove;
    public int size;
    public int kind;
    public Object source;

    public IndexedIterator(ArrayMap map, int kind_) {
        this(map.size);
        this.kind = kind_;
        this.source = map;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ExceptionThrower.noSuchElement();
            return null;
        }
        int i = this.index;
        int i2 = this.kind;
        Object result;
        switch (i2) {
            case 0: {
                result = ((ArrayMap) this.source).keyAt(i);
                break;
            }
            case 1: {
                result = ((ArrayMap) this.source).valueAt(i);
                break;
            }
            default: {
                result = ((ArraySet) this.source).array[i];
                break;
            }
        }
        this.index++;
        this.canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            StateCheck.illegalState("Call next() before removing an element.");
            return;
        }
        // Steps index back to the removed position, so iteration resumes there. For example, after
        // next() returned position 2, index 3 becomes 2 and removal targets 2.
        int i = this.index - 1;
        this.index = i;
        int i2 = this.kind;
        Object obj = this.source;
        switch (i2) {
            case 0: {
                ((ArrayMap) obj).removeAt(i);
                break;
            }
            case 1: {
                ((ArrayMap) obj).removeAt(i);
                break;
            }
            default: {
                ((ArraySet) obj).removeAt(i);
                break;
            }
        }
        this.size--;
        // Clearing the flag allows just one removal per call to next().
        this.canRemove = false;
    }

    public IndexedIterator(ArraySet arraySet) {
        this(arraySet.size);
        this.kind = 2;
        this.source = arraySet;
    }

    public IndexedIterator(int i) {
        this.size = i;
    }
}
