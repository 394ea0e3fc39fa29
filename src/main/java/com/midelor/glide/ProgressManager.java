package com.midelor.glide;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ProgressManager {
    // xq3: the OkHttp client that carries the progress interceptor (built by its user)
    public static OkHttpClient sharedListener;
    /**
     * Wrapped by Collections.synchronizedMap, so each single map call is synchronized.
     */
    public static final Map progressListeners
            = Collections.synchronizedMap(new HashMap<>());
    // The one listener every ProgressResponseBody reports to, which hands the progress to the url's
    // listener.
    public static final ProgressResponseBody.InternalProgressListener progressHolder = (bytesRead, expectedBytes, url) -> {
        OnProgressListener listener = (OnProgressListener) progressListeners.get(url);
        if (listener != null) listener.onProgress();
    };
}
