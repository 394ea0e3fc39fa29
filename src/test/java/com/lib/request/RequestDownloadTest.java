package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestDownloadTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    private String download(File file) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] result = {null};
        Context context = RuntimeEnvironment.getApplication();
        Request.Companion.download(context, "https://cdn.example/clock/style.zip", file, new Request.DownloadCallback() {
            public void onProgress(long progress, long total) {}
            public void onSuc() { result[0] = "suc"; done.countDown(); }
            public void onError() { result[0] = "error"; done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void zipAnswerIsUnpackedBesideTheFile() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write("{\"v\":1}".getBytes());
        }
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/zip")
                .setBody(new Buffer().write(bytes.toByteArray())));
        File file = new File(PrefUtils.getDirectory(RuntimeEnvironment.getApplication(), "widget_cfg_res"), "style");

        assertEquals("suc", download(file));
        assertEquals("/clock/style.zip", server.takeRequest().getPath());
        assertEquals("{\"v\":1}", new String(Files.readAllBytes(new File(file, "config.json").toPath())));
    }

    @Test
    public void notFoundCallsOnErrorAndLeavesNoFile() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        File file = new File(PrefUtils.getDirectory(RuntimeEnvironment.getApplication(), "widget_cfg_res"), "missing");

        assertEquals("error", download(file));
        assertFalse(file.exists());
    }
}
