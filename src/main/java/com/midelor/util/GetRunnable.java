package com.midelor.util;

import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The GET task of AsynHttpRequest.executeGet: requests method (the URL) with the extras as query
 * parameters and hands the body to the callback; an error gives an empty string.
 */
class GetRunnable implements Runnable {
    public String method;
    public Bundle extras;
    public ObserverCallBack callback;

    @Override
    public void run() {
        String result = "";
        try {
            Uri.Builder builder = Uri.parse(method).buildUpon();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    builder.appendQueryParameter(key, String.valueOf(extras.get(key)));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                result = out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // no answer: the callback gets ""
        }
        if (callback != null) {
            callback.back(result);
        }
    }
}
