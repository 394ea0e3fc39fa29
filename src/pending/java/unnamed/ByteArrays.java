/*
 * Reads a FileInputStream to its end by filling a deque of chunks that grow in size, then joins
 * them into one array of exactly the bytes read. readAllBytes reads the chunks and concatBuffers
 * stitches them together, trimming the last, partly filled chunk.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Helpers for reading a stream fully into a {@code byte} array.
 */
public abstract class ByteArrays {

    public static final int ZERO;

    static {
        ZERO = 0;
        new NullOutputStream();
    }

    /**
     * Copies the first totalLen bytes across the queued chunks in order. An empty deque gives an
     * empty array.
     */
    public static byte[] concatBuffers(ArrayDeque buffers, int totalLen) {
        if (buffers.isEmpty()) {
            return new byte[0];
        }
        byte[] result = (byte[]) buffers.remove();
        // A single chunk that was filled exactly is returned as is, with no copy.
        if (result.length == totalLen) {
            return result;
        }
        int remaining = totalLen - result.length;
        // copyOf pads or truncates: with totalLen 100 and a first chunk of 128, it keeps 100
        // bytes, remaining becomes -28, and the loop is skipped.
        byte[] result2 = Arrays.copyOf(result, totalLen);
        while (remaining > 0) {
            byte[] buf = (byte[]) buffers.remove();
            int bytesToCopy = Math.min(remaining, buf.length);
            System.arraycopy(buf, 0, result2, totalLen - remaining, bytesToCopy);
            remaining -= bytesToCopy;
        }
        return result2;
    }

    public static byte[] readAllBytes(FileInputStream fis) throws IOException {
        // Throws NullPointerException early when fis is null.
        fis.getClass();
        ArrayDeque buffers = new ArrayDeque(20);
        int totalLen = 0;
        // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        // The limit 2147483639 keeps the total just below Integer.MAX_VALUE.
        while (2147483639 - totalLen > 0) {
            int bytesToRead = Math.min(bufferSize, 2147483639 - totalLen);
            byte[] buf = new byte[bytesToRead];
            // Each chunk is queued before it is filled, so a partly filled last chunk is still
            // counted through totalLen.
            buffers.add(buf);
            int read = 0;
            while (read < bytesToRead) {
                int n = fis.read(buf, read, bytesToRead - read);
                // End of stream ends the read at once; totalLen counts only the bytes really read.
                if (n == -1) {
                    return concatBuffers(buffers, totalLen);
                }
                read += n;
                totalLen += n;
            }
            // Chunks grow fourfold below 4096 and twofold after that: 128, 512, 2048, 8192, 16384,
            // and so on.
            long newSize = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
            if (newSize > 2147483647L) {
                bufferSize = Integer.MAX_VALUE;
            } else if (newSize < -2147483648L) {
                bufferSize = Integer.MIN_VALUE;
            } else {
                bufferSize = (int) newSize;
            }
        }
        // At the cap, one extra byte shows whether the input would overflow the array.
        if (fis.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatBuffers(buffers, 2147483639);
    }
}
