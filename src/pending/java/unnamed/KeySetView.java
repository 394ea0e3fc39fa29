/*
 * Exposes the keys of an ArrayMap as a live Set. Reads and removals go straight to the map, so
 * removing a key here removes its whole entry, while add and addAll throw
 * UnsupportedOperationException. equals and hashCode follow the java.util.Set contract, so the
 * view equals any other set with the same keys.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import androidx.collection.ArrayMap;

public final class KeySetView implements Set {
    public final ArrayMap map;

    public KeySetView(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Object[] toArray() {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.size;
        Object[] objArr = new Object[size];
        for (int i = 0; i < size; i++) {
            objArr[i] = arrayMap.keyAt(i);
        }
        return objArr;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        ArrayMapBase arrayMap = this.map;
        int size = arrayMap.size;
        if (objArr.length < size) {
            // An array that is too small is replaced by a new one of the same component type sized
            // to the map, e.g. String[0] with 3 keys returns a fresh String[3].
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            objArr[i] = arrayMap.keyAt(i);
        }
        // Per the Collection contract, a larger array gets null right after the last key: with 2
        // keys and a length-4 array, slot 2 becomes null and slot 3 keeps its old value.
        if (objArr.length > size) {
            objArr[size] = null;
        }
        return objArr;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAll(collection);
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainAll(collection);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAll(collection);
    }

    @Override
    public final boolean remove(Object obj) {
        ArrayMapBase arrayMap = this.map;
        int index = arrayMap.indexOfKey(obj);
        // A negative index means the key is absent, and the map is left unchanged.
        if (index < 0) {
            return false;
        }
        arrayMap.removeAt(index);
        return true;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean equals(Object obj) {
        ArrayMap arrayMap = this.map;
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Equal sizes plus the map holding every element of the other set means the key
                // sets are equal. A NullPointerException or ClassCastException from the other
                // set's elements counts as not equal.
                if (arrayMap.size == set.size() && arrayMap.containsAll(set)) {
                    return true;
                }
                return false;
            } catch (NullPointerException e) {
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        ArrayMapBase arrayMap = this.map;
        int i = 0;
        // Sums the key hashes, with null counting as 0, as the Set hashCode rule requires, so the
        // result matches any equal Set regardless of order.
        for (int i2 = arrayMap.size - 1; i2 >= 0; i2--) {
            Object key = arrayMap.keyAt(i2);
            i += key == null ? 0 : key.hashCode();
        }
        return i;
    }
}
