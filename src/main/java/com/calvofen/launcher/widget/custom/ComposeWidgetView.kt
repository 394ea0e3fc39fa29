/*
 * Renders a launcher widget whose layout comes from a JSON layer configuration. updateType picks
 * the configuration text for the widget's type, category and theme, Gson turns it into a
 * ClockFreeStyleBean, and parseCfg inflates one container per layer and binds each ViewInfo
 * through parseViewInfo. onMeasure then sizes and places every view collected in childs. It reads
 * each view's tag as either a layer or a ViewInfo, and treats positions as grid cells or as
 * fractions of the container. While the view is attached, broadcast receivers for battery and time
 * ticks and a media-session listener feed the battery, clock-digit and music views captured during
 * parsing, and gallery views let the user pick a photo that is masked, cached per widget id and
 * restored on the next parse.
 */
package com.calvofen.launcher.widget.custom

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.StateListDrawable
import android.media.MediaMetadata
import android.net.Uri
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.calvofen.launcher.notificationbadge.NotificationListener
import android.text.TextPaint
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.calvofen.launcher.databinding.CustomTextClockLayoutBinding
import com.calvofen.launcher.databinding.CustomWidgetTextClockChildBinding
import com.calvofen.launcher.databinding.CustomWidgetTextViewChildBinding
import com.calvofen.launcher.settings.Setting
import com.calvofen.launcher.util.FileUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.cmnwidgetsdk.bean.ViewPosition
import com.lib.request.PrefUtils
import com.midelor.freestyle.FreeStyleWidgetView
import com.midelor.freestyle.util.FreeStyleSettingData
import com.midelor.imageselect.ActivityImagePickObservable
import com.midelor.imageselect.ActivityImagePickObserver
import com.midelor.notify.badge.setting.NotificationBadgeAdapter
import com.midelor.notify.badge.setting.NotifyPref
import com.midelor.theme.ThemeUtil
import com.midelor.util.FileUtils
import com.midelor.util.Utilities
import com.weather.widget.CustomInspectLiuDigitalClock

import java.io.File
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.util.Calendar
import java.util.Objects
import java.util.regex.Pattern

import kotlin.math.ceil
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

import unnamed.AnalogClockLayoutBinding
import unnamed.ColorGroup
import unnamed.ColorHct
import unnamed.ColorSchemeType

/**
 * Shows nothing until setAppWidget or updateType is called: those calls load the configuration,
 * build the child views and request a layout. Attaching to a window only starts the receivers and,
 * when a music button already exists, the media-session link.
 */
@SuppressLint("DiscouragedApi", "PrivateApi")
class ComposeWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : OSBasicWidget(context, attrs, defStyleAttr) {


    // From the shorter copy (ComposeWidgetView.kt): built in code with no attributes.
    constructor(context: Context) : this(context, null)

    val TAG = "ComposeWidgetView"

    // Set by ComposeWidgetLibWrapView, their only caller: the wallpaper's primary colour, the
    // desktop text colour and the theme's colour group.
    var wallpaperColor: Int? = null
    private var adapterWallpaperColor: Int? = null
    private var colorGroup: ColorGroup? = null

    fun setAdapterWallpaperColor(color: Int) {
        adapterWallpaperColor = color
    }

    fun setColorGroup(group: ColorGroup) {
        colorGroup = group
    }

    /**
     * ImageViews whose id starts with battery_list_icon, in the order they were bound;
     * configBatteryList shows a leading run of them sized to the battery level.
     */
    private val batteryListView = ArrayList<View>()
    /**
     * ImageView whose drawable parseCfg wraps in a ClipDrawable, so the visible part of the image
     * follows the battery level.
     */
    var batteryClipView: ImageView?=null
    /**
     * Number of grid cells across and down the container in cell mode; updateType sets them to 15
     * × span_x and 15 × span_y, so a 4×2 widget has a 60×30 grid. The defaults of 30 apply until a
     * configuration with spans is parsed.
     */
    var spanXCell: Float=30f
    var spanYCell: Float=30f
    /**
     * TextView bound to the battery_level token; the battery receiver rewrites it as "N%".
     */
    var batteryTextView: TextView?=null
    /**
     * Entries of the last bound text that held quotes separated by ";;".
     */
    private var quoteTexts: List<String>?=null
    /**
     * The play/pause button, the song title and the artist views, taken from views with ids
     * music_play, song_title and song_singer. The media callback keeps them in step with the
     * active session.
     */
    var musicButton: ImageView? = null
    var songTv: TextView? = null
    var singerTv: TextView? = null
    /**
     * Digit TextViews keyed H1, H2, m1, m2 (the tens and units of hour and minute);
     * updateClockDigits writes one character into each.
     */
    private val clockTextViewMap = LinkedHashMap<String, TextView>()
    /**
     * Paint that onMeasure reuses to try text sizes for cell-mode TextViews without touching the
     * views' own paints.
     */
    private val cellPaint = TextPaint()

    /**
     * Image counterparts of clockTextViewMap, filled by inflaterItemView; numberImgs maps each
     * digit character "0"–"9" to its drawable.
     */
    private val clockIvMap = LinkedHashMap<String, ImageView>()
    private val numberImgs = LinkedHashMap<String, Drawable>()
    var galleryView: ImageView?=null
    var temp=""
    /**
     * View built for a free_style layer, kept so the next free_style layer can take it out of the
     * container before adding its own.
     */
    var freeStyleWidgetView: FreeStyleWidgetView? = null
    /**
     * Byte counts that getStorageSpace writes and getStorageSize reads right after.
     */
    var usedStorage: Long = 0
    var totalStorage: Long = 0
    /**
     * Configuration used when no asset and no downloaded layer_cfg.json is found for the widget
     * type. It describes a 2×2 layout with one clock layer of dial and hand images and one
     * free_style layer, both filling the container.
     */
    var tempCfg = """
        {
        "name": "clock_free_style_3",
        "version": 1,
        "layer": [
            {
                "type": "clock_1",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 1,
                    "height": 1
                },
                "views": [
                    {
                        "view_id": "dial_1",
                        "bg": "clock_freestyle_dial_1.png"
                    },
                    {
                        "view_id": "hour_1",
                        "bg": "clock_freestyle_hour_1.png"
                    },
                    {
                        "view_id": "minute_1",
                        "bg": "clock_freestyle_minute_1.png"
                    },
                    {
                        "view_id": "second_1",
                        "bg": "clock_freestyle_second_1.png"
                    }
                ]
            },
            {
                "type": "free_style",
                "position": {
                    "x": 0,
                    "y": 0,
                    "width": 1,
                    "height": 1
                }
            }
        ],
        "span_x": 2,
        "span_y": 2,
        "可配置模板": ""
    }
    """
    /**
     * Parsed configuration that parseCfg, onMeasure and getAllNumberImages read. A JSON text that
     * throws while parsing leaves it as it was.
     */
    var mClockFreeStyleBean: ClockFreeStyleBean? = null


    /**
     * Every view that onMeasure positions, in the order parseCfg added them; parseCfg clears and
     * refills it on each run.
     */
    private val childs = ArrayList<View>()
    /**
     * Seven named colours in rainbow order.
     */
    val rainbowColors = listOf(
        RainbowColor("红", Color.RED),
        RainbowColor("橙", 0xFFFF7F00.toInt()),
        RainbowColor("黄", Color.YELLOW),
        RainbowColor("绿", Color.GREEN),
        RainbowColor("青", Color.CYAN),
        RainbowColor("蓝", Color.BLUE),
        RainbowColor("紫", 0xFF8B00FF.toInt())
    )
    private val batteryReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent!!.action
            // Treats the level extra as a percentage, defaulting to 0. ClipDrawable levels run
            // from 0 to 10000, so a level of 45 becomes 4500 and shows 45% of the image.
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            when (action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    batteryTextView?.text = "$level%"
                    (batteryClipView?.drawable as? ClipDrawable)?.level = level * 100
                    // configBatteryList reads the level again through getBatteryLevel rather than
                    // using the value from this intent.
                    configBatteryList()
                }
            }
        }

    }
    /**
     * Registered with a filter for ACTION_TIME_TICK only, so each minute tick rewrites the four
     * clock digits; an intent with a null or empty action is ignored.
     */
    private val timeTickReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent!!.action
            if (action !=null && action.isNotEmpty()){
                when (action) {
                    Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIME_TICK -> {

                        updateClockDigits()
                    }
                }
            }
        }

    }
    /**
     * Receivers are registered on each attach and removed in onDetachedFromWindow, and the empty
     * catches keep a refused registration from crashing the view. ACTION_BATTERY_CHANGED is
     * sticky, so the battery receiver runs at once on registration and the battery views refresh
     * immediately.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            ContextCompat.registerReceiver(
                context, batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED),null,null,Context.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Throwable) {
        }
        try {
            ContextCompat.registerReceiver(context, timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK),
                null,null,Context.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Throwable) {
        }

        // Music reconnects here only when parseCfg has already found a music_play view; on the
        // first parse, parseCfg itself calls configMusic.
        if (musicButton!=null)  {
            configMusic()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // unregisterReceiver throws when the receiver is not registered, for example after a
        // failed registration, and the empty catches absorb this.
        try { context.unregisterReceiver(batteryReceiver) } catch (e: Throwable) { }
        try { context.unregisterReceiver(timeTickReceiver) } catch (e: Throwable) { }
        // Stops media updates while detached; onAttachedToWindow reconnects through configMusic.
        unregisterMusicListener()
    }

    /**
     * Lets the base class measure first, then re-measures the container to the layout's aspect and
     * sizes and places each child from its position.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var mw = mWidgetContainer.measuredWidth
        var mh = mWidgetContainer.measuredHeight
        val size = min(mw, mh)
        if (mClockFreeStyleBean != null) {
            // A 2×2 layout is forced into a square of the shorter side, so 700×500 becomes
            // 500×500.
            if (mClockFreeStyleBean!!.span_x == 2 && mClockFreeStyleBean!!.span_y == 2) {
                mw = size
                mh = mw
            } else if (mClockFreeStyleBean!!.span_x == 4 && mClockFreeStyleBean!!.span_y == 2) {
                //长方形
                if (mh.toFloat() / mw > 0.48) {
                    // A 4×2 layout keeps height = 0.48 × width. For 800×500 the ratio 0.625 is too
                    // tall, so the height becomes 384; for 800×300 the ratio 0.375 is too flat, so
                    // the width becomes 300 / 0.48 = 625. Other span pairs keep the base measure.
                    mh = (mw * 0.48).toInt()
                } else {
                    mw = (mh / 0.48).toInt()
                }
            }
        }
        // EXACTLY specs make the container take the adjusted size rather than its own preference.
        mWidgetContainer.measure(
            MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY)
        )
        childs.forEach {
            // Layer roots carry their ClockFreeStyleLayerBean as tag, and child views carry their
            // ViewInfo. Views with any other tag keep the measure the base class gave them.
            val position = if (it.tag is ClockFreeStyleLayerBean)  (it.tag as ClockFreeStyleLayerBean).position else (if (it.tag is ViewInfo) (it.tag as ViewInfo).position else null)
            if (position != null) {
                val usePercentage = isCellMode(position)
                // In cell mode the size is cells × cell size: with mw 600 and 30 cells a width of
                // 10 gives 200 px. In fraction mode a width of 0.5 gives 300 px.
                if (position.width > 0) {
                    var w = mw.toFloat();
                    if (usePercentage) {
                        w /= spanXCell
                    }
                    it.layoutParams.width = (position.width * w).toInt()
                }
                if (position.height > 0) {
                    var h = mh.toFloat()
                    if (usePercentage) {
                        h /= spanYCell
                    }
                    it.layoutParams.height = (position.height * h).toInt()
                }
                if (usePercentage && it is TextView) {
                    val vi = it.tag
                    if (vi is ViewInfo) {
                        // Cell-mode text is fitted to its row height. The target glyph height is
                        // cell height × text_size × 1.31. With mh 600 over 30 cells and text_size
                        // 2, the target is 20 × 2 × 1.31 = 52.4 px.
                        if (vi.text_size > 0) {
                            val lineHeight = vi.text_size
                            if (it.getLayoutParams().height > 0) {
                                // Starting at the target, the size drops 2 px at a time until the
                                // ascent-to-descent height fits the target and the top-to-bottom
                                // line height fits the view's height.
                                val dp = mh / spanYCell * lineHeight * 1.31f
                                cellPaint.setTextSize(dp)
                                var textHeight =
                                    cellPaint.fontMetrics.descent - cellPaint.fontMetrics.ascent
                                var actualLineHeight =
                                    cellPaint.fontMetrics.bottom - cellPaint.fontMetrics.top
                                while (textHeight > dp || actualLineHeight > it.getLayoutParams().height) {
                                    cellPaint.setTextSize(cellPaint.textSize - 2)
                                    textHeight =
                                        cellPaint.fontMetrics.descent - cellPaint.fontMetrics.ascent
                                    actualLineHeight =
                                        cellPaint.fontMetrics.bottom - cellPaint.fontMetrics.top
                                }
                                // Sets the final size in pixels, overriding the dp size
                                // parseViewInfo applied.
                                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellPaint.textSize)
                            } else {
                                // With no positive height, the size starts at text_size × 20 sp.
                                // The view's own paint shrinks until the glyph height fits the
                                // target, and measure(0, 0), two UNSPECIFIED specs, lets the
                                // TextView report its natural size for the shrunk text.
                                val dp = mh / spanYCell * lineHeight * 1.31f
                                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, lineHeight * 20)
                                var textHeight =
                                    it.paint.fontMetrics.descent - it.paint.fontMetrics.ascent
                                while (textHeight > dp) {
                                    it.paint.setTextSize(it.paint.textSize - 2)
                                    textHeight =
                                        it.paint.fontMetrics.descent - it.paint.fontMetrics.ascent
                                }
                                it.measure(0, 0)
                            }
                        }
                    }
                }
                // Constraints follow the same rules as applyConstraintPosition, now with the final
                // container size.
                if (it.parent is ConstraintLayout) {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let {
                        // Cell mode
                        // pins the view to the parent's top/start only, and places it with
                        // margins.
                        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        it.dimensionRatio = position.dim_ratio
                        if (usePercentage) {
                            it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            // Cell mode: margins are cell positions × cell size, so x 5 with 20 px
                            // cells gives a 100 px left margin.
                            it.leftMargin = ((mw / spanXCell) * position.x).toInt()
                            it.verticalBias = 0f
                            it.topMargin = ((mh / spanYCell) * position.y).toInt()
                            it.horizontalBias = 0f
                        }else {
                            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            // Fraction mode: x and y act as biases, 0 at start/top and 1 at
                            // end/bottom, and a width or height in (0, 1] becomes a percentage of
                            // the parent.
                            it.verticalBias = position.y
                            it.horizontalBias = position.x
                            if (position.width > 0.0 && position.width <= 1.0) {
                                it.matchConstraintPercentWidth = position.width
                            }
                            if (position.height > 0.0 && position.height <= 1.0) {
                                it.matchConstraintPercentHeight = position.height
                            }
                        }
                    }
                } else {
                    // Plain MarginLayoutParams have no bias, so in fraction mode x becomes a share
                    // of the free space. Width 0.4 and x 0.5 in a 1000 px container give a 300 px
                    // margin, which centres the 400 px view.
                    if (usePercentage) {
                        (it.layoutParams as MarginLayoutParams).leftMargin =
                            ((mw / spanXCell) * position.x).toInt()
                        (it.layoutParams as MarginLayoutParams).topMargin =
                            ((mh / spanYCell) * position.y).toInt()
                    } else {
                        (it.layoutParams as MarginLayoutParams).leftMargin =
                            ((mw * (1f - position.width)) * position.x).toInt()
                        (it.layoutParams as MarginLayoutParams).topMargin =
                            ((mh * (1f - position.height)) * position.y).toInt()
                    }
                }
                // Children with no positive size are measured UNSPECIFIED and keep their content
                // size.
                it.measure(
                    if (it.layoutParams.width > 0) MeasureSpec.makeMeasureSpec(
                        it.layoutParams.width,
                        MeasureSpec.EXACTLY
                    ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    if (it.layoutParams.height > 0) MeasureSpec.makeMeasureSpec(
                        it.layoutParams.height,
                        MeasureSpec.EXACTLY
                    ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            }
        }
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Sets both container colours to transparent, so only the configured layers show.
     */
    override fun init() {
        super.init()
        mWidgetContainer.setStartColor(Color.TRANSPARENT)
        mWidgetContainer.setEndColor(Color.TRANSPARENT)
    }
    /**
     * Reads the clock in 24-hour form whatever the system setting: 21:47 gives H1 "2", H2 "1", m1
     * "4", m2 "7". Keys with no bound view are skipped by the null-safe calls, and a digit missing
     * from numberImgs clears that image.
     */
    @SuppressLint("DefaultLocale")
    fun updateClockDigits() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val h = String.format("%02d", hour)  // "08"
        val m = String.format("%02d", minute)  // "05"

        // 更新 TextView
        clockTextViewMap["H1"]?.text = h[0].toString()
        clockTextViewMap["H2"]?.text = h[1].toString()
        clockTextViewMap["m1"]?.text = m[0].toString()
        clockTextViewMap["m2"]?.text = m[1].toString()

        // 更新 ImageView（Drawable）
        clockIvMap["H1"]?.setImageDrawable(numberImgs[h[0].toString()])
        clockIvMap["H2"]?.setImageDrawable(numberImgs[h[1].toString()])
        clockIvMap["m1"]?.setImageDrawable(numberImgs[m[0].toString()])
        clockIvMap["m2"]?.setImageDrawable(numberImgs[m[1].toString()])
    }

    fun configBatteryList(){
        if (batteryListView.isEmpty()) return
        val level = getBatteryLevel()
        // The battery list shows level / split + 1 icons. With five icons split is 20, so level 45
        // shows 45 / 20 + 1 = 3 icons, level 0 shows 1 and level 100 shows all 5.
        val split = 100/(batteryListView.size)
        for ((index,view) in batteryListView.withIndex()){
            view.visibility = if (index < (level/split)+1) View.VISIBLE else View.INVISIBLE
        }
    }


    /**
     * Wires the play/pause button and attaches to the first active media session. Reading sessions
     * needs notification-listener access for NotificationListener. Without that access no session
     * is read, and a tap opens the notification settings instead of controlling playback.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun configMusic(){
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)){
            musicButton?.let { button ->
                button.setOnClickListener {
                    if (NotifyPref.isNotificationAccessGranted(button.context)) {
                        // isSelected is flipped before the command is sent, so the button shows
                        // the requested state at once; onPlaybackStateChanged then sets it to the
                        // state the session reports.
                        if (button.isSelected) {
                            button.isSelected = false
                            mediaController?.transportControls?.pause()
                        } else {
                            button.isSelected = true
                            mediaController?.transportControls?.play()
                        }
                    } else {
                        // The button's context must be an Activity for this cast.
                        NotificationBadgeAdapter.openNotificationSettings(button.context as Activity)
                    }
                }
            }
            if (NotifyPref.isNotificationAccessGranted(context)){
                
                val systemService =
                    context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
                systemService?.also { mediaSessionManager ->
                    runCatching {
                        val listOfControllers: List<MediaController> =
                            mediaSessionManager.getActiveSessions(
                                ComponentName(
                                    context,
                                    NotificationListener::class.java
                                )
                            )
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                            // The listener is built once and reused. configMusic runs once per
                            // attach and once per music parse, and removing the listener before
                            // adding it keeps those calls from registering it twice.
                            if (activeSessionsChangedListener == null) {
                                activeSessionsChangedListener = MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
                                    controllers?.forEach {
                                        Timber.tag(TAG)
                                        Timber.d(
                                            "configMusic:sessions ${
                                                it.metadata?.getString(
                                                    MediaMetadata.METADATA_KEY_TITLE
                                                )
                                            } ${it.playbackState?.state}"
                                        )
                                    }
                                    // When the set of sessions changes, the first controller in
                                    // the new list takes over.
                                    controllers?.firstOrNull()?.let {
                                        updateMediaController(it)
                                    }
                                }
                            }
                            mediaSessionManager.removeOnActiveSessionsChangedListener(
                                activeSessionsChangedListener!!
                            )
                            mediaSessionManager.addOnActiveSessionsChangedListener(
                                
                                activeSessionsChangedListener!!,
                                ComponentName(
                                    context,
                                    NotificationListener::class.java
                                )
                            )
                        }

                        listOfControllers.forEach {
                            Timber.tag(TAG)
                            Timber.d(
                                "configMusic:sessions ${
                                    it.metadata?.getString(
                                        MediaMetadata.METADATA_KEY_TITLE
                                    )
                                } ${it.playbackState?.state}"
                            )
                        }

                        // Connects to the first session that is already active instead of waiting
                        // for a change.
                        listOfControllers.firstOrNull()?.let {
                            updateMediaController(it)
                        }
                    }.onFailure {

                        Timber.tag(TAG)
                        Timber.e(it, "configMusic: ")
                    }

                }
            }
        }
    }
    private var activeSessionsChangedListener: MediaSessionManager.OnActiveSessionsChangedListener?=null
    /**
     * Leaves activeSessionsChangedListener set, so configMusic can add the same instance again
     * later.
     */
    private fun unregisterMusicListener(){
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)){
            mediaMetadataCallback?.let { mediaController?.unregisterCallback(it) }
            mediaController = null
            val systemService =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
            if (systemService != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)){
                try {
                    activeSessionsChangedListener?.let { systemService.removeOnActiveSessionsChangedListener(it)}
                } catch (e: Throwable) {
                }
            }
        }
    }
    /**
     * One callback instance shared by all controllers; updateMediaController unregisters it from
     * the old controller before registering it on the new one.
     */
    private var mediaMetadataCallback: MediaController.Callback? = null

    /**
     * Controller the play/pause button commands. It is null until a session with a playback state
     * is found, and again after detach.
     */
    var mediaController: MediaController? = null
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun updateMediaController(curMediaController: MediaController) {
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) return

        // A controller with no playback state is ignored, and the current one stays in place.
        val playbackState = curMediaController.playbackState
        if (playbackState != null) {
            // Unregistering before reassigning matters because the callback object is shared;
            // without this the old session would keep updating the views.
            mediaMetadataCallback?.let { mediaController?.unregisterCallback(it) }
            mediaController = curMediaController

            if (mediaMetadataCallback==null){
                mediaMetadataCallback = object : MediaController.Callback(){
                    override fun onPlaybackStateChanged(state: PlaybackState?) {
                        if (state!=null) {
                            // Selected means playing, so a selector built by parseViewInfo shows
                            // its selected drawable during playback.
                            musicButton?.isSelected = state.state == PlaybackState.STATE_PLAYING

                        }
                    }

                    override fun onMetadataChanged(metadata: MediaMetadata?) {
                        try {

                            if (metadata != null) {
                                songTv?.text = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
                                singerTv?.text = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
            curMediaController.registerCallback(mediaMetadataCallback!!)

            val mediaMetadata = curMediaController.metadata
            // The views are only filled at once when the session already has metadata; otherwise
            // they wait for the callbacks.
            mediaMetadata?.let {
                songTv?.text = it.getString(MediaMetadata.METADATA_KEY_TITLE)
                singerTv?.text = it.getString(MediaMetadata.METADATA_KEY_ARTIST)
                if (playbackState.state == PlaybackState.STATE_PLAYING) {
                    musicButton?.isSelected = true
                } else {
                    musicButton?.isSelected = false
                }
            }


        }
    }


    /**
     * Loads num_red_0.png to num_red_9.png from the widget's resource directory once, and later
     * calls skip because 10 entries exist. mClockFreeStyleBean must be set, since its name selects
     * the directory.
     */
    private fun getAllNumberImages(){
        val file = getFileInResCompat(context,mClockFreeStyleBean!!.name)
        if (numberImgs.values.size < 10){
            for ( i in 0..9){
                numberImgs[i.toString()] = getBgDrawable(file,"num_red_$i.png")
            }
        }
    }

    /**
     * Returns the next alarm as "HH:mm", for example "07:30", or an empty string when none is set.
     */
    private fun getLatestAlarm() : String{
        val systemService = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)){
            // nextAlarmClock only reports alarms set through AlarmManager.setAlarmClock.
            val nextAlarmClock = systemService.nextAlarmClock
            if (nextAlarmClock != null){

                val cal = Calendar.getInstance()
                cal.timeInMillis = nextAlarmClock.triggerTime
                val time = DateFormat.format("HH:mm", cal).toString()

                Timber.tag(TAG)
                Timber.d("getLatestAlarm: ${time}")
                return time
            }
        }
        return ""
    }

    /**
     * Share of the day elapsed, truncated: 18:00 is 1080 of 1440 minutes, giving "75%".
     */
    private fun getTodayLength() : String{
        return (((Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60+Calendar.getInstance().get(Calendar.MINUTE))/1440.0f*100).toInt()).toString() + "%"
    }
    /**
     * Available memory is divided by 1024³ with one decimal, and total memory by 1000³ rounded up
     * to a whole number: 3.5 × 1024³ available and 7,800,000,000 total give "3.5G/8G".
     */
    private fun getRamSize() : String{
        val totalMemorytoLong  = Setting.getTotalMemorytoLong()
        val availMemorytoLong = Setting.getAvailMemorytoLong(context)
        val availFormat: NumberFormat = DecimalFormat("###0.0")
        val totalFormat: Format = DecimalFormat("###0")
        return availFormat.format(availMemorytoLong/1024.0/1024.0/1024.0).toString() + "G" + "/" + totalFormat.format(ceil(totalMemorytoLong / 1000 / 1000 / 1000.0).toInt()).toString() + "G"
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent by registering a null receiver, so no
     * receiver stays registered. Returns 100 when the intent or the extra is missing.
     */
    private fun getBatteryLevel() : Int{
        val batteryIntent = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        return batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) ?:100
    }

    /**
     * Returns the data partition's used and total space with one decimal in units of 1024³ bytes,
     * for example "12.3G/64.0G". The StatFs work runs on the IO dispatcher, and any failure yields
     * an empty string.
     */
    private suspend fun getStorageSize(): String {
        val size = withContext(Dispatchers.IO) {
            runCatching {
                getStorageSpace(Environment.getDataDirectory().absolutePath)
                val format = DecimalFormat("###0.0")
                format.format(usedStorage / 1024.0 / 1024.0 / 1024.0) + "G/" +
                        format.format(totalStorage / 1024.0 / 1024.0 / 1024.0) + "G"
            }
        }
        return size.getOrElse { "" }
    }

    /**
     * Writes totalStorage and usedStorage instead of returning them. Used space counts every block
     * not available to the app.
     */
    private fun getStorageSpace(path: String) {
        val statFs = StatFs(path)
        val availableBlocks = statFs.availableBlocks.toLong()
        val blockCount = statFs.blockCountLong
        val blockSize = statFs.blockSizeLong
        totalStorage = blockCount * blockSize
        usedStorage = (blockCount - availableBlocks) * blockSize
    }

    // Scales the mask to the bitmap's height, crops the bitmap to the centre and cuts the mask out of it.
    fun maskBitmap(bitmap: Bitmap, mask: Bitmap): Bitmap {
        // A 300×300 photo with a 100×200 mask gives a scale of 1.5 and a 150×300 result, cropped
        // from columns 75–225. DST_OUT then keeps the photo only where the mask is transparent.
        val scale = bitmap.height.toFloat() / mask.height
        val width = (mask.width * scale).toInt()
        val height = bitmap.height
        // Keeps the photo's pixel config and uses ARGB_8888 when the config is null.
        val result = Bitmap.createBitmap(width, height, bitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val src = Rect()
        val dst = Rect()
        val left = (bitmap.width - width) / 2
        src.set(left, 0, left + width, bitmap.height)
        dst.set(0, 0, width, height)
        canvas.drawBitmap(bitmap, src, dst, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        src.set(0, 0, mask.width, mask.height)
        dst.set(0, 0, width, height)
        canvas.drawBitmap(mask, src, dst, paint)
        // Detaches the canvas from the result before returning it.
        canvas.setBitmap(null)
        return result
    }

    /**
     * Writes to <external cache>/compose_widget_cache/widget_<widgetId>/<name>. parseCfg reads the
     * same path when it restores gallery images, using the view id up to its first dot as the
     * name.
     */
    fun saveGalleryImg(bitmap: Bitmap, name: String) {
        val cacheDir = File(context.externalCacheDir, "compose_widget_cache")
        val widgetDir = File(cacheDir, "widget_$widgetId")
        // mkdirs creates the directory chain on the first save and does nothing when it already
        // exists.
        widgetDir.mkdirs()
        FileUtils.saveBitmap(bitmap, File(widgetDir, name).absolutePath)
    }

    /**
     * Shows the picked image in [iv], masked with [maskBitmap] when one is given;
     * the masked image is also stored under [name].
     */
    fun applyPhotoMask(
        iv: ImageView,
        uri: Uri,
        maskBitmap: Bitmap?,
        name: String
    ) {
        // Two loads run. Glide decodes a 300×300 version here, and the coroutine below decodes the
        // full stream on IO. Each masks and saves under the same name, and the view shows
        // whichever bitmap is set last.
        Glide.with(iv).asBitmap().load(uri).override(300, 300)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Masking and saving run on the Default dispatcher of the ImageView's
                    // lifecycle owner; with no owner the loaded bitmap is dropped.
                    iv.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Default) {
                        var bitmap = resource
                        if (maskBitmap != null) {
                            bitmap = maskBitmap(resource, maskBitmap)
                            saveGalleryImg(bitmap, name)
                        }
                        withContext(Dispatchers.Main) {
                            // The Glide result is not applied if the view was detached in the
                            // meantime.
                            if (iv.isAttachedToWindow) {
                                iv.setImageBitmap(bitmap)
                            }
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // A null stream leaves the image unchanged; exceptions, including a decode that returns
        // null while a mask is given, are logged and set nothing.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        var bitmap = BitmapFactory.decodeStream(stream)
                        if (maskBitmap != null) {
                            bitmap = maskBitmap(bitmap, maskBitmap)
                            saveGalleryImg(bitmap, name)
                        }
                        bitmap
                    }
                }
            }
            result.exceptionOrNull()?.let {
                Timber.tag(TAG).e(it, "applyPhotoMask: fail")
            }
            result.getOrNull()?.let {
                iv.setImageBitmap(it)
            }
        }
    }

    // From the shorter copy (ComposeWidgetView.kt).
    private fun setTextViewText(textView: TextView) {
        // Waits for the first pre-draw, when the view sits in a tree with a lifecycle owner, then
        // fills the text from getStorageSize on that owner's scope.
        doOnPreDraw {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                textView.text = getStorageSize()
            }
        }
    }

    // From the shorter copy (ComposeWidgetView.kt), whose context.pickPhoto is not in the first
    // commit: the observer is handed to the picking activity as NewComposeWidgetView does.
    private fun configGallery(iv: ImageView, maskBitmap: Bitmap?, name: String) {
        // Each click installs a new observer on the hosting context. The cast needs the context to
        // implement ActivityImagePickObservable, which parseCfg checks before calling this.
        iv.setOnClickListener {
            (context as ActivityImagePickObservable).setImagePickObserver(object : ActivityImagePickObserver {
                override fun onImagePicked(uri: Uri?) {
                    // A cancelled pick arrives as null and changes nothing.
                    if (uri != null) {
                        applyPhotoMask(iv, uri, maskBitmap, name)
                    }
                }

                override fun onImagesPicked(uris: List<Uri>?) {
                }
            })
        }
    }

    /**
     * Builds a child view for a view_type, or returns null for an unknown type. viewId here is the
     * ViewInfo's text, so the digit keys H1, H2, m1 and m2 preload the digit images and register
     * image views in clockIvMap.
     */
    private fun inflaterItemView(type: String, layoutInflater: LayoutInflater, viewId: String?) : View?{
        var type1 = type
        val clockDigitKeys = listOf("H1", "H2", "m1", "m2")

        if (viewId in clockDigitKeys) {
            getAllNumberImages()
        }
        // A TextClock bound to a digit key becomes a plain TextView, so updateClockDigits controls
        // its text instead of a clock format.
        if (type1 == "TextClock" && viewId in clockDigitKeys
        ) {
            type1 = "TextView"
        }
        type1.let {
            when (it) {
                "ImageView" -> {
                    val inflate = CustomWidgetTextViewChildBinding.inflateImage(layoutInflater, this)
                    // parseCfg replaces these tags with the ViewInfo when it adds the view.
                    inflate.root.tag = "image_view"
                    if (viewId in clockDigitKeys) {
                        clockIvMap[viewId!!] = inflate.root
                    }
                    return inflate.root
                }

                "ShapeImageView" -> {
                    val inflate = CustomWidgetTextViewChildBinding.inflateShapeable(layoutInflater, this)
                    inflate.root.tag = "text_view"
                    return inflate.root
                }

                "TextView" -> {
                    val inflate = CustomWidgetTextViewChildBinding.inflate(layoutInflater, this)
                    inflate.rootTextView.tag = "text_view"
                    return inflate.rootTextView
                }

                "TextClock" -> {
                    val inflate = CustomWidgetTextClockChildBinding.inflate(layoutInflater, this)
                    inflate.root.tag = "text_clock"
                    return inflate.root
                }

                "MarqueeTextView" -> {
                    val inflate = CustomWidgetTextClockChildBinding.inflateMarquee(layoutInflater, this)
                    inflate.rootMarqueeTextView.tag = "text_view"
                    return inflate.rootMarqueeTextView
                }

            }
        }
        return null
    }


    /**
     * Rebuilds the widget from mClockFreeStyleBean. It first drops the battery and music
     * references from the previous parse and disconnects music, so callbacks do not drive removed
     * views. With no configuration the container is left empty.
     */
    private fun parseCfg() {

        childs.clear()

        batteryClipView = null
        batteryTextView = null
        batteryListView.clear()
        unregisterMusicListener()
        musicButton = null
        singerTv = null
        songTv = null
        mWidgetContainer.removeAllViews()
        mClockFreeStyleBean?.also { cfg ->

            cfg.layer?.forEach { layer ->
                val fileInResCompat = getFileInResCompat(context,mClockFreeStyleBean!!.name)
                // The resource directory is resolved for each layer from the configuration name.
                // Layer types not listed add nothing.
                when(layer.type){
                    "analog_clock_1"->{
                        val from = LayoutInflater.from(context)
                        // Inflated without attaching; the parent check then adds the root to the
                        // container once.
                        val first = AnalogClockLayoutBinding.inflate(from, this, false)
                        if (first.root.parent ==null){
                            first.root.tag = layer
                            // Adding the root to childs lets onMeasure size it from the layer's
                            // position.
                            childs.add(first.root)
                            mWidgetContainer.addView(first.root)
                        }
                        try {
                            layer.views?.forEach { info ->

                               resources.getIdentifier(info.view_id, "id", context.packageName).also {
                                   if (it > 0) {
                                       first.root.findViewById<View>(it)?.let { childView ->
                                           parseViewInfo(info, childView, fileInResCompat)
                                       }
                                   }
                               }


                                // After parseViewInfo, each entry's bg image is tinted with its
                                // role colour when one resolves. It is then given to the clock
                                // part named by view_id: suffix 1 goes to analogClock1 and suffix
                                // 2 to analogClock2.
                                var bgDrawable = getBgDrawable(fileInResCompat, info.bg)

                                val iconColor = getColorByRole(info.role_color, 0)

                                if (iconColor != 0) {
                                    bgDrawable.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                                    // The tint is baked into a new bitmap because the clock
                                    // setters pass the drawable's bitmap to Icon.createWithBitmap,
                                    // which would lose a colour filter.
                                    val tinted = Utilities.tintBitmap(bgDrawable.toBitmap(), iconColor)
                                    bgDrawable = BitmapDrawable(resources, tinted)
                                }
                                Timber.tag("CalendarTime")
                                Timber.d("initClock1: ${info.view_id} $bgDrawable + ${info.bg}")
                                when (info.view_id) {
                                    "minute_1" -> {
                                        setAnalogClockMinute(first.analogClock1, bgDrawable)
                                    }
                                    "second_1" -> {
                                        setAnalogClockSecond(first.analogClock1, bgDrawable)
                                    }
                                    "hour_1" -> {
                                        setAnalogClockHour(first.analogClock1, bgDrawable)
                                    }
                                    "dial_1" -> {
                                        setAnalogClockDail(first.analogClock1, bgDrawable)
                                    }

                                    "minute_2" -> {
                                        setAnalogClockMinute(first.analogClock2, bgDrawable)
                                    }
                                    "second_2" -> {
                                        setAnalogClockSecond(first.analogClock2, bgDrawable)
                                    }
                                    "hour_2" -> {
                                        setAnalogClockHour(first.analogClock2, bgDrawable)
                                    }
                                    "dial_2" -> {
                                        setAnalogClockDail(first.analogClock2, bgDrawable)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.tag("CalendarTime")
                            Timber.e(e,"init: ")

                        }


                    }

                    "battery_widget_1"->{
                        val from = LayoutInflater.from(context)

                        val first = CustomTextClockLayoutBinding.inflate(from, this)
                        if (first.root.parent ==null){
                            first.root.tag = layer
                            childs.add(first.root)
                            mWidgetContainer.addView(first.root)
                        }
                        // For each entry, the layout is first searched for a view with the id
                        // named by view_id, and a new view is only inflated from view_type when
                        // none is found.
                        layer.views?.forEach { info->
                            var childView: View? = null
                            if (info.view_id.isNotEmpty()){
                                val identifier = resources.getIdentifier(info.view_id, "id", context.packageName)
                                if (identifier > 0) {
                                    childView = first.root.findViewById(identifier)
                                }
                            }
                            if (info.view_type.isNotEmpty() && childView == null){
                                // The ViewInfo's text is passed as the view id, so digit keys
                                // register in the clock maps.
                                childView = inflaterItemView(info.view_type,from,info.text)
                            }
                            if (childView!=null){
                                parseViewInfo(info, childView,fileInResCompat)
                                childs.add(childView)
                                // This tag replaces the one inflaterItemView set; onMeasure relies
                                // on it being the ViewInfo.
                                childView.tag = info
                                (first.root as ViewGroup).addView(childView)
                                // Positions are applied now with the container's current size, and
                                // onMeasure applies them again with the final size.
                                if (childView.parent is ConstraintLayout && info.position !=null){
                                    applyConstraintPosition(info.position!!,childView)
                                }
                                // A battery_clip view's drawable is wrapped in a ClipDrawable
                                // whose gravity and orientation come from the id suffix;
                                // battery_clip_vertical_bottom, for example, fills from the
                                // bottom. Any other battery_clip id leaves the drawable unwrapped,
                                // so no level is applied.
                                if (info.view_id.startsWith("battery_clip")){
                                    batteryClipView = childView as ImageView
                                    val level = getBatteryLevel()
                                    var drawable= batteryClipView!!.drawable
                                    when(info.view_id){
                                        "battery_clip_vertical_top"->{
                                            drawable = ClipDrawable(drawable, Gravity.TOP, ClipDrawable.VERTICAL)
                                        }
                                        "battery_clip_vertical_bottom"->{
                                            drawable = ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL)
                                        }
                                        "battery_clip_horizontal_right"->{
                                            drawable = ClipDrawable(drawable, Gravity.END, ClipDrawable.HORIZONTAL)
                                        }
                                        "battery_clip_horizontal_left"->{
                                            drawable = ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL)
                                        }
                                    }
                                    if (drawable is ClipDrawable){
                                        drawable.level = level * 100
                                        batteryClipView!!.setImageDrawable(drawable)
                                    }
                                }else if (info.view_id.startsWith("battery_list_icon"))  {
                                    batteryListView.add(childView as ImageView)
                                }
                            }
                            // Runs after every entry, so the icon count updates as each icon is
                            // added.
                            configBatteryList()
                        }
                    }

                    "music_widget_1","quote_widget_1","custom_text_clock_1","countdown_widget_1","gallery_widget_1","custom_widget"->{
                        Timber.tag(TAG)
                        Timber.d("parseCustomTextWidget: ${layer.type}")
                        val from = LayoutInflater.from(context)

                        val first = CustomTextClockLayoutBinding.inflate(from, this)
                        if (first.root.parent ==null){
                            first.root.tag = layer
                            childs.add(first.root)
                            mWidgetContainer.addView(first.root)
                        }
                        layer.views?.forEach { info->
                            var childView: View? = null
                            if (info.view_id.isNotEmpty()){
                                val identifier = resources.getIdentifier(info.view_id, "id", context.packageName)
                                if (identifier > 0) {
                                    childView = first.root.findViewById(identifier)
                                }
                            }
                            if (info.view_type.isNotEmpty() && childView == null){
                                childView = inflaterItemView(info.view_type,from,info.text)
                            }
                            if (childView!=null){
                                // Quote text gets two lines, centred vertically, before
                                // parseViewInfo sets the quote.
                                if (childView is TextView && layer.type == "quote_widget_1"){
                                    childView.setLines(2)
                                    childView.gravity = Gravity.CENTER_VERTICAL
                                }
                                parseViewInfo(info, childView,fileInResCompat)
                                // For a gallery image, the drawable named by the view id becomes
                                // the mask. The photo saved for this widget under the id up to its
                                // first dot is restored ("photo_1.png" → "photo_1"), and clicks
                                // open the picker.
                                if (childView is ImageView && layer.type == "gallery_widget_1"){
                                    val bgDrawable = getBgDrawable(fileInResCompat, info.view_id)
                                    val iv = childView
                                    val type = info.view_id
                                    if (context is ActivityImagePickObservable) {
                                        // Only a BitmapDrawable gives a mask; without one, picked
                                        // photos are shown unmasked and are not saved.
                                        val existingBitmap = if (bgDrawable is BitmapDrawable) bgDrawable.bitmap else null
                                        val typeKey = type.split(".")[0]

                                        val galleryBitmap =
                                            runCatching {
                                                BitmapFactory.decodeFile(
                                                    File(
                                                        File(
                                                            context.getExternalCacheDir(),
                                                            "compose_widget_cache"
                                                        ),
                                                        "widget_" + widgetId
                                                    ).apply {
                                                        mkdirs()
                                                    }.let { file ->
                                                        File(
                                                            file,
                                                            typeKey
                                                        )
                                                    }.absolutePath
                                                )
                                            }.getOrNull()
                                        // When nothing has been saved yet, decodeFile returns null
                                        // and the view keeps the image parseViewInfo set.
                                        if (galleryBitmap != null) {
                                            iv.setImageBitmap(galleryBitmap)
                                        }

                                        configGallery(iv, existingBitmap, typeKey)
                                    }

                                }
                                // These ids bind the views that configMusic and the media
                                // callbacks update.
                                if (info.view_id == "music_play"){
                                    musicButton = childView as ImageView
                                }
                                if (info.view_id == "song_singer"){
                                    singerTv = childView as TextView
                                }
                                if (info.view_id == "song_title"){
                                    songTv = childView as TextView
                                }
                                childs.add(childView)
                                childView.tag = info
                                (first.root as ViewGroup).addView(childView)
                                if (childView.parent is ConstraintLayout && info.position !=null){
                                    applyConstraintPosition(info.position!!,childView)
                                }
                            }
                        }

                        // configMusic runs after all children exist, so musicButton is already
                        // set.
                        if (layer.type == "music_widget_1") {
                            configMusic()
                        }
                        // Runs for every layer of these types, filling any digit views this layer
                        // registered.
                        updateClockDigits()
                    }

                    "text_clock_1" -> {
                        // The combined layout is added directly. Only views already in it whose
                        // ids match view_id are bound, and failures are swallowed.
                        val first = CustomWidgetTextClockChildBinding.inflateCombined(LayoutInflater.from(context), this)
                        first.rootConstraintLayout.tag = layer
                        childs.add(first.rootConstraintLayout)
                        mWidgetContainer.addView(first.rootConstraintLayout)
                        try {
                            layer.views?.forEach { info ->
                                val identifier = resources.getIdentifier(info.view_id, "id", context.packageName)
                                if (identifier > 0) {
                                    first.rootConstraintLayout.findViewById<View>(identifier)?.let { childView ->
                                        parseViewInfo(info, childView, fileInResCompat)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                        }
                    }

                    "free_style" -> {
                        // The whole configuration is saved under this widget id before the
                        // free-style view for that id is created.
                        freeStyleWidgetView?.let {
                            mWidgetContainer.removeView(it)
                        }
                        // 保存配置
                        FreeStyleSettingData.saveConfig(context, widgetId, Gson().toJson(mClockFreeStyleBean))
                        val view = FreeStyleWidgetView(context, widgetId).also {
                            it.tag = layer
                        }
                        childs.add(view)
                        freeStyleWidgetView = view
                        mWidgetContainer.addView(freeStyleWidgetView)
                    }



                    "weather_widget_1"->{
                        val from = LayoutInflater.from(context)
                        // Children of the weather layer are always inflated from view_type and
                        // given the resource id named by view_id, which is 0 when empty or
                        // unknown.
                        val first = CustomInspectLiuDigitalClock(Objects.requireNonNull(context))
                        first.tag = layer
                        childs.add(first)
                        mWidgetContainer.addView(first)
                        layer.views?.forEach { info->
                            var id = 0
                            if (info.view_id.isNotEmpty()){
                                id = resources.getIdentifier(info.view_id, "id", context.packageName)

                            }
                            var childView: View? = null
                            if (info.view_type.isNotEmpty()){
                                childView = inflaterItemView(info.view_type,from,info.text)
                            }
                            if (childView!=null){
                                childView.id = id
                                parseViewInfo(info, childView,fileInResCompat)
                                childs.add(childView)
                                childView.tag = info

                                first.addView(childView)
                                if (childView is ImageView){
                                    childView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                }
                                if (childView.parent is ConstraintLayout && info.position !=null){
                                    applyConstraintPosition(info.position!!,childView)
                                }
                            }
                        }
                        // initViews is called only after every child has been added.
                        first.initViews()
                    }
                }
            }
        }
    }

    /**
     * Applies the same placement rules as onMeasure but can run before measurement. A container
     * measured smaller than the cell count is treated as one pixel per cell, so a width of 0 with
     * 30 cells counts as 30.
     */
    private fun applyConstraintPosition(position: ViewPosition, view: View) {
        (view.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.dimensionRatio = position.dim_ratio
            if (isCellMode(position)){
                var mw = mWidgetContainer.measuredWidth.toFloat()
                if (mw < spanXCell){
                    mw = spanXCell
                }
                var mh = mWidgetContainer.measuredHeight.toFloat()
                if (mh < spanYCell){
                    mh = spanYCell
                }
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                it.leftMargin = (mw/spanXCell*position.x).toInt()
                it.verticalBias = 0f
                it.topMargin = (mh/spanYCell*position.y).toInt()
                it.horizontalBias = 0f
            }else {
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.verticalBias = position.y
                it.horizontalBias = position.x
                if (position.width > 0.0 && position.width <= 1.0) {
                    // A width of 0 is MATCH_CONSTRAINT, which percentage sizing needs; the same
                    // holds for the height below.
                    it.width = 0
                    it.matchConstraintPercentWidth = position.width
                }
                if (position.height > 0.0 && position.height <= 1.0) {
                    it.height = 0
                    it.matchConstraintPercentHeight = position.height
                }
            }
        }
    }

    /**
     * Any value above 1 switches the whole position to cell units. A position whose values are all
     * ≤ 1, such as x 1 and width 1, is read as fractions.
     */
    private fun isCellMode(position: ViewPosition): Boolean {
        return position.width > 1 || position.height > 1 || position.x > 1 || position.y > 1
    }

    /**
     * For a TextView, applies font, colour, text and size; for any view, applies the bg images.
     * Text tokens are resolved once at bind time, and only the battery and clock-digit views are
     * updated later by the receivers.
     */
    private fun parseViewInfo(info: ViewInfo, view: View, fileInResCompat:File?){
            (view as? TextView)?.also {
                val fontPath = info.text_font
                // The font is looked up first in the widget's resource directory, then under
                // assets/fonts; when both fail textFont stays null.
                var textFont= try { Typeface.createFromFile(File(fileInResCompat,fontPath)) }catch (e:Throwable){
                    null
                }
                if (textFont == null){

                    textFont = try { Typeface.createFromAsset( context.getAssets(), "fonts/$fontPath") }catch (e:Throwable){
                        null
                    }
                }
                // Only Typeface.DEFAULT itself is skipped, so a null font is passed to the view.
                if (textFont != Typeface.DEFAULT) {
                    it.typeface = textFont
                }
                if (info.text_color.isNotEmpty()){
                    // Two space-separated colours mean selected and normal, for example "#FFFFFF
                    // #80FFFFFF"; an entry that fails to parse becomes -1.
                    val colors = info.text_color.split(" ")
                    if (colors.size >1){
                        val isColorInt = runCatching { Color.parseColor(colors[0]) }.getOrDefault(-1)
                        val isColorOther = runCatching { Color.parseColor(colors[1]) }.getOrDefault(-1)
                        var stateExit = intArrayOf(isColorInt,isColorOther)
                        // With a role colour, the pair is replaced by two shades of the palette:
                        // index 10 for selected and index 8 for normal.
                        if (info.role_color.isNotEmpty()){
                            val roleColor = getColorByRole(info.role_color, isColorInt)

                            // Tonal palette derived from the role colour; falls back to a fixed blue seed.
                            val style = ColorSchemeType.TONAL_SPOT
                            val coreSpec = style.spec
                            val seedCam = ColorHct.fromInt(roleColor)
                            val c = ColorHct.fromInt(
                                if (roleColor == 0 || style != ColorSchemeType.CONTENT && seedCam.chroma < 5.0f) -14979341 else roleColor
                            )
                            val converted = coreSpec.accent1.shades(c)
                            coreSpec.accent2.shades(c)
                            coreSpec.accent3.shades(c)
                            coreSpec.neutral1.shades(c)
                            coreSpec.neutral2.shades(c)
                            stateExit= intArrayOf((converted[10] as Number).toInt(),(converted[8] as Number).toInt())
                        }
                        val stateYes = intArrayOf(android.R.attr.state_selected)
                        // The empty state set matches every state, so it must come after the
                        // selected entry.
                        val states = arrayOf(stateYes,IntArray(0))
                        val colorStateList = ColorStateList(states, stateExit)
                        it.setTextColor(colorStateList)
                    }else {
                        // A single colour that fails to parse leaves the text colour unchanged.
                        // With a role colour, the parsed colour is getColorByRole's fallback.
                        val textColor = try { Color.parseColor(info.text_color) }catch (e:Throwable){
                            null
                        }


                        textColor?.let { textColor ->
                            if (info.role_color.isNotEmpty()){
                                it.setTextColor(getColorByRole(info.role_color, textColor))
                            }else {
                                it.setTextColor(textColor)
                            }

                        }

                    }
                }

                if (info.text.isNotEmpty()){
                    // A TextClock takes the text as its format for both 12- and 24-hour modes. Two
                    // week patterns get the current week number at bind time: in week 23, "'Week:
                    // ww/52'" becomes "'Week: 23/52'", which stays until the view is bound again.
                    if (com.calvofen.launcher.Utilities.ATLEAST_JB_MR2 && it is TextClock){
                        if (info.text == "MMMM dd'th', 'week'") {
                            val pattern = info.text.replace(
                                "week",
                                "week " + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
                            )
                            it.setFormat12Hour(pattern)
                            it.setFormat24Hour(pattern)

                        } else if (info.text == "'Week: ww/52'") {
                            val pattern = info.text.replace(
                                "ww",
                                "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
                            )
                            it.setFormat12Hour(pattern)
                            it.setFormat24Hour(pattern)

                        }else {
                            it.setFormat12Hour(info.text)
                            it.setFormat24Hour(info.text)
                        }
                    }else {
                        val text = info.text
                        Timber.tag(TAG)
                        Timber.d("setTextViewText: $text")
                        // Other TextViews treat the text as a token; anything not listed is shown
                        // as it is.
                        when (text) {
                            "today_length" -> {
                                it.text = getTodayLength()
                            }
                            "ram_size" -> {
                                it.text = getRamSize()
                            }
                            "latest_alarm" -> {
                                it.text = getLatestAlarm()
                                Timber.tag(TAG)
                                Timber.d("setTextViewText: TEXT_LATEST_ALARM ${it.text}")
                            }
                            "countdown_new_year" -> {
                                // Days until 1 January, counting today: on day 365 of a common
                                // year, 366 − 365 = 1; leap years use 367.
                                val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                                val year = Calendar.getInstance().get(Calendar.YEAR)
                                it.text = if ((year % 4 == 0) && (year % 100 != 0) ||  (year % 400 == 0)){
                                    (367 - day).toString()
                                } else {
                                    (366 - day).toString()
                                }
                            }
                            "ww/52","ww","Wk ww","Wk: ww/52" -> {
                                // "ww" is replaced with the week number, so in week 9 "Wk: ww/52"
                                // reads "Wk: 9/52".
                                it.text = text.replace(
                                    "ww",
                                    "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
                                )
                            }
                            "storage_size" -> {
                                // Storage is read after the first pre-draw, with the StatFs work
                                // moved to IO inside getStorageSize.
                                doOnPreDraw { _ ->
                                    MainScope().launch {
                                        it.text = getStorageSize()
                                    }
                                }
                            }

                            "battery_level" -> {
                                it.text = "${getBatteryLevel()}%"
                                // The battery receiver updates this view later.
                                batteryTextView = it
                            }
                            "H1","H2","m1","m2" -> {
                                // Registers the digit view under its key and fills it at once.
                                clockTextViewMap[text] = it
                                updateClockDigits()
                            }
                            else -> {
                                // Texts with ";;" are quote lists: "A;;B;;C" shows one entry
                                // chosen at random on each bind.
                                if (text.contains(";;")){
                                    quoteTexts = text.split(";;")
                                    it.text =  text.split(";;").random()
                                }else {
                                    it.text = text
                                }
                            }

                        }
                    }
                }
                // text_size is applied in dp here; onMeasure overrides it in pixels for cell-mode
                // views.
                if (info.text_size>0){
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP,info.text_size)
                }
            }
            // Two space-separated names mean a selected image and a normal image.
            if (info.bg.isNotEmpty()){
                val bgs = info.bg.split(" ")
                if (bgs.size >1){
                    val bgDrawable1 = getBgDrawable(fileInResCompat, bgs[0])
                    val bgDrawable2 = getBgDrawable(fileInResCompat, bgs[1])
                    // getColorByRole is given 0 as fallback, and 0 means no role colour, which
                    // leaves both images untinted.
                    val iconColor = getColorByRole(info.role_color, 0)

                    // With a role colour, the selected image is tinted with it and the normal
                    // image with shade 8 of its palette.
                    if (iconColor != 0) {
                        bgDrawable1.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

                        // Tonal palette derived from the role colour; falls back to a fixed blue seed.
                        val style = ColorSchemeType.TONAL_SPOT
                        val coreSpec = style.spec
                        val seedCam = ColorHct.fromInt(iconColor)
                        val c = ColorHct.fromInt(
                            if (iconColor == 0 || style != ColorSchemeType.CONTENT && seedCam.chroma < 5.0f) -14979341 else iconColor
                        )
                        val converted = coreSpec.accent1.shades(c)
                        coreSpec.accent2.shades(c)
                        coreSpec.accent3.shades(c)
                        coreSpec.neutral1.shades(c)
                        coreSpec.neutral2.shades(c)
                        val stateExit = (converted[8] as Number).toInt()
                        bgDrawable2.colorFilter = PorterDuffColorFilter(stateExit, PorterDuff.Mode.SRC_IN)
                    }
                    val selector = StateListDrawable()
                    selector.addState(intArrayOf(android.R.attr.state_selected), bgDrawable1)
                    selector.addState(IntArray(0), bgDrawable2)
                    // A ShapeableImageView takes the selector as background, other ImageViews take
                    // it as image content, and a TextView takes it as background.
                    if (view is ShapeableImageView) {
                        view.background = selector
                    } else if (view is ImageView) {
                        view.setImageDrawable(selector)
                    }
                    (view as? TextView)?.background = selector
                }else {
                    val bgDrawable = getBgDrawable(fileInResCompat, info.bg)

                    val iconColor = getColorByRole(info.role_color, 0)

                    if (iconColor != 0) {
                        bgDrawable.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                    }
                    // A single image keeps a view's existing selector behaviour. If the view
                    // already holds a stateful StateListDrawable, the new image shows only when
                    // the view is selected, and nothing shows otherwise.
                    if (view is ShapeableImageView){
                        if (view.background is StateListDrawable && view.background.isStateful){
                            val selector = StateListDrawable()
                            selector.addState(
                                intArrayOf(android.R.attr.state_selected),
                                bgDrawable
                            )
                            selector.addState(
                                IntArray(0),
                                null
                            )
                            view.background = selector
                        }else {
                            view.background = bgDrawable
                        }
                    }else if (view is ImageView){
                        if (view.drawable is StateListDrawable && view.drawable.isStateful){
                            val selector = StateListDrawable()
                            selector.addState(
                                intArrayOf(android.R.attr.state_selected),
                                bgDrawable
                            )
                            selector.addState(
                                IntArray(0),
                                null
                            )
                            view.setImageDrawable(selector)
                        }else {
                            view.setImageDrawable(bgDrawable)
                        }

                    }else if (view is TextView) {
                        if (view.background is StateListDrawable && view.background.isStateful){
                            val selector = StateListDrawable()
                            selector.addState(
                                intArrayOf(android.R.attr.state_selected),
                                bgDrawable
                            )
                            selector.addState(
                                IntArray(0),
                                null
                            )
                            view.background = selector
                        }else {
                            view.background = bgDrawable
                        }

                    }
                }


            }

    }

    /**
     * Prefers the directory named by dirName under the widget's category. Otherwise it uses the
     * same name under new_color_widget_res, which is returned whether or not it exists.
     */
    fun getFileInResCompat(context: Context, dirName: String): File {

        val widgetCategory = this.widgetCategory
        if (!widgetCategory.isNullOrEmpty()) {
            val fileDir = PrefUtils.getResourceDir(context, widgetCategory, dirName)
            if (fileDir.exists()) {
                return fileDir
            }
        }

        val internalFile = PrefUtils.getResourceDir(context, "new_color_widget_res", dirName)

        return internalFile
    }

    /**
     * Resolves an image name in this order: a file in the resource directory, an asset under the
     * category, then a drawable resource named by the part before the first dot ("dial.png" →
     * R.drawable.dial). Every failure ends in a transparent ColorDrawable, so callers never get
     * null.
     */
    private fun getBgDrawable(
        fileInResCompat: File?,
        bg: String
    ): Drawable {
        // Only letters, digits, underscores and dots pass, so names with path separators or spaces
        // fall through to the transparent result.
        if (bg.isNotEmpty() && Pattern.compile("[a-zA-Z0-9_\\.]+").matcher(bg).matches()) {
            // A null or failed result moves on to the next source.
            val res = runCatching { Drawable.createFromPath(File(fileInResCompat, bg).absolutePath) }
            res.onFailure {
                Timber.tag("getBgDrawable")
                Timber.e("Failed to create drawable from path: ${it.message}")
            }
            
            val bgDrawable = res.getOrNull()
            
            if (bgDrawable != null) {
                return bgDrawable
            }
            
            
            // The asset lookup is only tried when a category is set.
            if (widgetCategory != null) {
                val bitmap = FileUtil.readAssetImg(context, "$widgetCategory/$bg")
                if (bitmap != null) {
                    return BitmapDrawable(resources, bitmap)
                }
            }
            
            
            val name = bg.split(".").firstOrNull() ?: ""
            if (name.isEmpty()) {
                Timber.tag("getBgDrawable")
                Timber.e("Invalid drawable name: $bg")
                return ColorDrawable(Color.TRANSPARENT)
            }
            // A name with no matching resource gives id 0.
            val id = resources.getIdentifier(name, "drawable", context.packageName)
            if (id == 0) {
                Timber.tag("getBgDrawable")
                Timber.w("Drawable resource not found: $name")
                return ColorDrawable(Color.TRANSPARENT)
            }
            val result = runCatching { resources.getDrawable(id, null) ?: ColorDrawable(Color.TRANSPARENT) }
            result.onFailure {
                Timber.tag("getBgDrawable")
                Timber.e("Failed to get drawable resource: ${it.message}")
            }
            
            val colorDrawable = result.getOrElse {
                ColorDrawable(Color.TRANSPARENT)
            }
            
            return colorDrawable
        }
        Timber.tag("getBgDrawable")
        Timber.e("Invalid bg parameter: $bg")
        return ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * On Android 12 and later, the public setDial takes an Icon, so only BitmapDrawables are
     * applied. Earlier versions write the private mDial field by reflection, and a failure is only
     * printed.
     */
    private fun setAnalogClockDail(view: AnalogClock, drawable: Drawable?) {
        if (Utilities.isAndroid12OrLater) {
            val icon = if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                Icon.createWithBitmap(bitmap)
            } else {
                return
            }
            view.setDial(
                icon
            )
        } else {
            try {
                val declaredField = AnalogClock::class.java.getDeclaredField("mDial")
                declaredField.isAccessible = true
                declaredField[view] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows the same pattern as setAnalogClockDail for the hour hand, with the mHourHand field
     * on older versions.
     */
    private fun setAnalogClockHour(view: AnalogClock, drawable: Drawable?) {
        if (Utilities.isAndroid12OrLater) {
            val icon = if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                Icon.createWithBitmap(bitmap)
            } else {
                return
            }
            view.setHourHand(
                icon
            )
        } else {
            try {
                val declaredField = AnalogClock::class.java.getDeclaredField("mHourHand")
                declaredField.isAccessible = true
                declaredField[view] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows the same pattern for the second hand, with the mSecondHand field on older versions.
     */
    private fun setAnalogClockSecond(view: AnalogClock, drawable: Drawable?) {
        if (Utilities.isAndroid12OrLater) {
            val icon = if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                Icon.createWithBitmap(bitmap)
            } else {
                return
            }
            view.setSecondHand(
                icon
            )
        } else {
            try {
                val declaredField = AnalogClock::class.java.getDeclaredField("mSecondHand")
                declaredField.isAccessible = true
                declaredField[view] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Follows the same pattern for the minute hand, with the mMinuteHand field on older versions.
     */
    private fun setAnalogClockMinute(view: AnalogClock, drawable: Drawable?) {
        if (Utilities.isAndroid12OrLater) {
            val icon = if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                Icon.createWithBitmap(bitmap)
            } else {
                return
            }
            view.setMinuteHand(
                icon
            )
        } else {
            try {
                val declaredField = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                declaredField.isAccessible = true
                declaredField[view] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the id before updateType, which reads per-widget preferences and builds cache paths
     * from widgetId.
     */
    override fun setAppWidget(widgetId: Int) {
        super.setAppWidget(widgetId)
        this.widgetId = widgetId
        val widgetType = Setting.getWidgetType(widgetId, context)
        updateType(widgetType)
    }
    /**
     * Pairs a colour's name with its colour int for rainbowColors.
     */
    data class RainbowColor(
        val colorName: String,
        val colorValue: Int
    )

    /**
     * Resource category read from preferences; it chooses the asset and resource directories that
     * getFileInResCompat, getBgDrawable and updateType use.
     */
    var widgetCategory: String?=null
    /**
     * Loads the configuration for the widget and rebuilds it. The text comes from, in order:
     * assets/<category>/layer_cfg.json; a fixed asset for each built-in type, chosen by theme for
     * internal_widget_1, 2 and 3; layer_cfg.json in a downloaded resource directory named by the
     * type; and finally tempCfg.
     */
    override fun updateType(widgetType: String?) {
        this.widgetType = widgetType

        val widgetId = this.widgetId
        val context: Context = context
        val category = context.getSharedPreferences(
            "widget_cfg_pref_name",
            Context.MODE_PRIVATE
        ).getString("pref_widget_category_$widgetId", "")!!
        Timber.tag("测试")
        Timber.d("getWidgetCategory: $widgetId $category")
        widgetCategory = category
        val c = this.widgetType ?: ""
        val themePkg = ThemeUtil.getThemePackageName(context)

        Timber.tag(TAG)
        val isColorAdapter = if (mIconCache != null && mIconCache.themeUtil != null) mIconCache.themeUtil.colorAdapterEnabled else false
        Timber.d("getLayerCfg: widgetCategory=$category, widgetType=$c themePkg=$themePkg isColorAdapter=$isColorAdapter")
        Timber.tag(TAG)
        Timber.d("getLayerCfg: id=" + id)

        var content = if (!widgetCategory.isNullOrEmpty()) {
            FileUtil.readAssetFile(context, "$widgetCategory/layer_cfg.json")
        } else {
            ""
        }
        // An empty or missing category asset falls back to the type table.
        if (content.length <= 0) {
            content = when (c) {
                "internal_widget_1" -> when (themePkg) {
                    "com.welrovan.flower_theme_1" -> FileUtil.readAssetFile(context, "f1_clock_widget_cfg.json")
                    "com.welrovan.flower_theme_2" -> FileUtil.readAssetFile(context, "f2_clock_widget_cfg.json")
                    "com.welrovan.flower_theme_3" -> FileUtil.readAssetFile(context, "f3_clock_widget_cfg.json")
                    "com.welrovan.flower_theme_4" -> FileUtil.readAssetFile(context, "f4_clock_widget_cfg.json")
                    "com.welrovan.theme.wallpaper_adapter" -> {
                        // Under this theme the widget type and category are persisted. A later
                        // updateType reads the new type and skips this branch.
                        // The theme's colour option goes by its name, IconColorSubJson's iconpack_name.
                        val optionId = mIconCache.packConfig?.optionBean?.iconpack_name
                        // Only the rose types set widgetCategory, so their configuration comes
                        // from that category's layer_cfg.json; the default type reads
                        // f6_clock_widget_cfg.json.
                        val newWidgetType = when (optionId) {
                            null -> "internval_color_widget_2_1_default"
                            "Colorful rose", "Love Rose" -> "rose_widget_3"
                            "Red Rose", "green" -> "rose_widget_8"
                            else -> "internval_color_widget_2_1_default"
                        }
                        if (newWidgetType != "internval_color_widget_2_1_default") {
                            widgetCategory = newWidgetType
                        }
                        Timber.tag(TAG)
                        Timber.d("getLayerCfg: newWidgetType=$newWidgetType $optionId ")
                        Setting.setWidgetType(context, this.widgetId, newWidgetType)
                        Setting.setWidgetCategory(context, this.widgetId, newWidgetType)
                        if (newWidgetType != "internval_color_widget_2_1_default") {
                            FileUtil.readAssetFile(context, "$widgetCategory/layer_cfg.json")
                        } else {
                            FileUtil.readAssetFile(context, "f6_clock_widget_cfg.json")
                        }
                    }
                    else -> FileUtil.readAssetFile(context, "f2_clock_widget_cfg.json")
                }
                "internal_widget_2" -> when (themePkg) {
                    "com.welrovan.flower_theme_1" -> FileUtil.readAssetFile(context, "f1_gallery_widget_cfg.json")
                    "com.welrovan.flower_theme_2" -> FileUtil.readAssetFile(context, "f2_gallery_widget_cfg.json")
                    "com.welrovan.flower_theme_3" -> FileUtil.readAssetFile(context, "f3_analogclock_widget_cfg.json")
                    "com.welrovan.flower_theme_4" -> FileUtil.readAssetFile(context, "f4_analogclock_widget_cfg.json")
                    "com.welrovan.theme.wallpaper_adapter" -> {
                        // The theme's colour option goes by its name, IconColorSubJson's iconpack_name.
                        val optionId = mIconCache.packConfig?.optionBean?.iconpack_name
                        // The chosen type is persisted with an empty category, and the file read
                        // is the one the type table gives for that type;
                        // internval_color_widget_4_2_default, for example, maps to
                        // f8_analogclock_widget_cfg.json in both places.
                        val newWidgetType = when (optionId) {
                            "Colorful rose" -> "internval_color_widget_4_2_default"
                            "Red Rose" -> "internval_color_widget_1_2_default"
                            else -> "internval_color_widget_3_2_default"
                        }
                        Setting.setWidgetType(context, this.widgetId, newWidgetType)
                        Setting.setWidgetCategory(context, this.widgetId, "")
                        FileUtil.readAssetFile(context, when (newWidgetType) {
                            "internval_color_widget_4_2_default" -> "f8_analogclock_widget_cfg.json"
                            "internval_color_widget_1_2_default" -> "f5_countdown_widget_cfg.json"
                            else -> "f7_analogclock_widget_cfg.json"
                        })
                    }
                    else -> FileUtil.readAssetFile(context, "f2_gallery_widget_cfg.json")
                }
                "internal_widget_3" -> when (themePkg) {
                    "com.welrovan.flower_theme_1" -> FileUtil.readAssetFile(context, "f1_countdown_widget_cfg.json")
                    "com.welrovan.flower_theme_2" -> FileUtil.readAssetFile(context, "f2_music_widget_cfg.json")
                    "com.welrovan.flower_theme_3" -> FileUtil.readAssetFile(context, "f3_quote_widget_cfg.json")
                    "com.welrovan.flower_theme_4" -> FileUtil.readAssetFile(context, "f4_countdown_widget_cfg.json")
                    "com.welrovan.theme.wallpaper_adapter" -> {
                        // The theme's colour option goes by its name, IconColorSubJson's iconpack_name.
                        val optionId = mIconCache.packConfig?.optionBean?.iconpack_name
                        // Here too the chosen file matches the type table's entry for the
                        // persisted type, and the category is cleared.
                        val newWidgetType = when (optionId) {
                            "Colorful rose", "green" -> "internval_color_widget_5_2_default"
                            "Red Rose" -> "internval_color_widget_2_2_default"
                            else -> "internval_color_widget_1_2_default"
                        }
                        Setting.setWidgetType(context, this.widgetId, newWidgetType)
                        Setting.setWidgetCategory(context, this.widgetId, "")
                        FileUtil.readAssetFile(context, when (newWidgetType) {
                            "internval_color_widget_5_2_default" -> "f9_countdown_widget_cfg.json"
                            "internval_color_widget_2_2_default" -> "f6_storage_widget_cfg.json"
                            else -> "f5_countdown_widget_cfg.json"
                        })
                    }
                    else -> FileUtil.readAssetFile(context, "f2_music_widget_cfg.json")
                }
                "internval_color_widget_4_2_default" -> FileUtil.readAssetFile(context, "f8_analogclock_widget_cfg.json")
                "internal_widget_3_default" -> FileUtil.readAssetFile(context, "f2_music_widget_cfg.json")
                "internal_widget_1_3_default" -> FileUtil.readAssetFile(context, "f1_countdown_widget_cfg.json")
                "internal_widget_3_1_default" -> FileUtil.readAssetFile(context, "f3_clock_widget_cfg.json")
                "internval_color_widget_1_2_default" -> FileUtil.readAssetFile(context, "f5_countdown_widget_cfg.json")
                "internval_color_widget_2_1_default" -> FileUtil.readAssetFile(context, "f6_clock_widget_cfg.json")
                "internal_widget_3_3_default" -> FileUtil.readAssetFile(context, "f3_quote_widget_cfg.json")
                "internal_widget_4_2_default" -> FileUtil.readAssetFile(context, "f4_analogclock_widget_cfg.json")
                "internval_color_widget_3_2_default" -> FileUtil.readAssetFile(context, "f7_analogclock_widget_cfg.json")
                "internval_color_widget_4_1_default" -> FileUtil.readAssetFile(context, "f8_clock_widget_cfg.json")
                "internal_widget_2_default" -> FileUtil.readAssetFile(context, "f2_gallery_widget_cfg.json")
                "internal_widget_1_2_default" -> FileUtil.readAssetFile(context, "f1_gallery_widget_cfg.json")
                "internval_color_widget_5_2_default" -> FileUtil.readAssetFile(context, "f9_countdown_widget_cfg.json")
                "internval_color_widget_1_1_default" -> FileUtil.readAssetFile(context, "f5_clock_widget_cfg.json")
                "internal_widget_3_2_default" -> FileUtil.readAssetFile(context, "f3_analogclock_widget_cfg.json")
                "internal_widget_4_1_default" -> FileUtil.readAssetFile(context, "f4_clock_widget_cfg.json")
                "internval_color_widget_2_2_default" -> FileUtil.readAssetFile(context, "f6_storage_widget_cfg.json")
                "internval_color_widget_3_1_default" -> FileUtil.readAssetFile(context, "f7_calendar_widget_cfg.json")
                "internal_widget_4_3_default" -> FileUtil.readAssetFile(context, "f4_countdown_widget_cfg.json")
                "internal_widget_1_default" -> FileUtil.readAssetFile(context, "f2_clock_widget_cfg.json")
                "internal_widget_1_1_default" -> FileUtil.readAssetFile(context, "f1_clock_widget_cfg.json")
                else -> run {
                    // Downloaded widget resources: read layer_cfg.json from the widget's directory.
                    try {
                        // A type not in the table names a downloaded resource directory. A missing
                        // directory, a missing file or any exception ends in tempCfg.
                        val fileInResCompat = getFileInResCompat(context, c)
                        if (fileInResCompat.isDirectory) {
                            val file = File(fileInResCompat, "layer_cfg.json")
                            if (file.isFile) {
                                return@run PrefUtils.readText(file)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tempCfg
                }
            }
        }

        // A JSON text that throws keeps the previous configuration. Gson returns null for empty
        // text, which leaves mClockFreeStyleBean null and the widget empty.
        try {
            mClockFreeStyleBean = Gson().fromJson(
                content,
                ClockFreeStyleBean::class.java
            )
        } catch (e: Throwable) {
        }
        mClockFreeStyleBean?.let {
            // 15 cells per span, so spans of 4×2 give a 60×30 grid.
            spanXCell = (15 * it.span_x).toFloat()
            spanYCell = (15 * it.span_y).toFloat()
        }
        // parseCfg rebuilds the children, and requestLayout makes onMeasure place them.
        parseCfg()
        requestLayout()
    }

    companion object {
        /**
         * Groups of widget type names; roseWidgetTypes are also counted among
         * internalWidget1Types.
         */
        private val roseWidgetTypes = arrayListOf(
            "rose_widget_1", "rose_widget_2", "rose_widget_3", "rose_widget_4",
            "rose_widget_5", "rose_widget_6", "rose_widget_7", "rose_widget_8", "rose_widget_9", "rose_widget_10"
        )
        private val internalWidget1Types = arrayListOf(
            "internal_widget_1", "internal_widget_1_default", "internal_widget_1_1_default",
            "internal_widget_3_1_default", "internal_widget_4_1_default", "internval_color_widget_1_1_default",
            "internval_color_widget_2_1_default", "internval_color_widget_3_1_default",
            "internval_color_widget_4_1_default"
        ) + roseWidgetTypes
        private val internalWidget2Types = arrayListOf(
            "internal_widget_2", "internal_widget_2_default", "internal_widget_1_2_default",
            "internal_widget_3_2_default", "internal_widget_4_2_default", "internval_color_widget_1_2_default",
            "internval_color_widget_2_2_default", "internval_color_widget_3_2_default",
            "internval_color_widget_4_2_default"
        )
        private val internalWidget3Types = arrayListOf(
            "internal_widget_3", "internal_widget_3_default", "internal_widget_1_3_default",
            "internal_widget_3_3_default", "internal_widget_4_3_default"
        )
        private val colorWidget1Types = arrayListOf(
            "internval_color_widget_1_1_default", "internval_color_widget_2_1_default",
            "internval_color_widget_3_1_default", "internval_color_widget_4_1_default"
        )
        private val colorWidget2Types = arrayListOf(
            "internval_color_widget_1_2_default", "internval_color_widget_2_2_default",
            "internval_color_widget_3_2_default", "internval_color_widget_4_2_default",
            "internval_color_widget_5_2_default"
        )
    }
}
