/*
 * Feeds a MediaDataSource from a SeekableInputStream and tracks the next read offset in position,
 * so sequential reads skip seeking. getSize returns -1, which MediaDataSource treats as an unknown
 * size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    /**
     * Set to -1 after a failed read, which makes the next request seek without the end-of-data
     * check.
     */
    public long position;
    public final SeekableInputStream source;

    public StreamMediaDataSource(SeekableInputStream source) {
        this.source = source;
    }

    @Override // android.media.MediaDataSource, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return -1L;
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long requestedPosition, byte[] buffer, int offset, int size) {
        if (size == 0) {
            return 0;
        }
        if (requestedPosition < 0) {
            return -1;
        }
        try {
            long current = this.position;
            if (current != requestedPosition) {
                // Example: at position 100 with 50 bytes available, a request at 150 or beyond is
                // rejected as end of data.
                if (current >= 0 && requestedPosition >= this.source.input.available() + current) {
                    return -1;
                }
                this.source.seek(requestedPosition);
                this.position = requestedPosition;
            }
            // A read never asks for more bytes than the stream reports as available.
            if (size > this.source.input.available()) {
                size = this.source.input.available();
            }
            int bytesRead = this.source.read(buffer, offset, size);
            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
        } catch (IOException ignored) {
        }
        this.position = -1L;
        return -1;
    }
}
