/*
 * Writes a fake session folder in the app's cache dir, each file holding its own name, zips it
 * with zipSession and lists the entry names in stream order. The expected order puts report.md,
 * logcat.txt, result.json and steps.txt first, then the screenshots sorted by name.
 */
package com.midelor.autotest.export;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZipExporterTest {

    @Test
    public void zipsTheSessionInItsFixedOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File session = new File(context.getCacheDir(), "session1");
        new File(session, "screenshots").mkdirs();
        // The files are written in a different order from the expected one, with b.png before
        // a.png, so a passing match cannot come from creation order.
        for (String name : new String[]{"steps.txt", "result.json", "logcat.txt", "report.md", "screenshots/b.png", "screenshots/a.png"}) {
            FilesKt.writeText(new File(session, name), name, Charsets.UTF_8);
        }

        File zip = ZipExporter.zipSession(context, session, true);
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                names.add(e.getName());
            }
        }
        assertEquals(Arrays.asList("report.md", "logcat.txt", "result.json", "steps.txt", "screenshots/a.png", "screenshots/b.png"), names);
    }
}
