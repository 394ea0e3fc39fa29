/*
 * Adapts an ObjectArrayList to java.util.List. Adds, removals and lookups are forwarded to the
 * backing list, while its content array and size field are read directly. Index-based get, set and
 * remove check the index against this wrapper first, and subList range-checks and then wraps this
 * list. The wrapper holds only a reference, so changes made through it and through the backing
 * list are visible to each other.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ObjectListWrapper implements List, IndexedCollection {
    /**
     * Shared with the caller rather than copied.
     */
    public final ObjectArrayList backing;

    public ObjectListWrapper(final ObjectArrayList objectList) {
        this.backing = objectList;
    }

    @Override
    public final boolean add(final Object obj) {
        // Always returns true, as List requires of an append.
        this.backing.add(obj);
        return true;
    }

    @Override
    public final void add(final int index, final Object element) {
        this.backing.insert(index, element);
    }

    @Override
    public final boolean addAll(final Collection objects) {
        // Appends by inserting at the current size.
        return this.backing.addAll(this.backing.size, objects);
    }

    @Override
    public final boolean addAll(final int index, final Collection objects) {
        return this.backing.addAll(index, objects);
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(final Object obj) {
        return this.backing.contains(obj);
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        // An empty collection yields true.
        for (Object obj: collection) {
            if (!this.backing.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(final int n) {
        // The index is checked against this list before the raw content array is indexed.
        AndroidCompat.checkIndex(n, this);
        return this.backing.content[n];
    }

    @Override
    public final int indexOf(final Object obj) {
        return this.backing.indexOf(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Both iterator and the no-argument listIterator start at position 0.
        return new ObjectListIterator(this, 0);
    }

    @Override
    public final int lastIndexOf(final Object obj) {
        final ObjectArrayList backing = this.backing;
        // Scans from size - 1 down to 0 using Assertions.areEqual. An empty list returns -1
        // without scanning.
        int n = backing.size;
        if (n > 0) {
            n--;
            final Object[] content = backing.content;
            do {
                if (Assertions.areEqual(obj, content[n])) {
                    return n;
                }
            } while (--n >= 0);
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ObjectListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(final int n) {
        return new ObjectListIterator(this, n);
    }

    @Override
    public final Object remove(final int n) {
        AndroidCompat.checkIndex(n, this);
        return this.backing.removeAt(n);
    }

    @Override
    public final boolean remove(final Object o) {
        return this.backing.remove(o);
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        // Returns true only if the size changed. An empty collection returns false without
        // touching the list.
        if (!collection.isEmpty()) {
            final ObjectArrayList backing = this.backing;
            final int c = backing.size;
            final Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                backing.remove(iterator.next());
            }
            if (c != this.backing.size) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        final ObjectArrayList backing = this.backing;
        final int c = backing.size;
        // The scan runs backwards so that removeAt never shifts an index not yet visited. Example:
        // [a, b, a] retaining {a} removes index 1, leaving [a, a], and returns true.
        for (int i = c - 1; -1 < i; --i) {
            if (!collection.contains(backing.content[i])) {
                backing.removeAt(i);
            }
        }
        return c != backing.size;
    }

    @Override
    public final Object set(final int n, final Object element) {
        // Writes straight into the content array and returns the element that was replaced.
        AndroidCompat.checkIndex(n, this);
        final Object[] content = this.backing.content;
        final Object o = content[n];
        content[n] = element;
        return o;
    }

    @Override
    public final int size() {
        return this.backing.size;
    }

    @Override
    public final List subList(final int n, final int n2) {
        AndroidCompat.checkRange(this, n, n2);
        // The sublist is a view over this wrapper, not a copy.
        return new ObjectSubList(this, n, n2);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(final Object[] a) {
        return CollectionToArray.toTypedArray(this, a);
    }
}
