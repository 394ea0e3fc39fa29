package com.evmeria.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import unnamed.DownloadTask;
import unnamed.PreviewConstants;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    private static List<Integer> download(String url, DownloadTask task) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> messages = new ArrayList<>();
        task.url = url;
        task.name = "Ocean";
        task.savePath = context.getExternalFilesDir(null) + File.separator + PreviewConstants.PREVIEW_FILE_NAME;
        task.fileList = new ArrayList<>();
        task.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        task.execute();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    @Test
    public void downloadsAndUnpacksTheWallpaperLayersOrTellsOfANetworkError() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[]{"2_front.png", "1_back.png"}) {
                out.putNextEntry(new ZipEntry("ocean/" + name));
                out.write(new byte[]{1, 2, 3});
            }
        }
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));
            server.enqueue(new MockResponse().setResponseCode(404));
            server.start();

            DownloadTask task = new DownloadTask();
            assertEquals(Arrays.asList(3), download(server.url("/3d/ocean.zip").toString(), task));
            assertEquals(2, task.fileList.size());
            assertEquals("1_back.png", new File(task.fileList.get(0)).getName());
            assertEquals("Ocean", new File(task.fileList.get(0)).getParentFile().getName());

            assertEquals(Arrays.asList(4), download(server.url("/3d/missing.zip").toString(), new DownloadTask()));
        }
    }
}
