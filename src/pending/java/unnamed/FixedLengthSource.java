/*
 * Reads a body of declared length through an HttpStreamCodec, asking for no more than the
 * remaining count and at most 8192 bytes per read. It calls complete when the count reaches zero,
 * including at construction for an empty body. An early end of stream, or a close that cannot
 * drain the rest, stops the connection from taking new streams.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class FixedLengthSource extends AbstractSource {

    public final HttpStreamCodec codec;
    /**
     * Bytes still owed by the stream; it drops by each read's count.
     */
    public long bytesRemaining;

    public FixedLengthSource(HttpStreamCodec codec, long j10) {
        super(codec);
        this.codec = codec;
        this.bytesRemaining = j10;
        if (j10 == 0) {
            complete();
        }
    }

    @Override
    public final long read(Buffer2 buffer2, long j10) {
        try {
            if (this.closed) {
                StateCheck.error("closed");
                return 0L;
            }
            long j11 = this.bytesRemaining;
            if (j11 == 0) {
                return -1L;
            }
            // For example, with 20000 bytes left this asks for at most 8192, and with 100 left for
            // at most 100.
            long X = super.read(buffer2, Math.min(j11, 8192L));
            if (X == -1) {
                ((StreamConnection) this.codec.connection).noNewStreams();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                complete();
                throw protocolException;
            }
            long j12 = this.bytesRemaining - X;
            this.bytesRemaining = j12;
            if (j12 == 0) {
                complete();
            }
            return X;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Unread bytes are drained through TimeZones.discard with 100 as its limit. If that
        // returns false or throws, the connection takes no new streams.
        if (this.bytesRemaining != 0) {
            boolean z10 = false;
            try {
                // discard may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                z10 = TimeZones.discard(this, 100);
            } catch (IOException unused) {
            }
            if (!z10) {
                ((StreamConnection) this.codec.connection).noNewStreams();
                complete();
            }
        }
        this.closed = true;
    }

    /**
     * Throws any Throwable unchecked: the cast to T is erased, so checked exceptions escape
     * methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
