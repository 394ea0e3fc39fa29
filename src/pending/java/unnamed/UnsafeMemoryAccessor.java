/*
 * Extends hh3 around a sun.misc.Unsafe instance. Doubles and floats go through the long and int
 * overloads as their raw bit patterns. A boolean is read by loading the whole 4-byte word at the
 * aligned offset and masking out one byte. It is written by replacing that one byte and storing
 * the word back.
 */
package unnamed;

import ads_mobile_sdk.hh3;
import ads_mobile_sdk.ih3;
import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends hh3 {


    public UnsafeMemoryAccessor(Unsafe impl) {
        super(impl);
    }

    @Override
    public final void a(Object sourceObj, long sourceOffset, double value) {
        // Stores the 64-bit IEEE 754 pattern, which b reads back with longBitsToDouble, so non-NaN
        // values round-trip exactly.
        a(sourceObj, sourceOffset, Double.doubleToLongBits(value));
    }

    @Override
    public final double b(Object sourceObj, long sourceOffset) {
        return Double.longBitsToDouble(e(sourceObj, sourceOffset));
    }

    @Override
    public final float c(Object sourceObj, long sourceOffset) {
        return Float.intBitsToFloat(d(sourceObj, sourceOffset));
    }

    @Override
    public final void a(Object sourceObj, long sourceOffset, float value) {
        // Uses the int-valued overload, whose parameter order puts the value first and the object
        // last.
        a(Float.floatToIntBits(value), sourceOffset, sourceObj);
    }

    // Booleans are stored as single bytes inside an aligned 4-byte word; the byte position depends on endianness.
    @Override
    public final boolean a(Object object, long offset) {
        if (ih3.e) {
            // Masking with -4 clears the two low bits, e.g. offset 13 gives word offset 12 with
            // byte index 1.
            long alignedOffset = offset & -4;
            int word = ih3.c.d(object, alignedOffset);
            // With ih3.e true, byte index 1 gives (~1 & 3) << 3 = 16; on the other branch it gives
            // (1 & 3) << 3 = 8.
            int shift = (~((int) offset) & 3) << 3;
            return ((byte)((word & (255 << shift)) >>> shift)) != 0;
        } else {
            long alignedOffset = offset & -4;
            int word = ih3.c.d(object, alignedOffset);
            int shift = ((int) offset & 3) << 3;
            return ((byte)((word & (255 << shift)) >>> shift)) != 0;
        }
    }

    @Override
    public final void a(Object object, long offset, boolean value) {
        if (ih3.e) {
            long alignedOffset = offset & -4;
            hh3 accessor = ih3.c;
            int word = accessor.d(object, alignedOffset);
            int shift = (~((int) offset) & 3) << 3;
            // Clears the target byte with the inverted mask, then ORs in 1 or 0, leaving the other
            // three bytes of the word unchanged.
            accessor.a((word & ~(255 << shift)) | ((((byte) (value ? 1 : 0)) & 255) << shift), alignedOffset, object);
        } else {
            long alignedOffset = offset & -4;
            hh3 accessor = ih3.c;
            int word = accessor.d(object, alignedOffset);
            int shift = ((int) offset & 3) << 3;
            accessor.a((word & ~(255 << shift)) | ((((byte) (value ? 1 : 0)) & 255) << shift), alignedOffset, object);
        }
    }
}
