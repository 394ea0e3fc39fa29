/*
 * Holds, in final fields, an int type, a byte array, and a flag saying whether those bytes are
 * compressed.
 */
package unnamed;

public final class ByteBundle {
    public final boolean compressed;
    public final byte[] data;
    public final int type;

    public ByteBundle(int type, byte[] data, boolean compressed) {
        this.type = type;
        this.data = data;
        this.compressed = compressed;
    }
}
