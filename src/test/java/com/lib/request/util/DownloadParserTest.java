/*
 * Passes a response body with no media type to DownloadParser.download. It checks that the body is
 * written to the target file and that onSuc is called. The target sits in a res subdirectory of
 * the files directory that the test never creates.
 */
package com.lib.request.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class DownloadParserTest {

    @Test
    public void aBodyWithoutAContentTypeIsWrittenAndReported() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "res/theme.json");
        // A one-element array works as a mutable flag that the anonymous callback can set, since
        // captured locals must be effectively final.
        boolean[] done = new boolean[1];
        ArrayList<Request.DownloadCallback> callbacks = new ArrayList<>();
        callbacks.add(new Request.DownloadCallback() {
            @Override public void onProgress(long progress, long total) {}
            @Override public void onSuc() { done[0] = true; }
            @Override public void onError() {}
        });
        // A null media type gives a body with no content type; its content is the two bytes of
        // "{}".
        DownloadParser.download(file, ResponseBody.create(null, "{}".getBytes()), callbacks);
        // The file must hold exactly the body bytes, read back as text.
        assertEquals("{}", PrefUtils.readFile(file));
        assertTrue(done[0]);
    }
}
