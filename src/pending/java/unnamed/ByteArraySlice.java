/*
 * Presents a window of a byte array as its own sequence: position i reads array[offset + i], and
 * the size is the window length.
 */
package unnamed;

public final class ByteArraySlice extends LiteralBytes
{
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] array, int offset, int length) {
        super(array);
        // Checks once that offset to offset + length lies within the array, which uncheckedByteAt
        // relies on.
        LiteralBytes.checkRange(offset, offset + length, array.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        //  Check whether index falls into specified bounds
        //  (i.e. 0 <= index < length)
        if (index < 0 || index >= length) {
            if (index < 0 ) throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
            else throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
        }
        // With offset 4, index 2 reads bytes[6].
        return bytes[offset + index];
    }

    @Override
    public final int getOffset() {
        return offset;
    }

    @Override
    public final byte uncheckedByteAt(int index) {
        // Skips the index check; callers must keep index within 0 to length - 1.
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }
}
