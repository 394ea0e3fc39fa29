/*
 * Watches for main-thread stalls and packages ANR block trace files into a zip. A watchdog on a
 * worker thread runs tickRunnable every 500 ms, and each checkForStall posts a timestamp update to
 * the main looper. If that update has not run within the threshold, the check records a capture,
 * limited by captureSuppressed, captureInProgress and a 30-second cooldown. Separately,
 * uploadPendingDir gathers anr_block_ files, writes a Markdown report from buildReport, zips the
 * directory with ZipExporter and removes temporary files. The worker and main threads share this
 * state through volatile static fields.
 */
package com.midelor.autotest.collect;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.midelor.autotest.AutotestRuntime;
import com.midelor.autotest.export.ZipExporter;
import com.midelor.autotest.upload.AutotestUploader;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.ConcatHelpers;
import unnamed.StringSearch;
import unnamed.CollectionUtilsKt;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** [Autotest] 主线程停滞检测与 ANR trace 打包。 */
public final class AnrTraceCollector {

    /**
     * Subdirectory name used under external app files, or under internal files when external
     * storage is unavailable.
     */
    private static final String ANR_DIR = "autotest_anr";
    /**
     * A new capture is skipped while less than this much uptime has passed since lastCaptureMs.
     */
    private static final long COOLDOWN_MS = 30_000L;
    public static volatile boolean captureInProgress = false;
    public static final Object lock = new Object();

    // --- 文件化 trace 防抖状态 ---
    public static volatile long lastCaptureMs = 0;
    /**
     * Set once a stall is recorded so the same stall is not recorded again; cleared when the main
     * thread answers within the threshold or the watchdog itself ran late.
     */
    public static volatile boolean captureSuppressed = false;
    /** 上次 resume（主线程 tick）的时间戳。 */
    public static volatile long lastResumeMs = 0;
    /**
     * Uptime of the previous watchdog tick, used to measure how late the current tick ran; 0 means
     * no tick yet.
     */
    public static volatile long lastTickMs = 0;

    // --- Watchdog 线程 ---
    public static HandlerThread workerThread;
    /**
     * tickRunnable reschedules itself only while this is non-null, so setting it to null ends the
     * loop after the current tick.
     */
    public static Handler workerHandler;
    public static final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            // Failures in the check are swallowed so the rescheduling below still happens and the
            // watchdog keeps polling.
            try {
                checkForStall();
            } catch (Throwable t) {
                t.getMessage();
            }
            // 每 500ms 轮询一次
            Handler h = workerHandler;
            if (h != null) h.postDelayed(this, 500);
        }
    };

    /**
     * Runs one watchdog tick. Example: with threshold 30000, lastResumeMs 10000 and now 45000,
     * sinceResume is 35000, so a capture is recorded if nothing is suppressed or in progress and
     * the last capture was over 30 s ago.
     */
    public static final void checkForStall() {
        long now = SystemClock.uptimeMillis();
        // On the first tick there is no earlier time, so the gap counts as 0.
        long tickGap = lastTickMs == 0L ? 0L : now - lastTickMs;
        lastTickMs = now;
        // watchdog 自身被延迟时不判定为停滞，重新计时
        if (tickGap > 1500L) {
            // Restarts the measurement, so a tick that arrives, say, 1600 ms after the previous
            // one returns here without checking the main thread.
            lastResumeMs = now;
            captureSuppressed = false;
            return;
        }
        Handler mainHandler = AutotestRuntime.mainHandler;
        if (mainHandler != null) {
            // This update runs only when the main looper processes it, so a blocked main thread
            // leaves lastResumeMs stale and sinceResume keeps growing.
            mainHandler.post(() -> AnrTraceCollector.lastResumeMs = SystemClock.uptimeMillis());
        }
        // 运行时状态不可读时使用较短阈值
        boolean runtimeUnavailable = true;
        try {
            Object placeholder = AutotestRuntime.placeholder;
            runtimeUnavailable = false;
        } catch (Throwable t) {
        }
        long threshold;
        if (runtimeUnavailable) {
            threshold = 2000L;
        } else {
            threshold = 30000L;
        }
        // Counts from the last time the main thread ran a posted update, or from the last reset
        // above.
        long sinceResume = SystemClock.uptimeMillis() - lastResumeMs;
        boolean suppressed = captureSuppressed;
        boolean inProgress = captureInProgress;
        // With no capture so far, the gap counts as unbounded, so the cooldown never blocks the
        // first capture.
        long sinceCapture = lastCaptureMs == 0L ? Long.MAX_VALUE : SystemClock.uptimeMillis() - lastCaptureMs;
        // Any one of these conditions skips the capture, and on this path only a responsive main
        // thread clears suppression, so a continuing stall is recorded once.
        if (sinceResume < threshold || suppressed || inProgress || sinceCapture < COOLDOWN_MS) {
            if (sinceResume < threshold) {
                captureSuppressed = false;
            }
        } else {
            captureSuppressed = true;
            captureInProgress = true;
            captureInProgress = false;
            // Starts the 30-second cooldown.
            lastCaptureMs = SystemClock.uptimeMillis();
        }
    }

    /**
     * Builds a Markdown report with a header holding the test id, file count and timestamp, a
     * memory section, and each file's name and size; list must hold File objects or a
     * ClassCastException follows.
     */
    public static String buildReport(Context context, String testId, String timestamp, List list) {
        StringBuilder sb = new StringBuilder("# ANR Block Trace Report\n\n");
        sb.append("- Test ID: " + testId + "\n");
        sb.append("- Captured Count: " + list.size() + "\n");
        sb.append("- Timestamp: " + timestamp + "\n");
        sb.append("- Logcat Window: recent 60s at trace capture\n\n## Memory\n\n");
        String memInfo = "meminfo unavailable";
        // If the ActivityManager lookup or query fails, the report keeps the unavailable text
        // instead of failing.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            memInfo = "availMem=" + info.availMem + " threshold=" + info.threshold + " lowMemory=" + info.lowMemory;
        } catch (Exception e) {
        }
        sb.append("- System: " + memInfo + "\n");
        Runtime runtime = Runtime.getRuntime();
        // Used heap is the currently allocated heap minus its free part; maxMemory is the limit
        // the heap may grow to.
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        sb.append("- Process: "
                + ConcatHelpers.labeledValue(usedMemory, "javaHeapUsed=", " javaHeapMax=").append(maxMemory).toString()
                + "\n\n");
        sb.append("## Files\n\n");
        for (File file : (List<File>) list) {
            // File.length() returns 0 for a file that no longer exists.
            sb.append("- `" + file.getName() + "` (" + file.length() + " bytes)\n");
        }
        return sb.toString();
    }

    /**
     * Collection stays on unless the flag has been explicitly stored as false.
     */
    public static final boolean isEnabled(Context context) {
        return context.getApplicationContext().getSharedPreferences("autotest_anr_collect", Context.MODE_PRIVATE)
                .getBoolean("enabled", true);
    }

    /**
     * Reads the file as UTF-8, passes it through StringSearch.trim and appends one newline; any
     * exception yields an empty string.
     */
    public static String readFileTrimmed(String path) {
        try {
            return StringSearch.trim(FilesKt.readText(new File(path), Charsets.UTF_8)).toString() + "\n";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Packages pending block traces; block files are deleted only after a zip has been created.
     */
    public static void uploadPendingDir(Context context) {
        File dir = context.getExternalFilesDir(ANR_DIR);
        // getExternalFilesDir returns null when external storage is not available, so internal
        // storage is used.
        if (dir == null) {
            dir = new File(context.getFilesDir(), ANR_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // listFiles returns null on an I/O error or when the path is not a directory, and then
        // nothing happens.
        File[] files = dir.listFiles(f -> f.getName().startsWith("anr_block_"));
        if (files != null) {
            // Sorted by ascending name, so the last element has the greatest name.
            List list = ArraysKt.sortedWith(files, new AnrFileNameComparator<>());
            if (!list.isEmpty()) {
                String name = ((File) CollectionUtilsKt.last(list)).getName();
                // Example: anr_block_A.txt becomes A; if findChar then finds an underscore, the
                // timestamp is cut just before it.
                String timestamp = StringSearch.stripSuffix(StringSearch.stripPrefix(name, "anr_block_"), ".txt");
                int underscore = StringSearch.findChar(timestamp, '_', 0, 6);
                if (underscore != -1) {
                    timestamp = timestamp.substring(0, underscore);
                }
                // Example: a timestamp A gives the test id ANR-A.
                String testId = "ANR-".concat(timestamp);
                File report = new File(dir, "report.md");
                // A failed report write is ignored, and packaging continues without the report.
                try {
                    FilesKt.writeText(report, buildReport(context, testId, timestamp, list), Charsets.UTF_8);
                } catch (Exception e) {
                    e.getMessage();
                }
                File zip = ZipExporter.zipSession(context, dir, false);
                // The report and logcat.txt are removed whether or not zipping succeeded, so they
                // are not left in the pending directory.
                report.delete();
                new File(dir, "logcat.txt").delete();
                // Without a zip, the block files are kept, so a later call can package them again.
                if (zip == null) {
                    dir.getAbsolutePath();
                    return;
                }
                ExecutorService executor = AutotestUploader.uploadExecutor;
                try {
                    Object placeholder = AutotestRuntime.placeholder;
                } catch (Throwable t) {
                }
                for (File file : (List<File>) list) {
                    file.delete();
                }
                list.size();
            }
        }
    }
}
