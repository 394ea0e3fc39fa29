/*
 * Wraps a ComposeWidgetView inside the OSBasicWidget container and keeps its colours in step with
 * the launcher's wallpaper colour view model and the active icon theme. init creates and adds the
 * child view, then waits for attach to read the current wallpaper colour. It also subscribes to
 * wallpaper and desktop text colour changes through the view tree lifecycle owner. A theme
 * ColorGroup is built on a background dispatcher and handed to the child on the lifecycle scope.
 * setAppWidget and applyWallpaperColor both use the lateinit composeWidgetView, so init must run
 * before either is called.
 */
package com.calvofen.launcher.widget.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvofen.launcher.Launcher
import com.calvofen.launcher.LauncherAppState
import com.calvofen.launcher.viewmodel.WallpaperColorViewModel
import com.midelor.IconCache
import com.midelor.util.wallpaper.WallpaperColorInfo
import com.midelor.util.wallpaper.WallpaperColorSettings
import java.io.IOException
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ColorGroup
import unnamed.ColorRoleResolver
import unnamed.LoggerHolder

class ComposeWidgetLibWrapView @Throws(IOException::class) constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : OSBasicWidget(context, attrs, defStyleAttr) {

    @Throws(IOException::class)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    lateinit var composeWidgetView: ComposeWidgetView
    override fun getTitle(): String {
        return ""
    }

    @Throws(IOException::class)
    override fun init() {
        super.init()
        composeWidgetView = ComposeWidgetView(Objects.requireNonNull(context))
        mWidgetContainer.addView(composeWidgetView)
        mWidgetContainer.setStartColor(Color.TRANSPARENT)
        mWidgetContainer.setEndColor(Color.TRANSPARENT)
        contentBottomAlignTitleLimit = false

        // The work is deferred to attach because findViewTreeLifecycleOwner finds no owner until
        // the view sits in an attached hierarchy, and the launcher lookup needs that context too.
        doOnAttach {
            mColorViewModel = Launcher.getLauncher(context).wallpaperColorViewModel
            // Only this first call passes the dark text colour. Later wallpaper updates pass null
            // and leave the adapter colour to the desktopTextColor observer.
            applyWallpaperColor(mColorViewModel.wallpaperColorInfo.value, WallpaperColorSettings.getDarkTextColor(context))

            // With no lifecycle owner, no observers are registered and only the colours applied
            // above stay in effect.
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                mColorViewModel.wallpaperColorInfo.observe(lifecycleOwner) { newVal -> applyWallpaperColor(newVal, null) }

                // 日志痕迹：确保监听注册
                LoggerHolder.logger.setTag(TAG)
                LoggerHolder.logger.debug("onFinishInflate: observe")

                // Both this observer and the initial call set the adapter colour, so whichever
                // runs last decides it.
                mColorViewModel.desktopTextColor.observe(lifecycleOwner) { newVal ->
                    LoggerHolder.logger.setTag(TAG)
                    LoggerHolder.logger.debug("onFinishInflate: observe setAdapterWallpaperColor")
                    composeWidgetView.setAdapterWallpaperColor(newVal)
                }
            }

            // 在后台线程加载主题色组，加载完成后注入 composeWidgetView
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                val colorGroup = withContext(Dispatchers.Default) {
                    loadColorGroupFromActiveTheme(context)
                }
                if (colorGroup != null) {
                    composeWidgetView.setColorGroup(colorGroup)
                }
            }
        }
    }

    override fun setAppWidget(appWidgetId: Int) {
        super.setAppWidget(appWidgetId)
        composeWidgetView.setAppWidget(appWidgetId)
    }

    /**
     * Any exception from reading the app state or building the palette is logged and turned into
     * null. The caller then skips setColorGroup.
     */
    private fun loadColorGroupFromActiveTheme(context: Context): ColorGroup? {
        try {
            val cache: IconCache = LauncherAppState.getInstance(context).iconCache
            LoggerHolder.logger.setTag(TAG)
            LoggerHolder.logger.info("loadColorGroupFromActiveTheme: no themeIconProvider, fallback to iconPackConfig")
            return loadColorGroupFromIconPackConfig(cache)
        } catch (e: Exception) {
            LoggerHolder.logger.setTag(TAG)
            LoggerHolder.logger.error(e, "loadColorGroupFromActiveTheme: failed, use DEFAULT_COLOR_GROUP")
            return null
        }
    }

    private fun loadColorGroupFromIconPackConfig(iconCache: IconCache): ColorGroup? {
        LoggerHolder.logger.setTag("Launcher.IconCache")
        LoggerHolder.logger.debug("getWidgetAdapterColors: 1")
        // The outer check passes when a pack config exists or the theme utility already holds a
        // colour group.
        if (iconCache.packConfig != null
                || iconCache.themeUtil?.colorGroup != null) {
            LoggerHolder.logger.setTag("Launcher.IconCache")
            LoggerHolder.logger.debug("getWidgetAdapterColors: 2")
            val themeUtil = iconCache.themeUtil

            // A palette is only built in three cases: the theme has a colour group; the colour
            // adapter is enabled and present; or a pack config exists and the theme package equals
            // the wallpaper adapter package. For example, a pack config with any other theme
            // package and no themeUtil falls through to null.
            if (themeUtil?.colorGroup != null
                    || (themeUtil != null && themeUtil.colorAdapterEnabled && themeUtil.colorAdapter != null)
                    || (iconCache.packConfig != null && TextUtils.equals(iconCache.themePackage, "com.welrovan.theme.wallpaper_adapter"))) {
                LoggerHolder.logger.setTag("Launcher.IconCache")
                LoggerHolder.logger.debug("getWidgetAdapterColors: 3")
                val palette = iconCache.buildColorPalette()
                // An empty first element means the palette has no colours, so null is returned. A
                // first element that is not a List throws here, and loadColorGroupFromActiveTheme
                // catches it.
                if (!(palette.first as List<*>).isEmpty()) {
                    LoggerHolder.logger.setTag("Launcher.IconCache")
                    LoggerHolder.logger.debug("getWidgetAdapterColors: 4")
                    return ColorGroup(
                            ColorRoleResolver.resolveColor(palette, "surface", 0xFFFAFAFA.toInt()),
                            ColorRoleResolver.resolveColor(palette, "on_surface", 0xFF1A1A1A.toInt()),
                            ColorRoleResolver.resolveColor(palette, "primary", 0xFF1B6EF3.toInt()),
                            ColorRoleResolver.resolveColor(palette, "on_primary", 0xFFFFFFFF.toInt()),
                            ColorRoleResolver.resolveColor(palette, "secondary", 0xFF5F6368.toInt()),
                            ColorRoleResolver.resolveColor(palette, "secondary_1", 0xFFBDC1C6.toInt())
                    )
                }
            }
        }
        LoggerHolder.logger.setTag(TAG)
        LoggerHolder.logger.info("loadColorGroupFromIconPackConfig: null colorGroup, skip")
        return null
    }
    private val TAG = "ComposeWidgetWrapView"
    lateinit var mColorViewModel: WallpaperColorViewModel

    private fun applyWallpaperColor(colorInfo: WallpaperColorInfo?, darkenColor: Int?) {
        // Any info that is not Success, including null, gives a null primary colour.
        val bestColor = colorInfo as? WallpaperColorInfo.Success
        val colorPrimaryColor = bestColor?.primaryColor

        // 日志痕迹：跟踪壁纸适配状态
        LoggerHolder.logger.setTag(TAG)
        LoggerHolder.logger.debug("applyWallpaperColor: $darkenColor")

        if (darkenColor != null) {
            composeWidgetView.setAdapterWallpaperColor(darkenColor)
        }

        // updateType runs only when the primary colour actually changes, including to or from
        // null. Repeated identical updates therefore do not call it again.
        if (composeWidgetView.wallpaperColor != colorPrimaryColor) {
            composeWidgetView.wallpaperColor = colorPrimaryColor

            composeWidgetView.updateType(composeWidgetView.widgetType)
        }
    }
}
