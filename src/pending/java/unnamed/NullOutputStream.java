/*
 * OutputStream that discards every byte. Array writes still throw on a null buffer through
 * getClass. The ranged write also passes offset and offset+length to
 * Assertions.checkPositionIndexes.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(byte[] buffer) {
        buffer.getClass();
    }

    @Override
    public final void write(byte[] buffer, int i, int i2) {
        buffer.getClass();
        Assertions.checkPositionIndexes(i, i2 + i, buffer.length);
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
