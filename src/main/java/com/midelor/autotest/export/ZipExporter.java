/*
 * Packages one test session directory into a timestamped zip in the app's external
 * autotest_sessions folder, falling back to internal files storage. zipSession picks the output
 * folder and builds the file name from the sanitized app label. It writes report.md, logcat.txt
 * and result.json first, then the session's other top-level files sorted by name, and optionally
 * the screenshots folder last. addEntry streams each file into its own entry. Exceptions are
 * logged under the ZipExporter tag and reported as a null return.
 */
package com.midelor.autotest.export;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import unnamed.CollectionUtilsKt;
import unnamed.IconUtils;

/**
 * 将 session 目录打包为 zip，存入 getExternalFilesDir("autotest_sessions")，不可用时存入 getFilesDir()。
 */
public final class ZipExporter {

    /**
     * Returns the written zip file, or null when sessionDir does not exist or an exception occurs
     * while writing the archive.
     */
    public static final File zipSession(Context context, File sessionDir, boolean includeScreenshots) {
        // getClass() throws NullPointerException for a null context or sessionDir before any work
        // starts.
        context.getClass();
        sessionDir.getClass();
        // A missing session directory is logged and returns null before any output folder is
        // created.
        if (!sessionDir.exists()) {
            Log.e("ZipExporter", "session dir missing: " + sessionDir.getAbsolutePath(), null);
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        File outputDir = context.getExternalFilesDir("autotest_sessions");
        if (outputDir == null) {
            outputDir = context.getFilesDir();
        }
        // The mkdirs result is not checked; if the folder still cannot be created, opening the
        // output stream below throws and the method returns null.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        String appName;
        try {
            String label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
            // Every character other than ASCII letters, digits, underscore, hyphen and dot becomes
            // one underscore, so a label of "My App!" yields "My_App_".
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9_\\-\\.]");
            appName = pattern.matcher(label).replaceAll("_");
        } catch (Exception e) {
            // Any failure while reading or cleaning the label falls back to the fixed name
            // Launcher.
            appName = "Launcher";
        }

        Locale locale = Locale.getDefault();
        // The stamp has one-second resolution: two exports in the same second get the same name,
        // and the later FileOutputStream truncates the earlier zip.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date());
        String zipName = appName + "_autotest_" + timestamp + ".zip";
        File zipFile = new File(outputDir, zipName);

        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
            try {
                // The three fixed files go first, in this order, and each is added only if it
                // exists.
                File reportFile = new File(sessionDir, "report.md");
                if (!reportFile.exists()) {
                    reportFile = null;
                }
                if (reportFile != null) {
                    addEntry(zos, reportFile, "report.md");
                }
                File logcatFile = new File(sessionDir, "logcat.txt");
                if (!logcatFile.exists()) {
                    logcatFile = null;
                }
                if (logcatFile != null) {
                    addEntry(zos, logcatFile, "logcat.txt");
                }
                File resultFile = new File(sessionDir, "result.json");
                if (!resultFile.exists()) {
                    resultFile = null;
                }
                if (resultFile != null) {
                    addEntry(zos, resultFile, "result.json");
                }
                // Accepts only regular files and leaves out the three names already written,
                // because ZipOutputStream rejects a duplicate entry name with a ZipException;
                // subfolders such as screenshots are skipped here.
                File[] matchedFiles = sessionDir.listFiles(f -> f.isFile()
                        && !f.getName().equals("report.md") && !f.getName().equals("logcat.txt") && !f.getName().equals("result.json"));
                // listFiles returns null if the directory cannot be read, and then no extra files
                // are added.
                if (matchedFiles != null) {
                    // Sorting by name keeps the entry order the same between runs on the same
                    // files.
                    for (File file : (List<File>) ArraysKt.sortedWith(matchedFiles,
                            new ZipExporterFileNameComparator<>())) {
                        String name = file.getName();
                        addEntry(zos, file, name);
                    }
                }
                // Only regular files directly inside sessionDir/screenshots are taken; a missing
                // folder is treated like an empty one.
                if (includeScreenshots) {
                    File[] screenshotFiles = new File(sessionDir, "screenshots").listFiles();
                    Object candidates;
                    if (screenshotFiles != null) {
                        ArrayList regularFiles = new ArrayList<>();
                        candidates = regularFiles;
                        for (File file : screenshotFiles) {
                            if (file.isFile()) {
                                regularFiles.add(file);
                            }
                        }
                    } else {
                        candidates = CollectionsKt.emptyList();
                    }
                    List screenshots = CollectionUtilsKt.sortedWith((Iterable) candidates,
                            new ZipExporterScreenshotComparator<>());
                    if (screenshots.isEmpty()) {
                        // 没有截图时仍写入空目录项
                        zos.putNextEntry(new ZipEntry("screenshots/"));
                        zos.closeEntry();
                    } else {
                        for (File file : (List<File>) screenshots) {
                            addEntry(zos, file, "screenshots/" + file.getName());
                        }
                    }
                }
            } catch (Throwable t) {
                // 关闭流并附带原始异常后重新抛出
                IconUtils.closeSafely(zos, t);
                // An Exception rethrown here reaches the outer catch and becomes a null return; an
                // Error propagates to the caller.
                throw t;
            }
            // Closing writes the zip's central directory, so the file is complete only after this
            // call; a failure here also yields null.
            zos.close();
            zipFile.getAbsolutePath();
            zipFile.length();
            return zipFile;
        } catch (Exception e) {
            Log.e("ZipExporter", "zip failed: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Copies one file into a new entry named entryName. An IOException, for example when the file
     * disappears after listing, propagates to zipSession, which then returns null.
     */
    public static final void addEntry(ZipOutputStream zos, File file, String entryName) throws IOException {
        zos.putNextEntry(new ZipEntry(entryName));
        FileInputStream fis = new FileInputStream(file);
        try {
            // Copies through an 8192-byte buffer, so large files are streamed rather than loaded
            // whole.
            ByteStreamsKt.copyTo(fis, zos, 8192);
        } catch (Throwable t) {
            IconUtils.closeSafely(fis, t);
            throw t;
        }
        fis.close();
        zos.closeEntry();
    }
}
