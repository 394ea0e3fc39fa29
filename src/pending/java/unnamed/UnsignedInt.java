/*
 * Holds an int read as an unsigned 32-bit value for ordering and printing, while equals and
 * hashCode use the raw bits.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        int otherValue = ((UnsignedInt) other).value;
        // Flipping the sign bit maps unsigned order onto signed order, so 0xFFFFFFFF becomes
        // 0x7FFFFFFF and sorts above 1.
        return Assertions.compare(value ^ 0x80000000, otherValue ^ 0x80000000);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedInt) && value == ((UnsignedInt) obj).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        // Masking into a long prints -1 as 4294967295.
        return String.valueOf(value & 0xFFFFFFFFL);
    }
}
