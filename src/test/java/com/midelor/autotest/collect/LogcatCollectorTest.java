/*
 * Checks the logcat filter by running printf in place of logcat, so runLogcat filters known text
 * and must keep only the lines of the watched tags. It then calls captureLogcat where no logcat
 * can run, and expects the written file to start with a failure note.
 */
package com.midelor.autotest.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogcatCollectorTest {

    @Test
    public void keepsOnlyTheWatchedTagsAndNotesAFailedCapture() throws Exception {
        // The \\n in the Java source reaches printf as a backslash and n, which printf turns into
        // newlines.
        String out = LogcatCollector.runLogcat(new String[]{"printf", "I AndroidRuntime: boom\\nD Other: skip\\nW SuiteExecutor: step\\n"});
        assertEquals("I AndroidRuntime: boom\nW SuiteExecutor: step\n", out);

        // Without a logcat to run, the report holds a one-line note instead.
        File dir = Files.createTempDirectory("autotest").toFile();
        File log = LogcatCollector.captureLogcat(dir, 0L);
        assertTrue(FilesKt.readText(log, Charsets.UTF_8).startsWith("logcat capture failed on device "));
    }
}
