/*
 * Decodes a protobuf base-128 varint into a 32-bit int, starting from a first byte the caller has
 * already read from the stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class AbstractProtoMessage {
    public int tag;
    public Painter unknownFields;

    /**
     * The caller passes the varint's first byte. Example: bytes 0xAC 0x02 give 44 | (2 << 7) =
     * 300. A stream that ends mid-varint throws a truncation error.
     */
    public static int readRawVarint32(int firstByte, FileInputStream fileInputStream) throws IOException {
        if ((firstByte & 128) == 0) {
            return firstByte;
        }
        int result = firstByte & 127;
        int shift;
        // At most four more bytes add payload bits, at shifts 7 to 28. Bits beyond 32 are lost in
        // the int arithmetic.
        for (shift = 7; shift < 32; shift += 7) {
            int aByte = fileInputStream.read();
            if (aByte == -1) {
                throw ProtoParseException.truncated();
            }
            result |= (aByte & 127) << shift;
            if ((aByte & 128) == 0) {
                return result;
            }
        }
        // skip the remaining bytes of a 64-bit varint
        for (; shift < 64; shift += 7) {
            int aByte = fileInputStream.read();
            if (aByte == -1) {
                throw ProtoParseException.truncated();
            }
            if ((aByte & 128) == 0) {
                return result;
            }
        }
        // Reached when ten bytes in total all had the continuation bit set.
        throw ProtoParseException.malformedVarint();
    }
}
