/*
 * Declares a buffered byte reader that is also a ReadableByteChannel. request reports whether
 * byteCount bytes can be had, and require throws EOFException when they can't. The typed read,
 * peek, skip, select and transfer methods work alongside the Buffer2 that buffer() exposes.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedByteSource extends ByteSource, ReadableByteChannel {
    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    long readDecimalLong() throws EOFException;

    ByteString peek(long byteCount);

    byte readByte();

    short readShort();

    int readInt();

    String readString(Charset charset);

    void skip(long byteCount);

    int select(Options2 options);

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    byte[] readByteArray();

    long transferTo(Buffer2 sink);

    InputStream inputStream();

    Buffer2 buffer();
}
