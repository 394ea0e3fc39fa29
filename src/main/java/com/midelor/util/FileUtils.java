package com.midelor.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Reads text files and streams and writes bitmaps to PNG files.
 */
public class FileUtils {
    public static String cachePath;

    /** The whole file as UTF-8 text. */
    public static String readFileAsString(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    /** The rest of the stream as UTF-8 text; the stream is left open. */
    public static String readStreamAsString(InputStream stream) {
        return TextStreamsKt.readText(new InputStreamReader(stream, Charsets.UTF_8));
    }

    /** Writes the bitmap as a PNG file at path; a failed write is only logged. */
    public static void saveBitmapAsPng(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        saveBitmapAsPng(bitmap, path);
    }
}
