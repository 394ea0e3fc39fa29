/*
 * Turns a picked photo into a widget photo background, either through a separate crop screen or by
 * masking the photo directly. launchCropPhoto first gets an activity result launcher from
 * obtainCropLauncher, which keeps it in cropLauncher for later calls. It then makes sure the mask
 * exists as a file the crop screen can read. If either step fails, it decodes the photo itself and
 * masks it with applyPhotoMask. bindPhotoView styles a PhotoBackgroundView from its ViewInfo, and
 * prefers a cached PNG for that view over the asset named in bg.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.photocrop.PhotoCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.max
import kotlin.math.min

internal class ComposeWidgetPhotoHelper(
    private val widgetView: ComposeWidgetView
) {
    private var photoView: PhotoBackgroundView? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    private var pendingCropTarget: FocusSortItem? = null

    private val pendingList = arrayListOf<Any>()

    private suspend fun launchCropPhoto(
        photoUri: Uri,
        photoView: ImageView,
        path: String,
        maskBitmap: Bitmap?,
        maskFilePath: String?
    ) {
        // Only when no launcher is cached yet does this register one against the host activity. A
        // null result here leads to the fallback path below.
        val launcher = cropLauncher ?: run {
            val activity = widgetView.hostContext as? AppCompatActivity
            if (activity != null) {
                obtainCropLauncher(activity)
            } else {
                val hostContext = widgetView.hostContext
                if (hostContext is ComponentActivity) {
                    obtainCropLauncher(hostContext)
                } else {
                    ConnectMetrics.tag("ComposeWidgetView")
                    ConnectMetrics.w("obtainCropLauncher: host context is not ComponentActivity — $hostContext")
                    null
                }
            }
        }

        // A readable file at maskFilePath comes first. Otherwise a non-recycled maskBitmap is
        // written as a PNG in the cache directory, and any write error becomes null.
        val maskFile = maskFilePath?.let { File(it).takeIf { f -> f.isFile } }
            ?: maskBitmap?.takeIf { !it.isRecycled }
                ?.let { bitmap ->
                    // 把 mask 写入缓存目录，供裁剪页按路径读取
                    withContext(Dispatchers.IO) {
                        runCatching {
                            val cacheDir = File(widgetView.hostContext.externalCacheDir, "compose_widget_cache")
                            cacheDir.mkdirs()
                            val pngFile = File(cacheDir, "photo_${widgetView.hostWidgetType}_${path}_mask.png")
                            pngFile.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                            pngFile.absolutePath
                        }.getOrNull()
                    }?.let { File(it) }
                }

        if (launcher == null || maskFile == null) {
            // 启动方不可用或 mask 落盘失败：降级走兜底路径（不裁剪直接应用）
            ConnectMetrics.tag("ComposeWidgetView")
            ConnectMetrics.w("launchCropPhoto: fallback to applyPhotoMask " +
                    "(launcherRegistered=${launcher != null}, maskFilePath=$maskFilePath, maskBitmap=${maskBitmap != null})")
            // The photo is decoded on the IO dispatcher. If the stream cannot be opened or
            // decoded, the coroutine returns and photoView is left unchanged.
            widgetView.slotScope.launch {
                val photo = withContext(Dispatchers.IO) {
                    runCatching {
                        widgetView.hostContext.contentResolver.openInputStream(photoUri)
                            ?.use { BitmapFactory.decodeStream(it) }
                    }.getOrNull()
                } ?: return@launch
                // The mask is applied with no overlay. If the mask bitmap is missing or recycled,
                // the photo is shown unmasked.
                photoView.setImageBitmap(maskBitmap?.takeIf { !it.isRecycled }?.let { applyPhotoMask(photo, it, null) } ?: photo)
            }
            return
        }

        // The target view and path are stored before the crop screen starts.
        pendingCropTarget = FocusSortItem(photoView, path)

        val intent = Intent(widgetView.hostContext, PhotoCropActivity::class.java).apply {
            putParcelableArrayListExtra(
                "is_select_images_uri",
                arrayListOf(photoUri)
            )
            putExtra("mask_file", maskFile.absolutePath)
        }
        launcher.launch(intent)
    }

    /**
     * Returns a new bitmap the size of the mask. The photo is scaled and centred over it, and
     * DST_OUT then clears the photo wherever the mask is opaque. The overlay, if any, is drawn on
     * top with no blend mode.
     */
    private fun applyPhotoMask(photo: Bitmap, mask: Bitmap, overlay: Bitmap?): Bitmap {
        // Scale so the photo's shorter side matches the mask width, or further if needed so the
        // photo height covers the mask height, plus a small margin so the
        // photo still covers the mask after rounding. For example, a 2000x1000 photo and a 500x500
        // mask give 0.501, scaling to 1002x501 before centring.
        val photoScale = max(
            mask.width.toFloat() / min(photo.width, photo.height),
            mask.height.toFloat() / photo.height
        ) + 0.001f
        ConnectMetrics.tag("ComposeWidgetView")
        ConnectMetrics.i("onPhotoSelect: mask=${mask.width} bitmap.wh=${photo.width} ${photo.height}")
        // These offsets centre the scaled photo. In the 2000x1000 photo, 500x500 mask case, dx =
        // (1002 - 500) / 2 = 251 and dy = (501 - 500) / 2 = 0.5.
        val dx = (photo.width * photoScale - mask.width) / 2f
        val dy = (photo.height * photoScale - mask.height) / 2f
        val matrix = Matrix()
        matrix.setScale(photoScale, photoScale)
        matrix.postTranslate(-dx, -dy)

        val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
        val con = Canvas(result)
        val paint = Paint()
        ConnectMetrics.tag("ComposeWidgetView")
        ConnectMetrics.i("onPhotoSelect: density= ${photo.density} " +
                "${mask.density} ${overlay?.density} ${result.density}")
        // The photo's density is set to the target's density so that drawBitmap adds no density
        // scaling on top of the matrix. The same is done for the mask and overlay below. This
        // changes the density of the bitmaps that were passed in.
        photo.density = result.density
        con.drawBitmap(photo, matrix, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mask.density = result.density
        con.drawBitmap(mask, 0f, 0f, paint)
        paint.xfermode = null
        overlay?.let {
            it.density = result.density
            con.drawBitmap(it, 0f, 0f, paint)
        }
        return result
    }

    suspend fun bindPhotoView(prevType: ViewInfo, newType: View, assetsDir: File) {
        // Views that are not PhotoBackgroundView are skipped.
        if (newType !is PhotoBackgroundView) return
        newType.setViewInfo(prevType)

        // A radius of zero or more is used as given. Otherwise, a 30x30 or 60x30 position gets a
        // 24 radius, and any other size keeps the view's current corners.
        when {
            prevType.radius >= 0f ->
                newType.setCornerRadius(prevType.radius)
            prevType.position?.let { it.width == 30f && it.height == 30f || it.width == 60f && it.height == 30f } == true ->
                newType.setCornerRadius(24f)
        }

        if (prevType.rotation != 0f) {
            newType.setRotation(prevType.rotation)
        }

        val uri = widgetView.hostWidgetType
        // The cache file name is built from the host widget type and the view id, in the same
        // cache directory launchCropPhoto writes masks to. A cached bitmap here wins over the bg
        // asset.
        val screenAction = "photo_${uri}_${prevType.view_id}.png"
        val sd = File(widgetView.hostContext.externalCacheDir, "compose_widget_cache")
        val part = File(sd, screenAction)
        val displayAction = withContext(Dispatchers.IO) {
            if (part.isFile) BitmapFactory.decodeFile(part.absolutePath) else null
        }
        if (displayAction != null) {
            newType.setPhotoBackground(BitmapDrawable(widgetView.hostContext.resources, displayAction))
        } else if (prevType.bg.isNotEmpty()) {
            val count = widgetView.assetLoader.loadDrawable(prevType.bg, assetsDir)
            val colorByRole = widgetView.getColorByRole(prevType.role_color, 0)
            // A role colour of 0 means no tint, so the drawable keeps its own colours. Any other
            // value tints it with SRC_IN.
            if (colorByRole != 0) {
                count.colorFilter = PorterDuffColorFilter(colorByRole, PorterDuff.Mode.SRC_IN)
            }
            newType.setPhotoBackground(count)
        }

        // bg_color strings that cannot be parsed are ignored. The parsed colour is passed to
        // getColorByRole as its second argument.
        prevType.bg_color.takeIf { it.isNotEmpty() }?.let { color ->
            runCatching { Color.parseColor(color) }.getOrNull()?.let {
                newType.setBackgroundColor(widgetView.getColorByRole(prevType.role_color, it))
            }
        }

        // The tint is applied as parsed, without a role lookup. A string that cannot be parsed
        // leaves the tint unchanged.
        prevType.bg_tint.takeIf { it.isNotEmpty() }?.let { color ->
            runCatching { Color.parseColor(color) }.getOrNull()?.let {
                newType.setPhotoBackgroundTint(it)
            }
        }
    }

    fun obtainCropLauncher(context: ComponentActivity): ActivityResultLauncher<Intent>? {
        return try {
            // The key includes this helper's identity hash, so each helper instance registers
            // under its own key.
            val light = "compose_widget_crop_${Integer.toHexString(System.identityHashCode(this))}"
            // This registration is done through the registry directly, not through a lifecycle
            // owner. The new launcher is cached in cropLauncher.
            context.activityResultRegistry.register(
                light,
                ResultContract(),
                MultiTypeDelegate(this)
            ).also { cropLauncher = it }
                .also {
                    ConnectMetrics.tag("ComposeWidgetView")
                    ConnectMetrics.i("obtainCropLauncher: registered lazily (host RESUMED-path)")
                }
        } catch (e: Exception) {
            ConnectMetrics.tag("ComposeWidgetView")
            ConnectMetrics.w("obtainCropLauncher: register fail — ${e.message}")
            null
        }
    }

}
