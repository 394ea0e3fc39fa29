/*
 * Collects shared helpers for an icon editor: color math (brightness ranking, HSL and HSV
 * conversion, packing and unpacking RGB), paths under the app's external files directory,
 * text-layout line lookup, screen metrics, masked bitmap drawing and pixel-based shape analysis,
 * and preference access. Icon shape settings flow through getCurrentIconShape, which reads the
 * stored name, picks one entry from a ';'-separated list, and maps it with shapeFromName;
 * shapeToName maps shapes back to names by identity. Sticker placement lives in the "sticker"
 * SharedPreferences file under keys made of a prefix plus the sticker index. Mutable shared state
 * is appContext, the externalFilesPath cache and CompositeShape.DEFAULT_GROUP, so
 * getCurrentIconShape needs a non-null context on its first call.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.flow.MutableStateFlow
import android.view.WindowManager
import com.midelor.prefs.PrefHelper
import com.midelor.util.Utilities
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

object IconUtils {
    /**
     * Application context stored by getCurrentIconShape; it stays null until that method first
     * receives a non-null context, and later calls may then pass null.
     */
    @JvmField
    var appContext: Context? = null
    /**
     * Cache filled by getExternalFilesPath on its first successful lookup; while it is null, each
     * call asks the context again.
     */
    @JvmField
    var externalFilesPath: String? = null

    @JvmField
    var enabled = true

    /**
     * Six opaque colors in descending hue order: red (0/360), magenta (300), blue (240), cyan
     * (180), green (120), yellow (60).
     */
    @JvmField
    val defaultColors = intArrayOf(
        Color.RED,
        Color.MAGENTA,
        Color.BLUE,
        Color.CYAN,
        Color.GREEN,
        Color.YELLOW
    )

    @JvmField
    val flagBits = BooleanArray(3)
    /**
     * Asks brightestColor for the winning color, then scans for positions holding it; the loop
     * keeps overwriting index, so the last match wins, e.g. [white, black, white] gives 2. An
     * empty array returns 0.
     */
    @JvmStatic
    fun indexOfBrightest(colorsToEvaluate: IntArray): Int {
        val maxColor = brightestColor(colorsToEvaluate)
        var index = 0
        for (i in colorsToEvaluate.indices) {
            if (colorsToEvaluate[i] == maxColor) {
                index = i
            }
        }
        return index
    }

    @JvmStatic
    fun brightestColor(colorsToEvaluate: IntArray): Int {
        // Starts below any reachable level (0..255), so the first color always takes the lead;
        // ties keep the earlier color because the test is strict, and an empty array returns 0.
        var maxLevel = -999999
        var maxColor = 0
        for (color in colorsToEvaluate) {
            val colorToEvaluate = intArrayOf(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            // Weights 0.241 + 0.691 + 0.068 sum to 1.0, so level runs 0..255 and alpha is ignored:
            // pure red gives sqrt(65025 * 0.241) ≈ 125, pure green ≈ 211, pure blue ≈ 66 after
            // toInt truncation.
            val redSquared = (colorToEvaluate[0] * colorToEvaluate[0]).toDouble()
            val greenSquared = (colorToEvaluate[1] * colorToEvaluate[1]).toDouble()
            val blueSquared = (colorToEvaluate[2] * colorToEvaluate[2]).toDouble()
            // Perceived brightness of the color
            val level = sqrt(blueSquared * 0.068 + (greenSquared * 0.691 + redSquared * 0.241)).toInt()
            if (level > maxLevel) {
                maxColor = color
                maxLevel = level
            }
        }
        return maxColor
    }

    /**
     * Resolves the app-specific external files directory once and caches its absolute path. If
     * getExternalFilesDir returns null, the cache stays null and the !! throws
     * NullPointerException.
     */
    @JvmStatic
    fun getExternalFilesPath(context: Context): String {
        if (externalFilesPath == null) {
            val externalFilesDir = context.getExternalFilesDir(null)
            externalFilesPath = externalFilesDir?.absolutePath
        }
        return externalFilesPath!!
    }

    /**
     * Builds icon_studio/configs/<subDir>/<filename> under the external path and adds ".png" only
     * when the name lacks it, so "a" and "a.png" give the same path; the check is case-sensitive,
     * so "a.PNG" becomes "a.PNG.png".
     */
    @JvmStatic
    fun getConfigIconPath(context: Context, subDir: String, filename: String): String {
        return if (filename.endsWith(".png")) {
            "${getExternalFilesPath(context)}/icon_studio/configs/$subDir/$filename"
        } else {
            "${getExternalFilesPath(context)}/icon_studio/configs/$subDir/$filename.png"
        }
    }

    /**
     * Same directory that getConfigIconPath writes into, with no trailing slash.
     */
    @JvmStatic
    fun getConfigDirPath(context: Context, subDir: String): String {
        return "${getExternalFilesPath(context)}/icon_studio/configs/$subDir"
    }

    /**
     * Unlike getConfigIconPath, the file name is used exactly as given, with no extension added.
     */
    @JvmStatic
    fun getIconPackPath(context: Context, filename: String): String {
        return "${getExternalFilesPath(context)}/icon_studio/iconpack/$filename"
    }

    @JvmStatic
    fun adjustLineForOffset(
        layout: Layout,
        offset: Int, alignEnd: Boolean
    ): Int {
        if (offset <= 0) return 0
        val text = layout.text
        if (offset >= text.length) return layout.lineCount - 1
        var line = (layout.getLineForOffset(offset))
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (alignEnd) line--
            } else if (!alignEnd) line++
        }
        return line
    }

    /**
     * Returns the larger of the resource display height and getRealMetrics' height; the real
     * metrics include system-decoration areas that the resource metrics can leave out.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val density = context.resources.displayMetrics
        val densityHeight = density.heightPixels
        val dm = DisplayMetrics()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            .getRealMetrics(dm)
        val realHeight = dm.heightPixels
        return if (densityHeight < realHeight) realHeight else densityHeight
    }

    /**
     * Takes the width from the resource metrics only, unlike getScreenHeight, so it can be smaller
     * than the physical width.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }


    /**
     * Forwards to kotlinx.coroutines.handleCoroutineException, which hands the exception to the
     * context's CoroutineExceptionHandler when there is one and otherwise to the platform's global
     * handling; the opt-in is needed because that function is marked internal API.
     */
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)


    /**
     * Returns hue in degrees and saturation and lightness in percent, ignoring alpha. For
     * 0xFFFF8000: max = 1, min = 0, chroma = 1, lightness = 50; lightness is not below 50, so
     * saturation = 1 / (2 - 1 - 0) * 100 = 100; hue = 0.502 * 60 ≈ 30.
     */
    @JvmStatic
    fun rgbToHsl(color: Int): HslColor {
        val r = Color.red(color) / 255f
        val g = Color.green(color) / 255f
        val b = Color.blue(color) / 255f
        val max = max(max(r, g), b)
        val min = min(min(r, g), b)
        val chroma = max - min
        val lightness = (max + min) / 2f * 100f
        // The denominator switches at 50% lightness: max + min for darker colors and 2 - max - min
        // for lighter ones. A gray (max == min) has saturation 0, which also avoids dividing by
        // zero.
        val saturation =
            if (max == min) 0f else (chroma / (if (lightness < 50f) max + min else 2f - max - min) * 100f)
        var hue = (when {
            chroma == 0f -> 0f
            max == r -> (g - b) / chroma % 6f * 60f
            max == g -> 60f * (2f + ((b - r) / chroma))
            else -> 60f * (4f + ((r - g) / chroma))
        }) % 360f
        if (hue < 0f) hue += 360f
        return HslColor(hue, saturation, lightness)
    }

    /**
     * This and the next two wrappers make the same call. Composer.materialize replaces composed
     * modifier elements in the chain with concrete modifiers for the current composition, so
     * callers must use the returned chain.
     */
    @JvmStatic
    fun ensureKeyedRemember(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)



    /**
     * Closes in the style of Kotlin's use: with no pending cause, a close failure propagates; with
     * one, the close failure is attached to it as suppressed so the original stays the thrown
     * error. A null closeable does nothing.
     */
    @JvmStatic
    fun closeSafely(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * True only when every bit of flags is set in value: value 0b101 with flags 0b100 gives true,
     * with flags 0b110 false. flags = 0 always gives true.
     */
    @JvmStatic
    fun hasFlags(value: Int, flags: Int): Boolean {
        return (value and flags) == flags
    }

    /**
     * Puts separator between elements only, using count to skip it before the first. Null appends
     * "null", a Char appends as a character and anything else uses toString; ["a", null, 3] with
     * ", " gives "a, null, 3", and an empty list gives "".
     */
    @JvmStatic
    fun joinWithSeparator(separator: String, list: List<*>): String {
        val builder = StringBuilder()
        builder.append("")
        var count = 0
        for (index in 0 until list.size) {
            val element = list[index]
            if (++count > 1) {
                builder.append(separator)
            }
            if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }
        builder.append("")
        return builder.toString()
    }

    /**
     * Draws [bitmap] into [rect], masking it with [mask] and cutting [cutout] out of it according to [flags].
     */
    @JvmStatic
    fun drawMaskedBitmap(
        canvas: Canvas,
        rect: Rect,
        bitmap: Bitmap?,
        cutout: Bitmap?,
        mask: Bitmap?,
        flags: Int,
        paint: Paint
    ) {
        if (bitmap == null) {
            return
        }
        canvas.saveLayer(RectF(rect), paint)
        // Bit 0x1 selects mask mode: the bitmap is drawn, DST_IN keeps it only where mask is
        // opaque, and DST_OUT clears cutout areas unless bit 0x100 is also set. For example, flags
        // 0x101 applies the mask but not the cutout.
        if ((flags and 1) != 0) {
            // Each bitmap is drawn at (0, 0); rect bounds the layer but does not position the
            // bitmaps.
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
            if (mask != null) {
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                canvas.drawBitmap(mask, 0.0f, 0.0f, paint)
            }
            if ((flags and 0x100) == 0 && cutout != null) {
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                canvas.drawBitmap(cutout, 0.0f, 0.0f, paint)
            }
        } else if ((flags and 0x100) != 0 && cutout != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(cutout, 0.0f, 0.0f, paint)
        }
        canvas.restore()
        // Clears shader and xfermode so a caller reusing paint does not draw later content with
        // DST_IN or DST_OUT still set.
        paint.shader = null
        paint.xfermode = null
    }

    /**
     * Given an RGB color, return an equivalent HSV representation
     * See: [Color.colorToHSV]
     */
    @JvmStatic
    fun toHsv(color: Int): FloatArray {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        return hsv
    }

    /**
     * Given an RGB color, return and array with red, green and blue components
     * as integers.
     */
    @JvmStatic
    fun colorToRgbArray(color: Int): IntArray {
        // Kotlin's infix and and shr share one precedence and run left to right, so each part is
        // (color and mask) shr n: 0xFF336699 gives [51, 102, 153], and alpha is dropped.
        return intArrayOf(color and 0xff0000 shr 16, color and 0xff00 shr 8, color and 0xff)
    }

    /**
     * Rotates the hue of the input [color] by 50 degrees.
     *
     * @param color to be hue shifted
     * @return hue shifted [color]
     */
    @JvmStatic
    fun hueShift(color: Int): Int {
        // The hue wraps modulo 360: red (0) becomes 50, and 330 becomes 20. The one-argument
        // HSVToColor returns an opaque color whatever the input alpha.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[0] = (hsv[0] + 50.0f) % 360.0f
        return Color.HSVToColor(hsv)
    }

    /**
     * Scales the HSV saturation of the input [color] by [rgbScaleFactor1]
     *
     * @param rgbScaleFactor1 factor applied to the saturation
     * @param color to be saturated
     * @return saturated [color]
     */
    @JvmStatic
    fun saturateColor(rgbScaleFactor1: Float, color: Int): Int {
        val hsl = toHsv(color)
        // Pure red (saturation 1) with factor 0.5 gives saturation 0.5, roughly 0xFFFF8080; the
        // result is opaque, as in hueShift.
        hsl[1] = hsl[1] * rgbScaleFactor1
        return Color.HSVToColor(hsl)
    }

    /**
     * Scales the HSV value of the input [color] by [rgbScaleFactor1]
     *
     * @param rgbScaleFactor1 factor applied to the value
     * @param color to be darkened
     * @return darkened [color]
     */
    @JvmStatic
    fun darkenColor(rgbScaleFactor1: Float, color: Int): Int {
        val hsl = toHsv(color)

        // Pure red (value 1) with factor 0.5 gives value 0.5, roughly 0xFF800000; hue and
        // saturation are kept.
        hsl[2] = hsl[2] * rgbScaleFactor1
        return Color.HSVToColor(hsl)
    }

    /**
     * Packs red, green and blue components into an opaque color int.
     */
    @JvmStatic
    fun toColorInt(colors: IntArray): Int {
        // Reads indices 0..2, so a shorter array throws. Each channel is shifted then masked, so
        // only its low byte counts: [300, 0, 0] gives red 300 and 0xff = 44. The Long literal
        // needs toInt to set alpha 0xFF.
        return 0xff000000.toInt() or (colors[0] shl 16 and 0xff0000) or (colors[1] shl 8 and 0xff00) or (colors[2] and 0xff)
    }

    /**
     * Key shared by isIconShapeEnabled and setIconShapeEnabled.
     */
    const val KEY_USE_ICON_SHAPE = "use_icon_shape"

    /**
     * Falls back to a boolean resource when the key has never been written; getCurrentIconShape
     * uses this to decide whether a stored shape applies at all.
     */
    @JvmStatic
    fun isIconShapeEnabled(context: Context): Boolean {
        val prefs = PrefHelper.getInstance(context)
        return prefs.getBoolean(PrefHelper.getPrefsName(context), KEY_USE_ICON_SHAPE, prefs.context.resources.getBoolean(2131034173))
    }

    @JvmStatic
    fun setIconShapeEnabled(context: Context, enabled: Boolean) {
        val prefs = PrefHelper.getInstance(context)
        prefs.putBoolean(PrefHelper.getPrefsName(context), KEY_USE_ICON_SHAPE, enabled)
    }

    /**
     * Writes under KEY_CURRENT_ICONSHAPE, the key getCurrentIconShape reads, and then calls
     * commit. A ';'-separated value is stored as given and sampled anew on each read.
     */
    @JvmStatic
    fun saveIconShape(context: Context, shape: String?) {
        val prefs = PrefHelper.getInstance(context)
        val prefsName = PrefHelper.getPrefsName(context)
        prefs.putString(prefsName, KEY_CURRENT_ICONSHAPE, shape)
        prefs.commit(prefsName)
    }

    /**
     * Maps a shape name to its icon shape
     */
    @JvmStatic
    fun shapeFromName(name: String?): AdaptiveIconShape? {
        // Mostly a fixed lookup, but "random" and "top_shapes" make a fresh random choice on every
        // call, "customize" returns null, and a null or unknown name returns
        // AdaptiveIconShape.DEFAULT.
        val shape = when (name) {
            "teardrop" -> AdaptiveIconShape.TEARDROP
            "octagon" -> AdaptiveIconShape.ICON_SHAPE_OCTAGON
            "flower_10" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_10
            "flower_11" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_11
            "flower_12" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_12
            "circle" -> AdaptiveIconShape.CIRCLE
            "random" -> {
                // Picks uniformly from SUPPORTED_SHAPES; nextInt throws IllegalArgumentException
                // if that collection is empty.
                val choices = AdaptiveIconShape.SUPPORTED_SHAPES
                choices[Random().nextInt(choices.size)] as AdaptiveIconShape
            }
            "shape1" -> AdaptiveIconShape.ICON_SHAPE_1
            "shape2" -> AdaptiveIconShape.ICON_SHAPE_2
            "shape3" -> AdaptiveIconShape.ICON_SHAPE_3
            "shape4" -> AdaptiveIconShape.ICON_SHAPE_4
            "shape5" -> AdaptiveIconShape.ICON_SHAPE_5
            "shape6" -> AdaptiveIconShape.ICON_SHAPE_6
            "shape7" -> AdaptiveIconShape.ICON_SHAPE_7
            "shape8" -> AdaptiveIconShape.ICON_SHAPE_8
            "shape9" -> AdaptiveIconShape.ICON_SHAPE_9
            "square" -> AdaptiveIconShape.SQUARE
            "squircle" -> AdaptiveIconShape.SQUIRCLE
            "top_shapes" -> {
                // Picks one of the group's shapes at random and takes over its outline
                val group = CompositeShape.DEFAULT_GROUP
                val random = Random()
                val shapes = group.shapes
                // DEFAULT_GROUP is a shared object. This overwrites its currentIndex and
                // shape for every holder of it.
                group.currentIndex = random.nextInt(shapes.size)
                group.shape = (shapes[group.currentIndex] as AdaptiveIconShape).shape
                // Returns the group itself rather than the chosen member, which lets shapeToName
                // map it back to "top_shapes" by identity.
                group
            }
            "hive" -> AdaptiveIconShape.ICON_SHAPE_HIVE
            "star" -> AdaptiveIconShape.ICON_SHAPE_STAR
            "round_pentagon" -> AdaptiveIconShape.ICON_SHAPE_ROUND_PENTAGON
            "amber" -> AdaptiveIconShape.ICON_SHAPE_AMBER
            "heart" -> AdaptiveIconShape.ICON_SHAPE_HEART
            "lemon" -> AdaptiveIconShape.ICON_SHAPE_LEMON
            "stamp" -> AdaptiveIconShape.ICON_SHAPE_STAMP
            "hexagon" -> AdaptiveIconShape.ICON_SHAPE_HEXAGON
            "square_small_corner" -> AdaptiveIconShape.ICON_SHAPE_SQUARE_SMALL_ROUND
            "round_rectangle" -> AdaptiveIconShape.ICON_SHAPE_ROUND_RECTANGLE
            "round_square" -> AdaptiveIconShape.ROUNDED_SQUARE
            "customize" -> null
            "ios_roundsq" -> AdaptiveIconShape.ICON_SHAPE_IOS
            "flower_1" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_1
            "flower_2" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_2
            "flower_3" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_3
            "flower_4" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_4
            "flower_5" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_5
            "flower_6" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_6
            "flower_7" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_7
            "flower_8" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_8
            "flower_9" -> AdaptiveIconShape.ICON_SHAPE_FLOWER_9
            "shape10" -> AdaptiveIconShape.ICON_SHAPE_10
            "shape11" -> AdaptiveIconShape.ICON_SHAPE_11
            "shape12" -> AdaptiveIconShape.ICON_SHAPE_12
            "shape13" -> AdaptiveIconShape.ICON_SHAPE_13
            "shape14" -> AdaptiveIconShape.ICON_SHAPE_14
            "shape15" -> AdaptiveIconShape.ICON_SHAPE_15
            "shape16" -> AdaptiveIconShape.ICON_SHAPE_16
            "shape17" -> AdaptiveIconShape.ICON_SHAPE_17
            "shape18" -> AdaptiveIconShape.ICON_SHAPE_18
            "shape19" -> AdaptiveIconShape.ICON_SHAPE_19
            "shape20" -> AdaptiveIconShape.ICON_SHAPE_20
            "shape21" -> AdaptiveIconShape.ICON_SHAPE_21
            "butterfly" -> AdaptiveIconShape.ICON_SHAPE_BUTTERFLY
            "cloud" -> AdaptiveIconShape.ICON_SHAPE_CLOUD
            "fire" -> AdaptiveIconShape.ICON_SHAPE_FIRE
            "fried_egg" -> AdaptiveIconShape.ICON_SHAPE_FRIED_EGG
            "milk" -> AdaptiveIconShape.ICON_SHAPE_MILK
            "mango" -> AdaptiveIconShape.ICON_SHAPE_MANGO
            "sugar" -> AdaptiveIconShape.ICON_SHAPE_SUGAR
            "toast" -> AdaptiveIconShape.ICON_SHAPE_TOAST
            else -> AdaptiveIconShape.DEFAULT
        }
        return shape
    }

    /**
     * Maps an icon shape to its name
     */
    @JvmStatic
    fun shapeToName(shape: AdaptiveIconShape?): String {
        // Matches by identity (===) against the singleton shapes. A null shape gives "none", which
        // shapeFromName does not list and so turns into DEFAULT; an unlisted instance gives
        // "customize", which shapeFromName turns into null. No shape ever maps back to "random".
        return when {
            shape == null -> "none"
            shape === AdaptiveIconShape.SQUARE -> "square"
            shape === AdaptiveIconShape.ICON_SHAPE_SQUARE_SMALL_ROUND -> "square_small_corner"
            shape === AdaptiveIconShape.CIRCLE -> "circle"
            shape === AdaptiveIconShape.SQUIRCLE -> "squircle"
            shape === AdaptiveIconShape.ROUNDED_SQUARE -> "round_square"
            shape === AdaptiveIconShape.TEARDROP -> "teardrop"
            shape === AdaptiveIconShape.ICON_SHAPE_HEXAGON -> "hexagon"
            shape === AdaptiveIconShape.ICON_SHAPE_AMBER -> "amber"
            shape === AdaptiveIconShape.ICON_SHAPE_STAMP -> "stamp"
            shape === AdaptiveIconShape.ICON_SHAPE_OCTAGON -> "octagon"
            shape === AdaptiveIconShape.ICON_SHAPE_LEMON -> "lemon"
            shape === AdaptiveIconShape.ICON_SHAPE_HIVE -> "hive"
            shape === AdaptiveIconShape.ICON_SHAPE_ROUND_PENTAGON -> "round_pentagon"
            shape === AdaptiveIconShape.ICON_SHAPE_ROUND_RECTANGLE -> "round_rectangle"
            shape === AdaptiveIconShape.ICON_SHAPE_HEART -> "heart"
            shape === AdaptiveIconShape.ICON_SHAPE_STAR -> "star"
            shape === AdaptiveIconShape.ICON_SHAPE_1 -> "shape1"
            shape === AdaptiveIconShape.ICON_SHAPE_2 -> "shape2"
            shape === AdaptiveIconShape.ICON_SHAPE_3 -> "shape3"
            shape === AdaptiveIconShape.ICON_SHAPE_4 -> "shape4"
            shape === AdaptiveIconShape.ICON_SHAPE_5 -> "shape5"
            shape === AdaptiveIconShape.ICON_SHAPE_6 -> "shape6"
            shape === AdaptiveIconShape.ICON_SHAPE_7 -> "shape7"
            shape === AdaptiveIconShape.ICON_SHAPE_8 -> "shape8"
            shape === AdaptiveIconShape.ICON_SHAPE_9 -> "shape9"
            shape === AdaptiveIconShape.ICON_SHAPE_10 -> "shape10"
            shape === AdaptiveIconShape.ICON_SHAPE_11 -> "shape11"
            shape === AdaptiveIconShape.ICON_SHAPE_12 -> "shape12"
            shape === AdaptiveIconShape.ICON_SHAPE_13 -> "shape13"
            shape === AdaptiveIconShape.ICON_SHAPE_14 -> "shape14"
            shape === AdaptiveIconShape.ICON_SHAPE_15 -> "shape15"
            shape === AdaptiveIconShape.ICON_SHAPE_16 -> "shape16"
            shape === AdaptiveIconShape.ICON_SHAPE_17 -> "shape17"
            shape === AdaptiveIconShape.ICON_SHAPE_18 -> "shape18"
            shape === AdaptiveIconShape.ICON_SHAPE_19 -> "shape19"
            shape === AdaptiveIconShape.ICON_SHAPE_20 -> "shape20"
            shape === AdaptiveIconShape.ICON_SHAPE_21 -> "shape21"
            shape === AdaptiveIconShape.ICON_SHAPE_BUTTERFLY -> "butterfly"
            shape === AdaptiveIconShape.ICON_SHAPE_CLOUD -> "cloud"
            shape === AdaptiveIconShape.ICON_SHAPE_FIRE -> "fire"
            shape === AdaptiveIconShape.ICON_SHAPE_FRIED_EGG -> "fried_egg"
            shape === AdaptiveIconShape.ICON_SHAPE_MILK -> "milk"
            shape === AdaptiveIconShape.ICON_SHAPE_MANGO -> "mango"
            shape === AdaptiveIconShape.ICON_SHAPE_SUGAR -> "sugar"
            shape === AdaptiveIconShape.ICON_SHAPE_TOAST -> "toast"
            shape === AdaptiveIconShape.ICON_SHAPE_IOS -> "ios_roundsq"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_1 -> "flower_1"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_2 -> "flower_2"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_3 -> "flower_3"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_4 -> "flower_4"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_5 -> "flower_5"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_6 -> "flower_6"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_7 -> "flower_7"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_8 -> "flower_8"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_9 -> "flower_9"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_10 -> "flower_10"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_11 -> "flower_11"
            shape === AdaptiveIconShape.ICON_SHAPE_FLOWER_12 -> "flower_12"
            // The group check comes last, and its name round-trips because shapeFromName returns
            // this same object for "top_shapes".
            shape === CompositeShape.DEFAULT_GROUP -> "top_shapes"
            else -> "customize"
        }
    }

    /**
     * When the shape toggle is off, returns SQUIRCLE. When it is on, reads the stored name,
     * falling back to a string resource, and resolves it through shapeFromName. A null context on
     * the very first call makes appContext!! throw.
     */
    @JvmStatic
    fun getCurrentIconShape(context: Context?): AdaptiveIconShape? {
        if (context != null) {
            appContext = context.applicationContext
        }
        var iconShape: AdaptiveIconShape? = AdaptiveIconShape.SQUIRCLE

        val prefs = PrefHelper.getInstance(appContext)
        if (isIconShapeEnabled(appContext!!)) {

            var currentShape = prefs.getString(PrefHelper.getPrefsName(appContext), KEY_CURRENT_ICONSHAPE, prefs.context.resources.getString(2131952273))
            // A list like "circle;heart;" splits into ["circle", "heart", ""]; dropLastWhile
            // removes the trailing empty piece, so either circle or heart is picked.
            if (currentShape != null && currentShape.contains(";")) {
                val shapes = currentShape.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
                currentShape = shapes[Random().nextInt(shapes.size)]
            }
            // "customize" yields null from shapeFromName and is replaced by DEFAULT here, so
            // iconShape is non-null when prepare runs below.
            iconShape = shapeFromName(currentShape) ?: AdaptiveIconShape.DEFAULT
        }

        // prepare runs on every lookup, so a randomly picked shape is set up just like a fixed
        // one.
        iconShape!!.prepare()
        // Reads the Utilities pattern so that its static state is initialized
        Utilities.trimPattern
        return iconShape
    }


    /**
     * Reads the color stored under KEY_CURRENT_STROKE_COLOR, with an integer resource as the
     * fallback.
     */
    @JvmStatic
    fun getIconStrokeColor(context: Context): Int {
        val prefs = PrefHelper.getInstance(context)
        val prefsName = PrefHelper.getPrefsName(context)
        return prefs.getInt(prefs.context.resources.getInteger(2131427481), prefsName, KEY_CURRENT_STROKE_COLOR)
    }

    /**
     * Sticker data lives in its own private "sticker" file, apart from PrefHelper's storage.
     * Returns "0/" when nothing has been saved; this method does not parse that string.
     */
    @JvmStatic
    fun getStickerIndex(context: Context): String? {
        val stickerDatas: SharedPreferences = context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        return stickerDatas.getString("sticker_index", "0/")
    }

    /**
     * The key is a prefix plus the index, so index 2 reads "x2"; the value is 0 when unset.
     * saveStickerX writes the same key.
     */
    @JvmStatic
    fun getStickerX(currentIndex: Int, context: Context): Int {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        return stickerDatas.getInt("x" + currentIndex, 0)
    }

    @JvmStatic
    fun getStickerY(currentIndex: Int, context: Context): Int {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        return stickerDatas.getInt("y" + currentIndex, 0)
    }

    /**
     * One value serves as both width and height; it is 300 when unset.
     */
    @JvmStatic
    fun getStickerSize(currentIndex: Int, context: Context): Int {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        return stickerDatas.getInt("widthAndHeight" + currentIndex, 300)
    }

    /**
     * Reads "rotate" plus the index; 0f when unset.
     */
    @JvmStatic
    fun getStickerRotation(currentIndex: Int, context: Context): Float {
        val stickerDatas: SharedPreferences = context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        return stickerDatas.getFloat("rotate" + currentIndex, 0f)
    }

    @JvmStatic
    fun hasSticker(context: Context): Boolean {
        val stickerDatas: SharedPreferences = context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        return stickerDatas.getBoolean("hasSticker", false)
    }

    /**
     * commit writes to disk synchronously and blocks the calling thread; its success result is
     * discarded. All the sticker setters below do the same.
     */
    @JvmStatic
    fun setHasSticker(context: Context, hasSticker: Boolean) {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        stickerDatas.edit().putBoolean("hasSticker", hasSticker).commit()
    }

    /**
     * Must receive the same index later given to getStickerX, since both build the key "x" plus
     * the index.
     */
    @JvmStatic
    fun saveStickerX(context: Context, currentindex: Int, x: Int) {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        stickerDatas.edit().putInt("x" + currentindex, x).commit()
    }

    @JvmStatic
    fun saveStickerY(context: Context, currentindex: Int, y: Int) {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
        stickerDatas.edit().putInt("y" + currentindex, y).commit()
    }

    /**
     * Stores one size under "widthAndHeight" plus the index, the key getStickerSize reads.
     */
    @JvmStatic
    fun saveStickerSize(context: Context, currentindex: Int, size: Int) {
        val stickerDatas: SharedPreferences =
            context.getSharedPreferences("sticker", Context.MODE_PRIVATE)
                stickerDatas.edit().putInt("widthAndHeight" + currentindex, size).commit()

    }

    @JvmStatic
    fun saveStickerRotation(context: Context, currentIndex: Int, rotation: Float) {
        val stickerDatas: SharedPreferences = context.getSharedPreferences("sticker", Context.MODE_PRIVATE)

                stickerDatas.edit().putFloat("rotate" + currentIndex, rotation).commit()
    }

    /**
     * readLine strips \n, \r and \r\n, and one '\n' is appended per line, so CRLF text comes back
     * with LF endings and non-empty output always ends in '\n'. InputStreamReader uses the
     * platform default charset. Logs and returns null for a missing id or a read failure.
     */
    @JvmStatic
    fun readRawResource(id: Int, context: Context): String? {
        val stringBuilder = StringBuilder()
        try {
            val inputStream: InputStream = context.resources.openRawResource(id)
            val reader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(reader)
            try {
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    stringBuilder.append(line)
                    stringBuilder.append('\n')
                }
            } finally {
                // Closing the BufferedReader also closes the resource stream, even when readLine
                // throws.
                bufferedReader.close()
            }
        } catch (e: IOException) {
            Log.e("IconUtils", "Could not open resource: $id", e)
            return null
        } catch (e: Resources.NotFoundException) {
            Log.e("IconUtils", "Resource not found: $id", e)
            return null
        }
        return stringBuilder.toString()
    }

    /**
     * Adds 0.5 so that a later truncation to Int rounds to nearest: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f) as Float
    }

    /**
     * Estimates icon shape parameters from the opaque pixels of [bitmap].
     *
     * @param bitmap The icon bitmap.
     * @return FloatArray containing [circle flag, scale, rounded-square flag, corner color],
     *         where the flags are 1.0f when set and -1.0f otherwise.
     */
    @JvmStatic
    fun detectIconShapeParams(bitmap: Bitmap): FloatArray {
        // A recycled bitmap cannot be read, so neutral values are returned: [-1, 1, -1, -1],
        // meaning no circle, scale 1, no rounded square, and -1 as the corner color, the same
        // value used below when no matching ring is found.
        if (bitmap.isRecycled) {
            val params = FloatArray(4)
            for (i in 0 until 4) {
                params[i] = -1f
            }
            params[1] = 1f
            return params
        }

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        // Copies the whole bitmap once into a row-major array, where pixel (x, y) sits at y *
        // width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        val cX = width / 2
        val cY = height / 2

        // Counts pixels with alpha 200 or more along the middle row and the middle column and
        // divides each by its length; the shape counts as a circle when the two ratios differ by
        // under 0.01 and both exceed 0.45, e.g. 90 of 100 on each line.
        val topCount = countOpaquePixels(pixels, width, height, 0, width, cY, cY)
        val rightCount = countOpaquePixels(pixels, width, height, cX, cX, 0, height)
        val topRatio = topCount.toFloat() / width
        val sideLen = height.toFloat()
        val rightRatio = rightCount / sideLen
        val isCircle = abs(topRatio - rightRatio) < 0.01f && min(topRatio, rightRatio) > 0.45f

        // Transparent insets along the vertical center line and the diagonal
        val maxDiagSteps = min(width, height)
        var verticalInset = 0.0
        var diagonalInset = 0.0
        var verticalHit = false
        var diagonalHit = false
        // Walks from the top down the center column and from the top-left corner along the
        // diagonal, both only while i < cX. verticalInset counts transparent pixels before the
        // first opaque one; diagonalInset stores i * sqrt(2) (i / cos 45°) for the last
        // transparent diagonal pixel before the first opaque one.
        for (i in 0 until maxDiagSteps) {
            if (i < cX) {
                val hPixel = pixels[i * width + cX]
                if (!verticalHit && Color.alpha(hPixel) < 200) {
                    verticalInset += 1.0
                } else {
                    verticalHit = true
                }
            }
            val dPixel = pixels[i * width + i]
            if (i < cX) {
                if (!diagonalHit && Color.alpha(dPixel) < 200) {
                    diagonalInset = i / cos(0.7853981633974483)
                } else {
                    diagonalHit = true
                }
            }
        }

        val widthD = width.toDouble()
        // Compares the center-to-edge distance straight up (w/2 - verticalInset) with the distance
        // along the diagonal (w*sqrt(2)/2 - diagonalInset). A 100 px icon holding a circle of
        // radius 45 gives 45 vs 45, so true; a fully opaque square gives 50 vs 70, so false.
        val isRoundedSquare = abs(
            (widthD / 2.0 - verticalInset).toInt() - (widthD / cos(0.7853981633974483) / 2.0 - diagonalInset).toInt()
        ) < 4

        // Color of the first ring whose four corners have nearly the same color
        val maxCornerSteps = min(width, height) / 2
        var cornerColor = -1

        // Ring d samples four points set in by step from the corners of the square shrunk by d.
        // The first ring whose samples differ by at most 5 in each of red, green and blue supplies
        // c1; alpha is not compared, so uniform transparent corners match at d = 0.
        for (d in 0 until maxCornerSteps) {
            val xL = d
            val yT = d
            val xR = width - d
            val yB = height - d

            // step stays 4 except for very small bitmaps, where xR - 1 is smaller; a step of 0 or
            // less skips the ring.
            val step = min(4, xR - 1)
            if (step <= 0) continue

            val p1x = xL + step
            val p1y = yT + step

            val p2x = xR - step - 1
            val p2y = yT + step

            val p3x = xL + step
            val p3y = yB - step - 1

            val p4x = xR - step - 1
            val p4y = yB - step - 1

            // Rings whose sample points would fall outside the bitmap are skipped, so every index
            // read below stays in range.
            if (p1x < 0 || p1x >= width || p1y < 0 || p1y >= height) continue
            if (p2x < 0 || p2x >= width || p2y < 0 || p2y >= height) continue
            if (p3x < 0 || p3x >= width || p3y < 0 || p3y >= height) continue
            if (p4x < 0 || p4x >= width || p4y < 0 || p4y >= height) continue

            try {
                val c1 = pixels[p1y * width + p1x]
                val c2 = pixels[p2y * width + p2x]
                val c3 = pixels[p3y * width + p3x]
                val c4 = pixels[p4y * width + p4x]

                val corners = listOf(c1, c2, c3, c4)
                val reds = corners.map { Color.red(it) }
                val greens = corners.map { Color.green(it) }
                val blues = corners.map { Color.blue(it) }

                val redRange = reds.max() - reds.min()
                val greenRange = greens.max() - greens.min()
                val blueRange = blues.max() - blues.min()

                if (redRange <= 5 && greenRange <= 5 && blueRange <= 5) {
                    cornerColor = c1
                    break
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Both counts are divided by the height here. With 80 opaque pixels of 100 on the shorter
        // line, scale = 1.05 / 0.8 = 1.3125, and the rounded-square case multiplies it by 1.3 to
        // 1.70625. If neither line has an opaque pixel, the float division gives Infinity.
        val scale = 1.05f / (min(topCount, rightCount) / sideLen)

        return floatArrayOf(
            if (isCircle) 1f else -1f,
            if (isRoundedSquare) scale * 1.3f else scale,
            if (isRoundedSquare) 1f else -1f,
            cornerColor.toFloat()
        )
    }

    /**
     * Counts pixels with alpha of at least 200 (the threshold used by the scans above) in the
     * half-open box [xStart, xEnd) × [yStart, yEnd). Equal start and end on one axis means a
     * single row or column at that coordinate, which is how detectIconShapeParams asks for its
     * middle lines. Ends are capped at w and h, and a single row or column outside the bitmap
     * counts 0.
     */
    @JvmStatic
    fun countOpaquePixels(
        arr: IntArray,
        w: Int,
        h: Int,
        xStart: Int,
        xEnd: Int,
        yStart: Int,
        yEnd: Int,
    ): Int {
        var count = 0
        if (yStart == yEnd) {
            for (col in xStart until min(xEnd, w)) {
                if (yStart >= 0 && yStart < h) {
                    if (Color.alpha(arr[yStart * w + col]) >= 200) count++
                }
            }
        } else if (xStart == xEnd) {
            for (row in yStart until min(yEnd, h)) {
                if (xStart >= 0 && xStart < w) {
                    if (Color.alpha(arr[row * w + xStart]) >= 200) count++
                }
            }
        } else {
            for (row in yStart until min(yEnd, h)) {
                for (col in xStart until min(xEnd, w)) {
                    if (Color.alpha(arr[row * w + col]) >= 200) count++
                }
            }
        }
        return count
    }

    /**
     * Stored in a separate "parallax" file under "isParallax" and written synchronously with
     * commit.
     */
    @JvmStatic
    fun setParallaxEnabled(activity: Context, isParallax: Boolean) {
        val prefs = activity.getSharedPreferences("parallax", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("isParallax", isParallax).commit()
    }


    /** TextView letter spacing (API 21) is used to spread a label instead of placing each char. */
    @JvmField
    val useLetterSpacing = Build.VERSION.SDK_INT >= 21

    /**
     * API 17 is the level that added right-to-left layout support.
     */
    @JvmField
    val RTL_SUPPORTED = Build.VERSION.SDK_INT >= 17

    /** Folder edits run inside a debug trace scope when set; off in this build. */
    @JvmField
    val DEBUG_SCOPE_ENABLED = false

    /** Scales the HSV value of [color] by [factor] (above 1 lightens), like darkenColor. */
    @JvmStatic
    fun lightenColor(factor: Float, color: Int): Int = darkenColor(factor, color)

    /**
     * Reads the same "hasSticker" flag as hasSticker.
     */
    @JvmStatic
    fun isStickerEnabled(context: Context): Boolean = hasSticker(context)

    /**
     * Returns the same "sticker_index" string as getStickerIndex, "0/" when unset.
     */
    @JvmStatic
    fun getStickerIds(context: Context): String? = getStickerIndex(context)

    @JvmStatic
    fun colorToRgb(color: Int): IntArray = colorToRgbArray(color)

    /**
     * Creates a new MutableStateFlow on each call, holding value as its initial state; as with any
     * StateFlow, setting a value equal to the current one does not notify collectors.
     */
    @JvmStatic
    fun wrapNullable(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)

    /**
     * Builds and sends an event only while accessibility is enabled.
     * onInitializeAccessibilityEvent fills in the view's own details before text is added, so the
     * event carries both the view information and the custom text.
     */
    @JvmStatic
    fun sendCustomAccessibilityEvent(target: View, type: Int, text: String?) {
        val accessibilityManager = target.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain(type)
            target.onInitializeAccessibilityEvent(event)
            event.text.add(text)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    @JvmField
    val KEY_CURRENT_STROKE_COLOR = "icon_stroke_color"
    /**
     * Read by getCurrentIconShape and written by saveIconShape; both use this key.
     */
    @JvmField
    val KEY_CURRENT_ICONSHAPE = "internal_icon_shape"
}

/** Hue in degrees 0..360, saturation and lightness in 0..100. */
data class HslColor(val hue: Float, val saturation: Float, val lightness: Float)
