/*
 * Growable float buffer for kotlinx.serialization; build copies out the first count values of
 * data.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuffer extends kotlinx.serialization.internal.PrimitiveArrayBuilder {
    public float[] data;

    public int count;

    @Override
    public final Object build$kotlinx_serialization_core() {
        return Arrays.copyOf(this.data, this.count);
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int capacity) {
        if (this.data.length >= capacity) {
            return;
        }

        int newCapacity = capacity;
        // Grows to the larger of the request and double the current length; length 4 asked for 5
        // becomes 8, asked for 10 becomes 10.
        int growFactor = this.data.length * 2;
        if (growFactor > newCapacity) {
            newCapacity = growFactor;
        }

        this.data = Arrays.copyOf(this.data, newCapacity);
    }

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.count;
    }
}
