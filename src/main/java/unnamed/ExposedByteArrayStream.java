package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {

  /** Returns the byte array containing the written data. The array can be larger than the size()
   * of the data written. */
  public final byte[] getBuffer() {
    // This is the internal array, not a copy; growing replaces it.
    byte[] buf = this.buf;
    return buf;
  }

  public ExposedByteArrayStream(int c) {
    super(c);
  }
}
