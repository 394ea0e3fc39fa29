/*
 * Okio source wrapper that counts bytes read from a response body and, each time the running total
 * grows, posts that total with the body's content length and url to the body's progress listener
 * on the main thread. ProgressResponseBody creates one per body, lazily, in its source method.
 */
package com.midelor.glide;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;


class ProgressResponseBody$ProgressSource extends ForwardingSource {
    public long bytesRead = 0; //已读取
    public long lastReportedBytes; //上次上报的数据

    public ProgressResponseBody$ProgressSource(ProgressResponseBody progressResponseBody, BufferedSource delegate) {
        super(delegate);
        this.responseBody = progressResponseBody;
    }

    /**
     * Owning body, read at report time for its listener, content length and url.
     */
    public final ProgressResponseBody responseBody;

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // Always reads up to 8192 bytes; byteCount is not forwarded.
        long bytesRead = super.read(sink, 8192L);
        // End of stream returns -1, which must not be added; two reads of 8192 then -1 leave the
        // total at 16384.
        this.bytesRead += bytesRead == -1 ? 0 : bytesRead;
        //这里有进度条变化时刷新主线程
        if (responseBody.progressListener != null && lastReportedBytes != this.bytesRead) {
            // Only a changed total is reported, so reads that return 0 or -1 post nothing.
            lastReportedBytes = this.bytesRead;
            // The listener (InternalProgressListener) hears the progress on the main thread.
            final long readSoFar = this.bytesRead;
            // The total is copied into readSoFar first because the field can keep growing before
            // the posted task runs.
            ProgressResponseBody.mainHandler.post(() -> responseBody.progressListener.onProgress(readSoFar, responseBody.contentLength(), responseBody.url));
        }
        // The raw count, -1 included, goes back to the caller so end of stream is still signalled.
        return bytesRead;
    }
}
