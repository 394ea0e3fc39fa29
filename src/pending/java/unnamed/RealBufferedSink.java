package unnamed;

import java.nio.ByteBuffer;

/**
 * Buffers writes in memory and passes only complete segments on to the sink. After close, writes
 * are sent to StateCheck.raise and return null, or 0 for ByteBuffer writes, instead of this.
 */
public final class RealBufferedSink implements BufferedSink {
    /**
     * Set only by close and never cleared; isOpen reports its negation.
     */
    public boolean closed;
    public final Buffer2 buffer;
    public final Sink sink;

    public RealBufferedSink(Sink sink2) {
        // Null-checks the sink at construction, so the failure shows here rather than on the first
        // write.
        sink2.getClass();
        this.sink = sink2;
        this.buffer = new Buffer2();
    }

    @Override
    public final Buffer2 getBuffer() {
        return this.buffer;
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final void close() {
        Throwable failure;
        // A second close returns at once, so the sink is closed no more than once through this
        // method.
        if (this.closed) {
            return;
        }
        Sink sink2 = this.sink;
        Buffer2 buffer2 = this.buffer;
        // The pending tail is written first, but a write failure is only remembered, so that the
        // sink is still closed.
        try {
            long j = buffer2.size;
            if (j > 0) {
                sink2.write(buffer2, j);
            }
            failure = null;
        } catch (Throwable writeError) {
            failure = writeError;
        }
        try {
            sink2.close();
        } catch (Throwable closeError) {
            // When both steps fail, the write error is kept and the close error is dropped.
            if (failure == null) {
                failure = closeError;
            }
        }
        // Marked closed before rethrowing, so a failed close still leaves this sink closed and
        // later writes rejected.
        this.closed = true;
        if (failure != null) {
            throw sneakyThrow(failure);
        }
    }

    @Override
    public final BufferedSink emitCompleteSegments() {
        if (!this.closed) {
            Buffer2 buffer2 = this.buffer;
            // For example, with one full segment and one partial segment buffered, only the full
            // segment's bytes reach the sink and the partial one waits for later writes.
            long size = buffer2.completeSegmentByteCount();
            if (size > 0) {
                this.sink.write(buffer2, size);
            }
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final void write(Buffer2 buffer2, long j) {
        buffer2.getClass();
        if (!this.closed) {
            this.buffer.write(buffer2, j);
            emitCompleteSegments();
        } else {
            StateCheck.raise("closed");
        }
    }

    @Override
    public final void flush() {
        if (!this.closed) {
            // Unlike emitCompleteSegments, flush sends every buffered byte, partial segment
            // included, before flushing the wrapped sink.
            Buffer2 buffer2 = this.buffer;
            long j = buffer2.size;
            Sink sink2 = this.sink;
            if (j > 0) {
                sink2.write(buffer2, j);
            }
            sink2.flush();
            return;
        }
        StateCheck.raise("closed");
    }

    @Override
    public final Timeout getTimeout() {
        // Timeouts come from the wrapped sink; this class keeps none of its own.
        return this.sink.getTimeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final BufferedSink write(byte[] bytes) {
        bytes.getClass();
        if (!this.closed) {
            this.buffer.write(bytes, 0, bytes.length);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (!this.closed) {
            this.buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeDecimalLong(long j) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(j);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (!this.closed) {
            this.buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeLong(long j) {
        if (!this.closed) {
            this.buffer.writeLong(j);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeShort(int i) {
        if (!this.closed) {
            this.buffer.writeShort(i);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeUtf8(String str) {
        str.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8(str);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeByteString(ByteString byteString) {
        byteString.getClass();
        if (!this.closed) {
            this.buffer.writeByteString(byteString);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final BufferedSink writeRange(int i, byte[] bytes) {
        bytes.getClass();
        if (!this.closed) {
            // Writes only the first i bytes of the array, starting at offset 0.
            this.buffer.write(bytes, 0, i);
            emitCompleteSegments();
            return this;
        }
        StateCheck.raise("closed");
        return null;
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            // Returns the count Buffer2 reports as taken from the ByteBuffer, even if some of
            // those bytes stay buffered afterward.
            int write = this.buffer.write(byteBuffer);
            emitCompleteSegments();
            return write;
        }
        StateCheck.raise("closed");
        return 0;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so a checked Throwable is thrown unwrapped; the
        // RuntimeException return type lets close write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
