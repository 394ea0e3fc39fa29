/*
 * Iterates read-only over one of several sources chosen by kind: an indexed list, a boolean array,
 * a sequence that skips a leading count, an element buffer, or a long array whose values come out
 * wrapped as UnsignedLong. The index field is the one cursor for all of them, counting up for the
 * list and array kinds and counting down for the buffer and skip kinds. Removal is never
 * supported.
 */
package unnamed;

import java.util.Iterator;

public class CompositeIterator implements Iterator, ImmutableIteratorMarker {


    /**
     * Selects the source's type in hasNext and next: 0 SizedList, 1 boolean[], 2 Iterator with a
     * skip, 3 ElementBuffer, any other value long[].
     */
    public final int kind;
    public final Object source;
    public int index;

    public CompositeIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public CompositeIterator(ElementBuffer backing) {
        this.kind = 3;
        this.source = backing;
        // Index counts the elements still to return; with size 3, next reads offsets 0, 1, 2 as
        // index falls 3, 2, 1.
        this.index = backing.size;
    }

    public CompositeIterator(DropSequence sequence) {
        this.kind = 2;
        this.source = sequence.source.iterator();
        // Here index is how many leading elements remain to discard; hasNext and next both drain
        // them first, so the skip happens lazily on first use.
        this.index = sequence.count;
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return this.index < ((SizedList) source).size();
            case 1:
                return this.index < ((boolean[]) source).length;
            case 2:
                Iterator inner = (Iterator) source;
                while (this.index > 0 && inner.hasNext()) {
                    inner.next();
                    this.index--;
                }
                return inner.hasNext();
            case 3:
                return this.index > 0;
            default:
                return this.index < ((long[]) source).length;
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Past the end this calls IteratorErrors.noSuchElement and returns null if that
                // call returns.
                if (hasNext()) {
                    return ((SizedList) source).get(this.index++);
                }
                IteratorErrors.noSuchElement();
                return null;
            case 1:
                break;
            case 2:
                Iterator inner = (Iterator) source;
                while (this.index > 0 && inner.hasNext()) {
                    inner.next();
                    this.index--;
                }
                return inner.next();
            case 3:
                ElementBuffer buffer = (ElementBuffer) source;
                int offset = buffer.size - this.index;
                this.index--;
                return buffer.elements[offset];
            default:
                int position = this.index;
                long[] array = (long[]) source;
                // Past the end this logs the position and returns null without moving the cursor.
                if (position >= array.length) {
                    String count = String.valueOf(position);
                    ErrorLog.logError(count);
                    return null;
                }
                this.index = position + 1;
                return new UnsignedLong(array[position]);
        }
        try {
            boolean[] array = (boolean[]) source;
            Object value = Boolean.valueOf(array[this.index++]);
            return value;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            // Undo the increment so a failed read leaves the cursor at the array length, then log
            // and return null.
            this.index--;
            ErrorLog.logError(e.getMessage());
            return null;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0 -> throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1 -> throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2 -> throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3 -> throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default -> throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
