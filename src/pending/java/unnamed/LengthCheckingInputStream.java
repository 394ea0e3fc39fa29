/*
 * Wraps a stream, counts the bytes it delivers, and fails at end of stream if fewer than the
 * expected length arrived. Each read goes through countRead, which adds non-negative counts and
 * checks for shortfall only when -1 signals end of stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public int count;
    public final long expected;

    public LengthCheckingInputStream(InputStream inputStream, long j) {
        super(inputStream);
        expected = j;
    }

    /**
     * For example, with 100 expected and 60 read, end of stream throws an IOException naming both
     * numbers. Reaching 100 or more passes silently.
     */
    public final void countRead(int i) throws IOException {
        int oldCount = this.count;
        if (i >= 0) {
            this.count = oldCount + i;
            return;
        }
        long expected = this.expected;
        if (expected - ((long) oldCount) > 0) {
            StringBuilder sb = MessageBuilder.withValue(expected, "Failed to read all expected data, expected: ", ", but read: ");
            sb.append(this.count);
            throw new IOException(sb.toString());
        }
    }

    @Override
    public final synchronized int available() throws IOException {
        // Returns the larger of the bytes still expected and what the wrapped stream reports, cast
        // to int.
        return (int) Math.max(this.expected - ((long) this.count), this.in.available());
    }

    @Override
    public final synchronized int read() throws IOException {
        int i;
        i = super.read();
        // One byte counts as 1, and end of stream passes -1 so the length check runs.
        countRead(i >= 0 ? 1 : -1);
        return i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr) throws IOException {
        int length = bArr.length;
        // Delegates to the three-argument read, so counting happens there.
        return read(bArr, 0, length);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized int read(byte[] bArr, int i, int i2) throws IOException {
        int i3;
        i3 = super.read(bArr, i, i2);
        countRead(i3);
        return i3;
    }
}
