/*
 * Turns the current wallpaper's extracted colors into desktop and drawer text colors. init
 * registers for system wallpaper changes and a built-in-wallpaper preference listener, and
 * onCleared removes both. Every call to onWallpaperChanged restarts a 500 ms timer, so only the
 * last call in a burst runs performColorExtraction. That step extracts colors on the IO dispatcher
 * and posts the raw result. It then picks black or white from contrast ratios and hint bits,
 * stores the choice through ThemeColor when it differs, and pushes it to LiveData and to the
 * drawer observers.
 */
package com.calvofen.launcher.viewmodel

import android.app.Application
import android.graphics.Color
import android.preference.PreferenceManager
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvofen.launcher.theme.ThemeColor
import com.calvofen.launcher.wallpaperrecommendation.NuBuiltinWallpaperProvider
import com.midelor.prefs.PrefHelper
import com.midelor.util.Utilities
import com.midelor.util.WallpaperChangeUtil
import com.midelor.util.wallpaper.IDrawerColorAdapter
import com.midelor.util.wallpaper.WallpaperColorExtractor
import com.midelor.util.wallpaper.WallpaperColorInfo
import com.midelor.util.wallpaper.WallpaperColorSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BuiltinWallpaperChangeListener
import unnamed.LoggerHolder
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs

/**
 * 管理壁纸颜色提取、桌面文字颜色、元素颜色、抽屉颜色。
 *
 * 壁纸颜色提取采用 Debounce 机制：快速连续触发仅执行最后一次。
 */
class WallpaperColorViewModel(application: Application) : AndroidViewModel(application), IDrawerColorAdapter,
    WallpaperChangeUtil.WallpaperChangeListener {

    private val _wallpaperColorInfo = MutableLiveData<WallpaperColorInfo>()
    val wallpaperColorInfo: MutableLiveData<WallpaperColorInfo> = _wallpaperColorInfo

    private val _desktopTextColor = MutableLiveData<Int>()
    val desktopTextColor: MutableLiveData<Int> = _desktopTextColor

    private val _desktopElementColor = MutableLiveData<Int>()
    val desktopElementColor: MutableLiveData<Int> = _desktopElementColor

    /**
     * Keeps the last drawer color so that registerDrawerObserver can give a new observer the
     * current value straight away.
     */
    private val _drawerTextColor = MutableLiveData<Int>()

    /**
     * A copy-on-write set, so the IO-thread iteration in performColorExtraction does not conflict
     * with adds or removes. Adding the same lambda twice keeps only one entry.
     */
    private val drawerObservers = CopyOnWriteArraySet<(Int) -> Unit>()

    /** Debounce 协程引用 */
    private val debounceJob = AtomicReference<Job?>(null)

    /** 内置壁纸变更监听 */
    private var builtinWallpaperListener: BuiltinWallpaperChangeListener? = null

    /**
     * Sets the provider before any extraction can start, then registers the two change sources
     * that onCleared removes.
     */
    init {
        // 注入内置壁纸适配器
        WallpaperColorExtractor.setBuiltinWallpaperProvider(NuBuiltinWallpaperProvider.INSTANCE)
        // 注册内置壁纸变更监听
        registerBuiltinWallpaperChangeListener()
        // A system wallpaper change (ACTION_WALLPAPER_CHANGED) is the outside trigger of onWallpaperChanged.
        WallpaperChangeUtil.addListener(application, this)
    }

    /**
     * A system wallpaper change goes through the same debounce as every other trigger.
     */
    override fun onWallpaperChange() = onWallpaperChanged()

    private fun registerBuiltinWallpaperChangeListener() {
        val context = getApplication<Application>()
        val listener = BuiltinWallpaperChangeListener(context, this)
        try {
            PreferenceManager.getDefaultSharedPreferences(context)
                .registerOnSharedPreferenceChangeListener(listener)
            // The listener is stored only if registration succeeded, so onCleared never
            // unregisters one that was never added.
            builtinWallpaperListener = listener
        } catch (e: Exception) {
            LoggerHolder.logger.e(e, "registerBuiltinWallpaperChangeListener: failed")
        }
    }

    override fun onCleared() {
        // Cancels a waiting debounce so that no extraction starts after teardown.
        debounceJob.get()?.cancel()
        drawerObservers.clear()
        WallpaperChangeUtil.removeListener(this)
        try {
            builtinWallpaperListener?.let {
                PreferenceManager.getDefaultSharedPreferences(getApplication())
                    .unregisterOnSharedPreferenceChangeListener(it)
            }
        } catch (e: Exception) {
            LoggerHolder.logger.w(e, "unregister builtin wallpaper listener: failed")
        }
        builtinWallpaperListener = null
    }

    /**
     * 壁纸变更时由外部触发。带 Debounce。
     * 快速连续触发只执行最后一次。
     */
    fun onWallpaperChanged() {
        // Each call cancels the job still waiting and starts a new one. Calls at 0, 200 and 400 ms
        // lead to one extraction at about 900 ms.
        debounceJob.get()?.cancel()
        val job = viewModelScope.launch {
            delay(500) // debounce 窗口
            performColorExtraction()
        }
        debounceJob.set(job)
    }

    /**
     * All of this work, including the postValue calls and the observer callbacks, runs on the IO
     * dispatcher.
     */
    private suspend fun performColorExtraction() = withContext(Dispatchers.IO) {
        val context = getApplication<Application>()

        // 提取颜色
        val wallpaperInfo = suspendCoroutineUninterceptedOrReturn<Any?> { WallpaperColorExtractor.extractColor(context, it) } as WallpaperColorInfo
        LoggerHolder.logger.d("performColorExtraction: ")
        // Uses postValue because this runs off the main thread; LiveData delivers the value later
        // on the main thread.
        _wallpaperColorInfo.postValue(wallpaperInfo)

        // 处理桌面颜色
        val darkTextColor = when (wallpaperInfo) {
            is WallpaperColorInfo.Success -> {
                val colorHints = wallpaperInfo.colorHints
                val primaryColor = wallpaperInfo.primaryColor
                // These are WCAG contrast ratios from 1 to 21, both measured against the same
                // color, so their product is always 21. Mid gray #808080 gives about 5.3 against
                // black and about 3.9 against white.
                val contrastBlack = ColorUtils.calculateContrast(Color.BLACK, primaryColor).toFloat()
                val contrastWhite = ColorUtils.calculateContrast(Color.WHITE, primaryColor).toFloat()
                // 提示位 1 表示浅色背景
                val isLightBg = (colorHints and 1) != 0
                LoggerHolder.logger.setTag("TextColorResolver")
                LoggerHolder.logger.d(
                    "%s",
                    "resolveTextColor: ${String.format("#%08x", primaryColor)} hint=$colorHints" +
                        " contrastBlack=$contrastBlack contrastWhite=$contrastWhite isLightBg=$isLightBg"
                )
                // Android 12+ path: if both ratios exceed 2 and any hint bit is set, the
                // light-background bit alone decides. For example, #808080 with hint 1 gets black
                // text.
                if (Utilities.isAndroid12OrLater && contrastBlack > 2.0f && contrastWhite > 2.0f && colorHints > 0) {
                    if (isLightBg) {
                        LoggerHolder.logger.d("resolveTextColor: android 12 匹配 黑色文字")
                        Color.BLACK
                    } else {
                        LoggerHolder.logger.d("resolveTextColor: android 12 匹配 白色文字")
                        Color.WHITE
                    }
                } else {
                    // 两种对比度都高且接近时按提示位决定，否则取对比度更高的一方
                    val useWhite = if (contrastBlack > 4.2 && contrastWhite > 4.2 &&
                        abs(contrastBlack - contrastWhite) < 0.5 && colorHints > 0
                    ) {
                        (colorHints and 1) == 0
                    } else if (contrastBlack >= 2.0f && contrastWhite >= 2.0f) {
                        // Reached when the close-contrast test fails; that test can pass only when
                        // both ratios lie between 4.2 and 5, since their product is 21. Here the
                        // higher contrast wins, so #808080 (5.3 vs 3.9) gets black.
                        !(contrastBlack >= contrastWhite)
                    } else {
                        // At least one ratio is below 2, and since the product is 21 the other is
                        // above 10.5. The result is black if black still reaches 2, otherwise
                        // white.
                        !(contrastBlack >= 2.0f)
                    }
                    if (useWhite) Color.WHITE else Color.BLACK
                }
            }
            else -> Color.BLACK
        }
        LoggerHolder.logger.d("processDesktopColor: $darkTextColor")
        // The text color is stored and posted only when it differs from the saved dark text color.
        if (darkTextColor != WallpaperColorSettings.getDarkTextColor(context)) {
            ThemeColor.putInt(context, "ui_desktop_text_color_dark", darkTextColor)
            _desktopTextColor.postValue(darkTextColor)
        }
        // The element color is posted on every extraction, even when the text color has not
        // changed.
        _desktopElementColor.postValue(darkTextColor)

        // 处理抽屉颜色
        if (WallpaperColorSettings.isDrawerTransparent(context)) {
            // An unset drawer color reads as white, so a black result counts as a change the first
            // time.
            val currentText = PrefHelper.getInstance(context).getInt(
                Color.WHITE,
                "trebuchet_preferences",
                "ui_drawer_text_color_dark"
            )
            if (darkTextColor != currentText) {
                ThemeColor.putInt(context, "ui_drawer_text_color_dark", darkTextColor)
                _drawerTextColor.postValue(darkTextColor)
                // Observers are called on the IO thread, not the main thread.
                for (observer in drawerObservers) {
                    observer(darkTextColor)
                }
            }
        }
    }

    // ---- IDrawerColorAdapter ----

    fun registerDrawerObserver(observer: (Int) -> Unit) {
        drawerObservers.add(observer)
        // Gives the new observer the latest drawer color that has reached LiveData, if there is
        // one.
        _drawerTextColor.value?.let(observer)
    }

    override fun unregisterDrawerObserver(observer: (Int) -> Unit) {
        drawerObservers.remove(observer)
    }

}
