package com.lib.request

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/** Where downloaded resources live: one folder per category under the app's files dir. */
class PrefUtils {
    companion object {
        @JvmStatic
        fun getDirectory(context: Context, name: String): File = File(context.filesDir, name).apply { mkdirs() }

        @JvmStatic
        fun getResourceDir(context: Context, category: String, name: String): File = File(getDirectory(context, category), name)

        @JvmStatic
        fun getFile(context: Context, name: String): File = File(context.filesDir, name)

        @JvmStatic
        fun readText(file: File): String = file.readText()

        // For the clock free-style callers: the folder of a style, per request type, with the
        // bundled "default" folder as fallback.
        @JvmStatic
        fun getResDir(context: Context, type: String, name: String): File = getResourceDir(context, type, name)

        @JvmStatic
        fun getTypeResDir(context: Context, type: String, name: String): File = getResourceDir(context, type, name)

        @JvmStatic
        fun getResDir(context: Context, name: String): File = getResourceDir(context, "default", name)

        @JvmStatic
        fun getDefaultResDir(context: Context, name: String): File = getResDir(context, name)

        @JvmStatic
        fun isValidDir(dir: File): Boolean = dir.isDirectory && !dir.list().isNullOrEmpty()

        @JvmStatic
        fun isValidFile(file: File): Boolean = file.isFile && file.length() > 0

        @JvmStatic
        fun readFile(file: File): String = file.readText()

        @JvmStatic
        fun readFileText(file: File): String = file.readText()

        /** Unpacks [file] ("x.zip") into the folder "x" beside it; entries leaving it are skipped. */
        @JvmStatic
        fun unzip(file: File) {
            val dir = File(file.absolutePath.removeSuffix(".zip"))
            dir.mkdirs()
            ZipFile(file).use { zip ->
                for (entry in zip.entries()) {
                    val out = File(dir, entry.name)
                    if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                    if (entry.isDirectory) { out.mkdirs(); continue }
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> FileOutputStream(out).use { input.copyTo(it) } }
                }
            }
        }
    }
}
