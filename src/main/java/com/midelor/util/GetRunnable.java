package com.midelor.util;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/** An HTTP GET of method with extras as query parameters; callback gets the body, or null on failure. */
public class GetRunnable implements Runnable {
    public String method;
    public Bundle extras;
    public ObserverCallBack callback;

    @Override
    public void run() {
        String body = null;
        try {
            body = Transport.httpGet(extras, method);
        } catch (IOException e) {
            Log.w("AsynHttpRequest", "GET " + method + " failed", e);
        }
        if (callback != null) {
            callback.back(body);
        }
    }
}
