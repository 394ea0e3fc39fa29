/*
 * Performs a blocking HTTP GET built from a base URL plus a Bundle of query parameters and returns
 * the response body as text. Values are percent-encoded, keys are appended as given, and the body
 * is decoded as UTF-8.
 */
package com.midelor.util;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import unnamed.StringBuilderUtil;

public class Transport {
    public static String httpGet(Bundle params, String url) throws IOException {
        StringBuilder sb = StringBuilderUtil.create(url);
        boolean firstParam = true;
        Iterator<String> iterator = params.keySet().iterator();
        // The '?' is added only when the Bundle has at least one key, so an empty Bundle requests
        // the base URL unchanged.
        if (iterator.hasNext()) {
            sb.append("?");
        }
        while (iterator.hasNext()) {
            if (!firstParam) {
                sb.append("&");
            }
            String key = iterator.next();
            sb.append(key);
            sb.append("=");
            String value = params.getString(key);
            // A null value still emits key= with nothing after the equals sign.
            if (value != null) {
                String encoded = null;
                try {
                    
                    encoded = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {}
                
                String b = encoded == null ? "" : encoded;

                // Rewrites URLEncoder's form encoding into percent-encoding: '*' becomes %2A, '+'
                // becomes %20, and %7E turns back into '~'; for example the value x y*~ encodes to
                // x+y*%7E and ends up as x%20y%2A~.
                StringBuilder encodedBuilder = new StringBuilder();
                for (int i = 0; i < b.length(); i++) {
                    char c = b.charAt(i);
                    if (c == '*') {
                        encodedBuilder.append("%2A");
                    } else if (c == '+') {
                        encodedBuilder.append("%20");
                    } else if (c != '%' || i + 1 >= b.length() ||
                            b.charAt(i + 1) != '7' || b.charAt(i + 2) != 'E') {
                        encodedBuilder.append(c);
                    } else {
                        encodedBuilder.append('~');
                        // Skips the 7 and E already represented by the appended '~'.
                        i += 2;
                    }
                }
                b = encodedBuilder.toString();

                sb.append(b);
            }
            firstParam = false;
        }

        URL url2 = new URL(sb.toString());
        HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
        conn.addRequestProperty("Pragma", "no-cache");
        conn.setRequestMethod("GET");
        conn.connect();

        InputStream inputStream;
        try {
            inputStream = conn.getInputStream();
        } catch (IOException e) {
            IOUtil.closeQuietly(conn.getErrorStream());
            conn.disconnect();
            throw e;
        }
        String text = "";
        if (inputStream != null) {
            try (InputStream ignored = inputStream) {
                StringBuilder builder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, java.nio.charset.StandardCharsets.UTF_8))) {
                    String line;
                    // readLine strips line terminators, so a multi-line body comes back joined
                    // with no separator.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                }
                text = builder.toString();
            }
        }
        return text;

    }
}
