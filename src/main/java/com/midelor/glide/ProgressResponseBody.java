/*
 * Response body wrapper that passes content type and length through to delegate and serves its
 * bytes through a counting source, so each read reports progress to progressListener on the main
 * thread. delegate, url and progressListener are public fields the creator fills in; source
 * dereferences delegate.
 */
package com.midelor.glide;

import android.os.Handler;
import android.os.Looper;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;


public class ProgressResponseBody extends ResponseBody {
    /**
     * Bound to the main looper, so posted progress callbacks run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public InternalProgressListener progressListener;
    public ResponseBody delegate;
    public BufferedSource bufferedSource;
    public String url;

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final long contentLength() {
        // OkHttp reports -1 here when the length is unknown, and listeners receive that value
        // unchanged.
        return delegate.contentLength();
    }

    @Override
    public final BufferedSource source() {
        // Built once and cached, so every caller shares one counting source and the byte total
        // never restarts.
        if (bufferedSource == null) {
            ProgressResponseBody$ProgressSource forwarding = new ProgressResponseBody$ProgressSource(this, delegate.source());
            bufferedSource = Okio.buffer(forwarding);
        }
        return bufferedSource;
    }


    public interface InternalProgressListener {
        void onProgress(long bytesRead, long expectedBytes, String url);
    }
}
