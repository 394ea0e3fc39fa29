/*
 * Growable list of primitive longs that is also a one-pass reader: add appends values and tracks
 * whether they stay strictly increasing, hasNext and next walk forward from readIndex, and clear
 * resets size, cursor and sorted flag but keeps the array.
 */
package unnamed;

public final class LongArrayList {

    public long[] values;

    public int size;
    public int readIndex;
    /**
     * True while every added value is larger than the one before; an equal or smaller value clears
     * it until clear is called.
     */
    public boolean sorted;

    public LongArrayList() {
        this(48);
    }

    public LongArrayList(int initialCapacity) {
        size = 0;
        readIndex = 0;
        sorted = true;

        values = new long[initialCapacity];
    }

    public final void add(long value) {

        long[] values = this.values;
        int capacity = values.length;
        int size = this.size;
        if (size == capacity) {
            // Grows by half, for example 48, 72, 108. A capacity of 0 or 1 grows by one.
            int newCapacity = Math.max(capacity + (capacity >> 1), capacity + 1);
            long[] newValues = new long[newCapacity];
            System.arraycopy(values, 0, newValues, 0, Math.min(values.length, newCapacity));
            this.values = newValues;
            values = newValues;
        }
        // stays true only while the values are strictly increasing
        sorted &= (size == 0 || value > values[size - 1]);
        values[size] = value;
        this.size = size + 1;
    }

    public final void clear() {
        size = 0;
        readIndex = 0;
        sorted = true;
    }

    public final boolean hasNext() {
        return readIndex < size;
    }

    /**
     * Returns values in insertion order; reading removes nothing, and clear moves the cursor back
     * to 0.
     */
    public final long next() {
        if (readIndex >= size) {
            throw new ArrayIndexOutOfBoundsException("no more elements");
        }
        long[] values = this.values;
        return values[readIndex++];
    }
}
