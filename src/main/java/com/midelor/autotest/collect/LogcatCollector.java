/*
 * Writes recent logcat output into logcat.txt in a given directory, keeping only lines that
 * contain one of the watched tags. captureLogcat first asks for entries since a given time, then
 * falls back to this process's entries by pid. If both attempts fail or yield nothing, it writes a
 * one-line failure note naming the device brand, model and SDK level. runLogcat runs the process
 * and filters its output for both attempts.
 */
package com.midelor.autotest.collect;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import unnamed.StringSearch;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** [Autotest] 按关注 tag 过滤 logcat 并写入文件。*/
public final class LogcatCollector {

    /** [Autotest] 关注 tag 列表。 */
    public static final java.util.Set<String> APP_TAGS = ArraysKt.toSet(new String[]{
        "AutotestRuntime", "AutotestStore", "AutotestTracer", "AnrWatchdog",
        "CrashCollector", "AndroidRuntime",
        "SuiteExecutor", "TouchInjector", "AssertionEngine",
        "ZipExporter", "AutotestUpload",
        "AutoBenchmarkRunner", "BenchmarkStateStore", "BenchmarkExporter"});

    /**
     * Returns the same logcat.txt file on every path that completes normally; since is passed to
     * logcat -T as text.
     */
    public static File captureLogcat(File dir, long since) {
        File out = new File(dir, "logcat.txt");
        int index = 0;
        try {
            // -T limits output to entries from that point, -v threadtime adds time, pid and tid to
            // each line, and -d dumps the log and exits instead of streaming.
            String text = runLogcat(new String[]{"logcat", "-T", String.valueOf(since), "-v", "threadtime", "-d"});
            // An empty filtered result counts as a failure and moves on to the pid fallback.
            if (text.length() > 0) {
                FilesKt.writeText(out, text, Charsets.UTF_8);
                for (int i = 0; i < text.length(); i++) {
                    text.charAt(i);
                }
                return out;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // 回退：只抓取本进程日志
        try {
            // --pid limits output to this process, and runLogcat still filters the lines by tag.
            String text = runLogcat(new String[]{"logcat", "-d", "-v", "threadtime", "--pid=" + android.os.Process.myPid()});
            if (text.length() > 0) {
                FilesKt.writeText(out, text, Charsets.UTF_8);
                for (; index < text.length(); index++) {
                    text.charAt(index);
                }
                return out;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        String brand = Build.BRAND;
        String model = Build.MODEL;
        int sdk = Build.VERSION.SDK_INT;
        FilesKt.writeText(out,
                new StringBuilder("logcat capture failed on device ").append(brand).append(" ").append(model).append(" (SDK ")
                        .append(sdk).append(")\n").toString(), Charsets.UTF_8);
        return out;
    }

    /** 执行命令，只保留包含关注 tag 的行。 */
    public static String runLogcat(String[] command) throws IOException, InterruptedException {
        // The array form of exec runs the command without a shell, so each argument is passed as
        // given.
        Process process = Runtime.getRuntime().exec(command);
        try {
            StringBuilder sb = new StringBuilder();
            // Reads stdout until logcat closes it, which with -d happens after the dump; the
            // reader is closed before the wait below.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    for (String tag : APP_TAGS) {
                        // The break keeps a line once even if it contains several tags.
                        if (StringSearch.containsText(line, tag, false)) {
                            sb.append(line);
                            sb.append('\n');
                            break;
                        }
                    }
                }
            }
            // Waits at most 5 seconds for exit; the text is returned either way, and finally
            // always destroys the process.
            process.waitFor(5L, TimeUnit.SECONDS);
            return sb.toString();
        } finally {
            process.destroy();
        }
    }
}
