/*
 * saveBitmap writes a bitmap as a PNG into the app's private files under a name made from the
 * current time in milliseconds and returns that name, or an empty string on failure. openStream
 * chooses a source by the Uri's scheme: the content resolver, a plain file, a bundled asset for
 * file Uris under android_asset, or an HTTP connection. It returns the stream paired with the
 * connection, which is null except for http.
 */
package com.midelor.photoframe.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.List;

import unnamed.ErrorReporter;

public class FileUtil {
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String str;
        StringBuilder sb = new StringBuilder();
        // Two saves in the same millisecond get the same file name.
        sb.append(new Date().getTime()); // Current date time
        sb.append(".png");
        str = sb.toString();
        OutputStream stream = null;
        try {
            stream = context.openFileOutput(str, 4);
            // A false return from compress empties the name, as does any exception, so callers
            // must treat "" as failure.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                str = "";
            }
            stream.flush();
            stream.close();
        } catch (Exception exception) {
            str = "";
            exception.printStackTrace();
        } finally {
            try {
                stream.flush();
                stream.close();
            } catch (Exception ignored) {
            }
        }
        return str;
    }

    public static Pair<InputStream, Object> openStream(Context context, Uri uri) {
        InputStream inputStream;
        if (uri == null) {
            ErrorReporter.report("Uri cannot be empty");
            // A null Uri is reported and yields null rather than a Pair.
            return null;
        }
        inputStream = null;
        String scheme = uri.getScheme();
        URLConnection connection = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            List<String> pathSegments = uri.getPathSegments();
            // A file Uri whose first segment is android_asset and that has at least one more
            // segment is read from assets; any other file Uri is opened as a path.
            if (pathSegments == null || pathSegments.size() <= 1 || !"android_asset".equals(pathSegments.get(0))) {
                try {
                    inputStream = new FileInputStream(new File(uri.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                AssetManager assets = context.getAssets();
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i < pathSegments.size(); i++) {
                    if (i > 1) {
                        sb.append("/");
                    }
                    sb.append(pathSegments.get(i));
                }
                try {
                    inputStream = assets.open(sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if ("http".equals(scheme)) {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection = httpURLConnection;
                connection.setDoInput(true);
                // Connecting times out after 6 seconds; no read timeout is set.
                connection.setConnectTimeout(6000);
                connection.connect();
                inputStream = connection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The stream is null when opening failed, because each branch only logs its exception.
        return new Pair<>(inputStream, connection);
    }
}
