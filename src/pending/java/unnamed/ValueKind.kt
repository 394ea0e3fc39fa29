/*
 * Reads and writes a cached icon-pack config file, downloads and unzips a config archive, parses a
 * theme list from JSON, and turns JSON tokens into colors, scaled numbers or points. ValueKind
 * carries an integer kind, and parseJsonValue and toString change their behavior based on it. The
 * companion object holds shared kind instances, alignment-bias constants and the file and network
 * helpers. The helpers log failures instead of throwing, so callers get an empty string or empty
 * list back. downloadIconPack is the usual entry point: it fills a zip in the cache directory
 * through copyStream and then hands it to unzipConfigFile.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import com.welrovan.lib.theme.KKStoreTabHostActivity
import com.welrovan.lib.theme.beans.ThemeDataBeans
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.util.zip.ZipFile
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.Continuation

open class ValueKind(val kind: Int) : ValueParser, CoroutineMarker, LayoutProvider, ValueFormatter, ValueEmitter, ValueProvider {

    /**
     * A file that is already missing is not an error. This only throws when delete fails and the
     * file still exists afterwards.
     */
    fun deleteFile(f: File) {
        if (!f.delete() && f.exists()) throw IOException("failed to delete $f")
    }

    /**
     * Empties f but leaves f itself in place. Each subdirectory is emptied first, because
     * File.delete cannot remove a directory that still has children. Throws when f cannot be
     * listed, for example when it is not a directory.
     */
    fun deleteRecursively(f: File) {
        val files = f.listFiles()
            ?: throw IOException("not a readable directory: $f")
        for (file in files) {
            if (file.isDirectory) deleteRecursively(file)
            if (!file.delete()) throw IOException("failed to delete $file")
        }
    }

    fun drawArc(
        width: Float,
        height: Float,
        radius: Float,
        builder: ShapePathBuilder2
    ) {
        builder.lineTo(width, 0.0f)
    }

    /**
     * Runs the block once, synchronously. If the block suspends, the COROUTINE_SUSPENDED marker is
     * passed back so the caller also suspends and resumes later through oy. Otherwise Unit is
     * returned as the finished result.
     */
    override fun emitWithContinuation(
        value: Long,
        flowValue: LongCollectBlock,
        oy: Continuation<in Unit>
    ): Any {
        val block = LongCollectBlock(flowValue.target, oy)
        block.value = value
        val result = block.invokeSuspend(Unit)
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }

    fun fileExists(f: File): Boolean = f.exists()

    /**
     * The work runs on Dispatchers.IO, so callers on the main thread are not blocked while IoBlock
     * runs.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchAdConfig(
        context: Context,
    ): Result<Any?> = withContext(
        Dispatchers.IO,
        IoBlock(context, null, 3) as suspend CoroutineScope.() -> Result<Any?>
    )

    /**
     * Returns false for every kind and every pair, including a value compared with itself. Any
     * update is therefore treated as a change.
     */
    override fun areEquivalent(
        a: Any?,
        b: Any?
    ): Boolean = false

    override fun convertValue(
        item: Long,
        index: Int,
        node: ScrollNode
    ): Long {
        // Throws ClassCastException if node.logic is not a ScrollLogic. The item is scrolled using
        // the logic's own scope and mode.
        val logic = node.logic as ScrollLogic
        return ScrollLogic.scrollBy(logic, logic.scope, item, logic.mode)
    }

    override fun parseJsonValue(
        reader: JsonTokenReader,
        scale: Float
    ): Any? {
        when (kind) {
            // Builds a color from three or four numbers. They may be wrapped in an array (token
            // code 1) or appear as bare values. Alpha is read only when the next token code is 7,
            // and defaults to 1.0 otherwise.
            6 -> {
                val isArray = reader.peek() == 1
                if (isArray) {
                    reader.beginArray()
                }
                var red = reader.nextDouble()
                var green = reader.nextDouble()
                var blue = reader.nextDouble()
                var alpha = if (reader.peek() == 7) reader.nextDouble() else 1.0
                if (isArray) {
                    reader.endArray()
                }
                // values in 0..1 are scaled up to 0..255
                if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
                    red *= 255.0
                    green *= 255.0
                    blue *= 255.0
                    if (alpha <= 1.0) {
                        alpha *= 255.0
                    }
                }
                return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
            }
            14 -> return JsonValues.readFloat(reader) * scale
            // Rounds to the nearest Int after scaling. For example, 2.4 with scale 2 gives 4.8,
            // which rounds to 5.
            17 -> return Math.round(JsonValues.readFloat(reader) * scale)
        }

        // Every kind other than 6, 14 and 17 falls through to point parsing.
        val token = reader.peek()
        val result = when {
            token == 1 -> JsonValues.readPoint(reader, scale)
            token == 3 -> JsonValues.readPoint(reader, scale)
            // Takes the first two numbers as x and y, multiplied by scale. Any further values in
            // the same container are skipped, so a three-number entry still gives a 2D point.
            token == 7 -> {
                val point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                point
            }
            else -> {
                // If JsonErrors.fail returns instead of throwing, the caller receives null.
                JsonErrors.fail(
                    "Cannot convert json to point. Next token is " + NumberUtils.tokenName(token)
                )
                null
            }
        }
        return result
    }

    override fun indexOfValue(value: Any?): Int = -1

    override fun isEnabled(): Boolean = false

    override fun getSemantics(): UiModifier = UiModifierDefaults.EMPTY

    override fun getTimestamp(): Long = 9205357640488583168L

    override fun getLayoutDirection(): LayoutDirection = LayoutDirection.Ltr

    /**
     * Returns the shared UnitSize instance, which has both factors set to 1.0.
     */
    override fun getConfig(): DensityConverter = UnitSize

    /**
     * True only for subclasses that also implement EmptyValueMarker.
     */
    fun isEmptyValue(): Boolean = this is EmptyValueMarker

    fun renameFile(from: File, to: File) {
        // The existing destination is removed first. If it cannot be removed, deleteFile throws
        // and the rename is never attempted.
        deleteFile(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    fun createSink(file: File): StreamSink {
        // Opens the file with append set to false, so existing content is truncated. On
        // FileNotFoundException the parent directories are created and the open is tried once
        // more. A second failure propagates to the caller.
        return try {
            StreamSink(1, FileOutputStream(file, false), SinkTimeout())
        } catch (e: FileNotFoundException) {
            file.parentFile.mkdirs()
            StreamSink(1, FileOutputStream(file, false), SinkTimeout())
        }
    }

    /**
     * Only kinds 13 and 24 have fixed names. Every other kind uses the default Object
     * representation.
     */
    override fun toString(): String = when (kind) {
        13 -> "FileSystem.SYSTEM"
        24 -> "NeverEqualPolicy"
        else -> super.toString()
    }

    companion object {
        val Kind1                = ValueKind(1)
        /**
         * The first value is horizontal and the second is vertical, each in -1..1: -1 is
         * start/top, 0 is center, and 1 is end/bottom.
         */
        val TopStart             = AlignmentBias(-1.0f, -1.0f)
        val TopCenter            = AlignmentBias(0.0f, -1.0f)
        val TopEnd               = AlignmentBias(1.0f, -1.0f)
        val CenterStart          = AlignmentBias(-1.0f, 0.0f)
        val Center               = AlignmentBias(0.0f, 0.0f)
        val CenterEnd            = AlignmentBias(1.0f, 0.0f)
        val BottomStart          = AlignmentBias(-1.0f, 1.0f)
        val BottomCenter         = AlignmentBias(0.0f, 1.0f)
        val BottomEnd            = AlignmentBias(1.0f, 1.0f)
        val BiasLeft             = HorizontalBias(-1.0f)
        val BiasCenter           = HorizontalBias(0.0f)
        val BiasRight            = HorizontalBias(1.0f)
        val BiasTop              = StateFlowSource(-1.0f)
        val BiasMiddle           = StateFlowSource(0.0f)
        val BiasBottom           = StateFlowSource(1.0f)
        val KindColor            = ValueKind(3)
        val KindFloat            = ValueKind(4)
        val KindInt              = ValueKind(5)
        val KindPoint            = ValueKind(6)
        val Kind7                = DefaultEntry()
        val Kind8                = ValueKind(8)
        val Kind9                = ValueKind(9)
        val Kind10               = ValueKind(10)
        val Kind11               = ValueKind(11)
        val UnitSize             = UnitSizeValue(1.0f, 1.0f)
        val Kind12               = ValueKind(12)
        val FileSystemSystem     = ValueKind(13)
        val Kind14               = ValueKind(14)
        val Kind15               = ValueKind(15)
        val Kind16               = ValueKind(16)
        val Kind17               = ValueKind(17)
        val Kind19               = ValueKind(19)
        val Kind20               = ValueKind(20)
        val Kind21               = ValueKind(21)
        val Kind22               = ValueKind(22)
        val Kind23               = ValueKind(23)
        val NeverEqualPolicy     = ValueKind(24)
        val Kind25               = ValueKind(25)
        val Kind26               = ValueKind(26)
        val Kind7Ext             = SingleRectSetter(7)
        val Kind28               = ValueKind(28)
        val Kind29               = ValueKind(29)

        /**
         * Returns "" when the file is missing or reading fails. Reading failures are logged.
         */
        fun readCachedConfig(): String {
            val imgFilePath = KKStoreTabHostActivity.getBasePath() + "/.theme/" + "iconpack_config"
            val file = File(imgFilePath)
            if (!file.exists()) return ""

            val result = runCatching {
                val fis = FileInputStream(file)
                val reader = InputStreamReader(fis, Charsets.UTF_8)
                // Closing the BufferedReader also closes the reader and stream it wraps. Lines are
                // joined without separators, so "a\nb" on disk comes back as "ab".
                BufferedReader(reader).use { br ->
                    val sb = StringBuffer()
                    var line: String? = br.readLine()
                    while (line != null) {
                        sb.append(line)
                        line = br.readLine()
                    }
                    sb.toString()
                }
            }
            return result.getOrElse { e ->
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.error(e, "readCachedConfig failed")
                ""
            }
        }

        /**
         * Uses the same path as readCachedConfig. Missing parent directories and the file are
         * created first. FileWriter replaces any existing content, and failures are logged, not
         * thrown.
         */
        fun saveCachedConfig(content: String) {
            val imgFilePath = KKStoreTabHostActivity.getBasePath() + "/.theme/" + "iconpack_config"
            val file = File(imgFilePath)
            val result = runCatching {
                if (!file.exists()) {
                    val parentFile = file.parentFile
                    parentFile?.mkdirs()
                    file.createNewFile()
                }
                BufferedWriter(FileWriter(file)).use { bw ->
                    bw.write(content)
                    bw.flush()
                }
            }
            result.onFailure { e ->
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.error(e, "saveCachedConfig failed")
            }
        }

        /**
         * Returns an empty list when "data" is missing or empty, or when its first object has no
         * theme_name_en. Only the first element is checked for that field.
         */
        fun parseThemeList(body: String): ArrayList<ThemeDataBeans> {
            val list = arrayListOf<ThemeDataBeans>()

            // Any exception stops parsing, for example malformed JSON or a "data" element that is
            // not an object. The list still holds the beans added before the failure.
            try {
                val json = JSONObject(body)
                val dataArray = json.optJSONArray("data")
                if (dataArray == null || dataArray.length() == 0) {
                    val logger = AppLog.tree
                    logger.tag("IconPackRepository")
                    logger.warn("parseTestFormatJson: no themes array")
                    return list
                }
                // Check if test format (theme_name_en field exists)
                val first = dataArray.optJSONObject(0)
                if (first == null || !first.has("theme_name_en")) {
                    val logger = AppLog.tree
                    logger.tag("IconPackRepository")
                    logger.warn("parseTestFormatJson: not test format")
                    return list
                }

                val basePath = KKStoreTabHostActivity.getThemePath()
                for (j in 0 until dataArray.length()) {
                    val item = dataArray.getJSONObject(j)
                    val bean = ThemeDataBeans().apply {
                        mThemeName = item.optString("theme_name_en")
                        // optInt returns 0 when theme_id is absent. Every bean gets the same
                        // mImgFilePath.
                        mThemeId = item.optInt("theme_id")
                        mImgFilePath = basePath

                        // previews array -> url[0] as main image
                        val previews = item.optJSONArray("theme_preview")
                        if (previews != null) {
                            for (k in 0 until previews.length()) {
                                // Each preview is stored after passing through ThemeUrls.resolve,
                                // in array order.
                                mThemePreview.add(ThemeUrls.resolve(previews.getString(k)))
                            }
                        }
                        if (mThemePreview.isNotEmpty()) {
                            mImgUrl = mThemePreview[0]
                        }

                        // APK download URL
                        mImgZipUrl = ThemeUrls.resolve(item.optString("apk_url"))

                        // prime_tag 1 marks a prime theme
                        primeFlag = item.optInt("prime_tag") == 1

                        mIsZipTheme = true
                        mIsIconPack = true
                        // The package name is a fixed prefix plus the English theme name, so two
                        // themes with the same name get the same package name.
                        mThemePackageName = "com.welrovan.theme." + mThemeName
                        version = item.optInt("theme_version", 1)
                    }
                    list.add(bean)
                }
            } catch (e: Exception) {
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.error(e, "parseTestFormatJson failed")
            }
            return list
        }

        /**
         * Returns the text of the first .txt-like entry in the downloaded zip, or "" on any
         * failure.
         */
        fun downloadIconPack(context: Context, downloadUrl: String): String {
            val result = runCatching {
                val conn = URL(downloadUrl).openConnection()
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.info("downloadAndExtractConfig: url=$downloadUrl")
                val file = File(context.cacheDir, "theme_iconpack.zip")
                val expectedLen = conn.contentLength
                // The file is created here, so in the check below the exists test is normally true
                // and the size comparison decides what happens.
                if (!file.exists()) file.createNewFile()
                // reuse the cached zip when its size matches the remote length
                if (!file.exists() || fileLength(file) != expectedLen.toLong()) {
                    // copyStream logs errors instead of rethrowing them, so a broken transfer
                    // still goes on to unzipConfigFile. The size check then triggers a fresh
                    // download on the next call.
                    FileOutputStream(file).use { fos ->
                        copyStream(conn.getInputStream(), fos)
                    }
                }
                unzipConfigFile(file)
            }
            return result.onFailure { e ->
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.error(e, "downloadAndExtractConfig failed")
            }.getOrDefault("")
        }

        fun copyStream(input: InputStream, output: FileOutputStream) {
            // Copies in 8 KB chunks until read returns -1. The explicit flush happens before close
            // so buffered bytes reach the file.
            val buf = ByteArray(8192)
            val bis = BufferedInputStream(input, 8192)
            val bos = BufferedOutputStream(output, 8192)
            try {
                var len: Int
                while (bis.read(buf, 0, 8192).also { len = it } != -1) {
                    bos.write(buf, 0, len)
                }
                bos.flush()
            } catch (e: Exception) {
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.error(e, "downloadZip failed")
            } finally {
                // Closing the buffered wrappers also closes the input and output streams they
                // wrap. Failures while closing are ignored.
                runCatching { bos.close() }
                runCatching { bis.close() }
            }
        }

        /**
         * On a freshly opened FileInputStream, available() reports the bytes left to read, which
         * is the file size. It returns 0 when the file is missing or cannot be opened.
         */
        fun fileLength(file: File): Long {
            return if (!file.exists()) 0L
            else runCatching {
                FileInputStream(file).use { fis ->
                    fis.available().toLong()
                }
            }.getOrDefault(0L)
        }

        fun unzipConfigFile(file: File): String {
            var data = ""
            var zipFile: ZipFile? = null
            try {
                zipFile = ZipFile(file)
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val ze = entries.nextElement()
                    // Matches any name ending in "txt", even one without a dot before it, such as
                    // "configtxt". Only the first match in the zip's entry order is read.
                    if (!ze.isDirectory && ze.name.endsWith("txt")) {
                        zipFile.getInputStream(ze).use { targetInput ->
                            BufferedReader(InputStreamReader(targetInput, Charsets.UTF_8)).use { reader ->
                                val sb = StringBuffer()
                                var line: String? = reader.readLine()
                                while (line != null) {
                                    sb.append(line)
                                    line = reader.readLine()
                                }
                                // As in readCachedConfig, line breaks are dropped. data stays ""
                                // if no entry matches or if an error occurs.
                                data = sb.toString()
                            }
                        }
                        break
                    }
                }
            } catch (e: Exception) {
                val logger = AppLog.tree
                logger.tag("IconPackRepository")
                logger.error(e, "unzipConfigFile failed")
            } finally {
                runCatching { zipFile?.close() }
            }
            return data
        }

        /**
         * Continues only while ads_mobile_sdk.gt0.b is false. In that case it builds an
         * interstitial request from adConfig and enqueues it together with adListener. Otherwise
         * it reports through StateErrors.fail that the Google Mobile Ads SDK is stopped.
         */
        fun showInterstitialAd(adConfig: AdRequestSource, adListener: TypedHolder2) {
            if (!ads_mobile_sdk.gt0.b) {
                val registry = ads_mobile_sdk.gt0.a
                val adQueue = (registry.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as ads_mobile_sdk.fb0).T2
                    .get() as ads_mobile_sdk.uc1
                if (!ads_mobile_sdk.gt0.b) {
                    val component = (registry.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as ads_mobile_sdk.fb0).c
                    val adType = ads_mobile_sdk.dr2.INTERSTITIAL
                    val isClosedRef = false
                    val isLeavingApplicationRef = false
                    val adLoader = ads_mobile_sdk.md0(component, adConfig, adConfig, adType, isClosedRef, isLeavingApplicationRef).i
                        .get() as ads_mobile_sdk.yl2
                    adQueue.a(ads_mobile_sdk.xe1(adLoader, adListener, null) as SuspendBlock)
                    return
                }
                StateErrors.fail("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
                return
            }
            StateErrors.fail("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
        }
    }
}
