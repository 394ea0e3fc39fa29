package unnamed;

import java.util.Arrays;

public final class FloatArrayBuffer extends g54 {
    public float[] data;

    public int count;

    @Override
    public final Object a() {
        return Arrays.copyOf(this.data, this.count);
    }

    @Override
    public final void b(int capacity) {
        if (this.data.length >= capacity) {
            return;
        }

        int newCapacity = capacity;
        int growFactor = this.data.length * 2;
        if (growFactor > newCapacity) {
            newCapacity = growFactor;
        }

        this.data = Arrays.copyOf(this.data, newCapacity);
    }

    @Override
    public final int d() {
        return this.count;
    }
}
