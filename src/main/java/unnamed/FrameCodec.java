/*
 * Builds five-byte frames from an int: a tag byte of 0 or 1, then the int in ByteBuffer's default
 * big-endian order, wrapped as Tink Bytes.
 */
package unnamed;

import com.google.crypto.tink.util.Bytes;

import java.nio.ByteBuffer;

public abstract class FrameCodec {

    public static final Bytes EMPTY = Bytes.copyFrom(new byte[0]);

    /**
     * For example, 258 encodes as 00 00 00 01 02, and a negative int keeps its two's-complement
     * bytes.
     */
    public static final Bytes encodeType0(int i) {
        byte[] bytes = ByteBuffer.allocate(5).put((byte) 0).putInt(i).array();
        return Bytes.copyFrom(bytes);
    }

    public static final Bytes encodeType1(int i) {
        byte[] bytes = ByteBuffer.allocate(5).put((byte) 1).putInt(i).array();
        return Bytes.copyFrom(bytes);
    }
}
