/*
 * Writes a response body to a file in 4 KB chunks, reporting progress to every callback in the
 * list and then calling each onSuc. Bodies whose media type or subtype is "zip" are saved with a
 * ".zip" suffix and passed to PrefUtils.Companion.unzip before the success callbacks run. Any
 * IOException propagates to the caller, so onSuc is reached only when the whole body was written.
 */
package com.lib.request.util;

import android.text.TextUtils;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import okhttp3.MediaType;
import okhttp3.ResponseBody;


public class DownloadParser {

    public static void download(File filePath, ResponseBody body, ArrayList<Request.DownloadCallback> callbackList) throws IOException {
        // Creates missing parent directories so FileOutputStream can open the target.
        filePath.getParentFile().mkdirs();

        MediaType contentType = body.contentType();
        String contentType0 = contentType == null ? null : contentType.type();
        String contentType1 = contentType == null ? null : contentType.subtype();

        boolean needZip = false;
        File file;
        // Either half of the media type may match: "application/zip" matches on the subtype.
        // TextUtils.equals accepts null, so a body without a content type is saved to filePath
        // unchanged.
        if (TextUtils.equals(contentType0, "zip") || TextUtils.equals(contentType1, "zip")) {
            needZip = true;
            file = new File(filePath.getAbsolutePath() + ".zip");
        } else {
            file = filePath;
        }
        if (!file.exists()) file.createNewFile();

        InputStream is = null;

        OutputStream os = null;
        try {
            byte[] data = new byte[1024 * 4];
            // OkHttp reports -1 when the length is unknown; then count never equals total and
            // progress is reported only by the 300 ms timer.
            long total = body.contentLength();
            long count = 0;

            is = body.source().inputStream();
            os = new FileOutputStream(file);
            int len = 0;
            // Starting at 0 makes the first chunk always report progress.
            long progressTime = 0;

            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);

                count += len;
                long currentTime = System.currentTimeMillis();
                // report progress at most every 300 ms, and always when complete
                if (currentTime - progressTime > 300 || count == total) {
                    for (int i = 0; i < callbackList.size(); ++i) {
                        callbackList.get(i).onProgress(count, total);
                    }
                    progressTime = currentTime;
                }
            }
            os.flush();

            // Runs before the success loop, so callbacks get onSuc only after unzip returns.
            if (needZip) PrefUtils.Companion.unzip(file);

            for (int i = 0; i < callbackList.size(); ++i) {
                callbackList.get(i).onSuc();
            }
        } finally {
            if (is != null) is.close();
            if (os != null) os.close();
        }
    }
}
