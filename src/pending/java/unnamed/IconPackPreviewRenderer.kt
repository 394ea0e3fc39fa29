/*
 * Downloads an icon pack resource and renders preview icons for eight activity components, then
 * passes them to a main-thread task. run() downloads on the IO dispatcher and sets up the icon
 * cache shared through the host. It then reads an optional colour JSON from the resource directory
 * and renders each component's icon with one renderer. Any download or rendering failure is
 * logged, and the run ends without reaching the listener.
 */
package unnamed

import android.content.ComponentName
import com.welrovan.lib.theme.beans.ThemeDataBeans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class IconPackPreviewRenderer(
    private val host: IconPackThemeAdapter,
    private val resourceName: String,
    private val resourceDir: File,
    private val themeData: ThemeDataBeans,
    private val components: Array<ComponentName>,
    private val iconSize: Int,
    private val listener: PreviewCallback
) {
    suspend fun run() {
        val context = host.context
        val succeeded = withContext(Dispatchers.IO) {
            host.downloadResource(resourceName, resourceDir)
        }
        // A failed download stops here, so no rendering is attempted and the listener is never
        // called.
        if (!succeeded) {
            logger.setTag("IconPackThemeAdapter")
            logger.warn("downloadResource failed: $resourceName")
            return
        }
        val icons = try {
            val renderer = IconColorRenderer(context)

            val helper = host.iconPackHelper
            // The cache is stored on the host, so later runs reuse it. Its size is 60dp rounded to
            // pixels: at density 3.0, 60 × 3.0 + 0.5 = 180.5, which truncates to 180.
            if (helper == null) {
                val density = context.resources.displayMetrics.densityDpi
                // 60dp converted to pixels
                val size = (60.0f * context.resources.displayMetrics.density + 0.5f).toInt()
                host.iconPackHelper = IconCache2(context, size)
            }
            val iconCache = host.iconPackHelper
            checkNotNull(iconCache)

            val jsonFile = File(resourceDir, "icon_color_adapter.json")
            if (jsonFile.exists()) {
                // A JSON read error is only logged, and rendering still continues.
                kotlin.runCatching { renderer.readJson(jsonFile) }.exceptionOrNull()?.let { e ->
                    logger.setTag("IconPackThemeAdapter")
                    logger.warn(e, "readJsonToIconColorBean failed: ${themeData.mThemeName}")
                }
            } else {
                logger.setTag("IconPackThemeAdapter")
                logger.warn("icon_color_adapter.json not found: ${jsonFile.absolutePath}")
            }

            val pm = context.packageManager
            // Reads components[0] through components[7]. With fewer entries the index error is
            // caught below and the run returns.
            Array(8) { i ->
                val component = components[i]
                // Falls back from the activity icon to the application icon, then to the system
                // default icon.
                val icon = kotlin.runCatching { pm.getActivityIcon(component) }.getOrNull()
                    ?: kotlin.runCatching { pm.getApplicationIcon(component.packageName) }.getOrNull()
                    ?: context.getDrawable(android.R.drawable.sym_def_app_icon)!!

                renderer.render(
                    context = context,
                    drawable = icon,
                    componentName = component,
                    iconCache = iconCache,
                    loadUserIcon = false,
                    maskColor = -15584170,
                    shadows = ArrayList<IconColorRenderer.BlurShadowBean>(),
                    names = ArrayList<GradientNameTextView?>()
                )
            }.also {
                logger.setTag("IconPackThemeAdapter")
                logger.info("renderPreviewIcons: ${themeData.mThemeName} done")
            }
        } catch (e: Exception) {
            logger.setTag("IconPackThemeAdapter")
            logger.error(e, "renderPreviewIcons failed: ${themeData.mThemeName}")
            null
        } ?: return

        if (icons.size != 8) return

        // The preview task runs on the main dispatcher with the rendered icons and the listener.
        withContext(Dispatchers.Main) {
            RenderPreviewIconsTask(host, iconSize, icons, listener).invoke()
        }
    }
}
