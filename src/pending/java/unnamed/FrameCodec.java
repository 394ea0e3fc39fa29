package unnamed;

import java.nio.ByteBuffer;

public abstract class FrameCodec {

    public static final ThemeSettings EMPTY = ThemeSettings.wrap(new byte[0]);

    public static final ThemeSettings encodeType0(int i) {
        // Five bytes: a type byte, then the int in big-endian order; encodeType1(258) gives 01 00
        // 00 01 02.
        byte[] bytes = ByteBuffer.allocate(5).put((byte) 0).putInt(i).array();
        return ThemeSettings.wrap(bytes);
    }

    public static final ThemeSettings encodeType1(int i) {
        byte[] bytes = ByteBuffer.allocate(5).put((byte) 1).putInt(i).array();
        return ThemeSettings.wrap(bytes);
    }
}
