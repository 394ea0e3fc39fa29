/*
 * Exposes an ObjectSetStorage as a java.util.Set, forwarding reads to readTable and writes to
 * writeTable. The constructor sets both to the same storage object, so a change through the view
 * shows at once in the storage and in later reads. Bulk removal and retention walk the storage's
 * metadata words and elements array directly instead of calling per-element methods. They rely on
 * a slot's element sitting at the same index as its metadata byte.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ScatterSetView implements SetMarker, Set, ImmutableIteratorMarker {
    public final ObjectSetStorage readTable;
    public final ObjectSetStorage writeTable;

    public ScatterSetView(ObjectSetStorage objectSetStorage) {
        this.writeTable = objectSetStorage;
        this.readTable = objectSetStorage;
    }

    @Override
    public final boolean add(Object obj) {
        return this.writeTable.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Touching the collection up front makes a null argument fail with a NullPointerException
        // before any slot is written.
        collection.getClass();
        ObjectSetStorage scatterSet = this.writeTable;
        int initialSize = scatterSet.size;
        for (Object obj : collection) {
            // Each element is stored at the slot findInsertIndex picks; the result compares size
            // before and after, so an empty collection or one whose elements are all present
            // returns false.
            scatterSet.elements[scatterSet.findInsertIndex(obj)] = obj;
        }
        return initialSize != scatterSet.size;
    }

    @Override
    public final void clear() {
        this.writeTable.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.readTable.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!this.readTable.contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.readTable.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iteration runs over writeTable, which is the same storage that readTable points at.
        return new SetIterator(this.writeTable);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.writeTable.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        ObjectSetStorage scatterSet = this.writeTable;
        int initialSize = scatterSet.size;
        Iterator iterator = collection.iterator();
        nextElement:
        while (true) {
            boolean hasNext = iterator.hasNext();
            int probeStep = 0;
            if (!hasNext) {
                break;
            }
            Object element = iterator.next();
            // Open-addressing lookup of the element's slot, probing one group of 8 slots at a time.
            int scrambled = (element != null ? element.hashCode() : 0) * -862048943;
            int hash = scrambled ^ scrambled << 16;
            int lowBits = hash & 0x7f;
            int capacity = scatterSet.capacity;
            int probeIndex = hash >>> 7 & capacity;
            while (true) {
                long[] metadata = scatterSet.metadata;
                int wordIndex = probeIndex >> 3;
                int shift = (probeIndex & 7) << 3;
                long low = metadata[wordIndex] >>> shift;
                // A group is the 8 metadata bytes starting at probeIndex, which can straddle two
                // longs; the sign-derived mask drops the second word when shift is 0, since a Java
                // long shift by 64 would not move it.
                long group = -(long) shift >> 63 & metadata[wordIndex + 1] << 64 - shift | low;
                long matches = lowBits * 72340172838076673L ^ group;
                // matches has a zero byte wherever the tag matches, and this turns on each such
                // byte's top bit, possibly with false positives; that is why each candidate is
                // confirmed with Assertions.areEqual and the lowest set bit is cleared to try the
                // next.
                long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int foundIndex;
                    if (candidates != 0L) {
                        foundIndex = (Long.numberOfTrailingZeros(candidates) >> 3) + probeIndex & capacity;
                        if (!Assertions.areEqual(scatterSet.elements[foundIndex], element)) {
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // If no byte in the group passes this mask test, the search moves to a
                        // group at a growing distance (8, then 16 further, so offsets 8, 24, 48
                        // from the start); once one passes, the element is treated as absent and
                        // skipped.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            probeStep += 8;
                            probeIndex = probeIndex + probeStep & capacity;
                            break;
                        }
                        foundIndex = -1;
                    }
                    if (foundIndex >= 0) {
                        scatterSet.removeElementAt(foundIndex);
                    }
                    continue nextElement;
                }
            }
        }
        return initialSize != scatterSet.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        ObjectSetStorage scatterSet = this.writeTable;
        long[] metadata = scatterSet.metadata;
        // Each metadata word covers 8 slots; an array shorter than 2 words yields false at once
        // without touching the collection.
        int lastGroup = metadata.length - 2;
        if (lastGroup < 0) {
            return false;
        }
        int group = 0;
        boolean changed = false;
        while (true) {
            long word = metadata[group];
            // Words in which the test marks no full slot are skipped whole.
            if ((((~word) << 7) & word & 0x8080808080808080L) != -9187201950435737472L) {
                // slots is 8 for every group before lastGroup and 7 at lastGroup, where ~0 >>> 31
                // is 1; e.g. with lastGroup 1, group 0 checks 8 slots and group 1 checks 7, after
                // which the method returns.
                int slots = 8 - ((~(group - lastGroup)) >>> 31);
                for (int slot = 0; slot < slots; slot++) {
                    // A byte below 128 marks a full slot; word was read before the loop, so
                    // removing a slot here leaves the bytes still to be checked in this word
                    // unchanged.
                    if (((255 & word) < 128) && !collection.contains(scatterSet.elements[(group << 3) + slot])) {
                        scatterSet.removeElementAt((group << 3) + slot);
                        changed = true;
                    }
                    word >>= 8;
                }
                if (slots != 8) {
                    return changed;
                }
            }
            if (group == lastGroup) {
                return changed;
            }
            group++;
        }
    }

    @Override
    public final int size() {
        // size reads the storage's field directly.
        return this.readTable.size;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return CollectionToArray.toArray(this, objArr);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }
}
