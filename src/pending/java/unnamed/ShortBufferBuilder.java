/*
 * Growable buffer of shorts: position counts the filled slots, ensureCapacity enlarges the array
 * when needed, and build copies the first position values into a ShortArrayBox.
 */
package unnamed;

import java.util.Arrays;

public final class ShortBufferBuilder extends PrimitiveBuilder {
    public short[] buffer;
    public int position;

    @Override
    public final Object build() {
        short[] copyOf = Arrays.copyOf(this.buffer, this.position);
        return new ShortArrayBox(copyOf);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        short[] current = this.buffer;
        if (current.length < minCapacity) {
            // Grows to at least double the current length: length 8 with a request of 10 gives 16,
            // and with a request of 20 gives 20.
            int newSize = minCapacity < current.length * 2 ? current.length * 2 : minCapacity;
            this.buffer = Arrays.copyOf(current, newSize);
        }
    }

    @Override
    public final int getPosition() {
        return this.position;
    }
}
