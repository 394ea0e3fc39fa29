/*
 * Builds a launcher clock widget from a JSON layer config. updateType reads the config off the
 * main thread, using a downloaded or bundled layer_cfg.json or else the built-in tempCfg, and
 * parses it with Gson into mClockFreeStyleBean. parseCfg then adds one root view per layer to
 * mWidgetContainer, in config order. Each layer handler loads its resource folder's fonts and
 * images on the IO dispatcher and applies them per view through parseViewInfo on the main thread.
 * Each view placed in childs carries its layer bean or ViewInfo as tag, and onMeasure reads that
 * tag to size and place it: as fractions of the container for config versions up to 2, and in grid
 * cells of spanXCell by spanYCell from version 3. A new type cancels the parse in flight, and
 * detaching cancels the running one.
 */
package com.calvofen.launcher.widget.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.StateListDrawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AnalogClock
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.calvofen.launcher.Utilities
import com.calvofen.launcher.databinding.CustomTextClockLayoutBinding
import com.calvofen.launcher.databinding.CustomWidgetTextClockChildBinding
import com.calvofen.launcher.databinding.CustomWidgetTextViewChildBinding
import com.calvofen.launcher.settings.Setting
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.cmnwidgetsdk.bean.ViewPosition
import com.lib.request.PrefUtils
import com.midelor.freestyle.FreeStyleWidgetView
import com.midelor.freestyle.util.FreeStyleSettingData
import com.weather.widget.CustomInspectLiuDigitalClock
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalogClockLayoutBinding
import unnamed.ColorHct
import unnamed.ColorSchemeType

/**
 * All content comes from the layer config; the base class's mWidgetContainer is the parent of
 * every layer root.
 */
class ClockFreeStyleView : OSBasicWidget {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Holds at most one parse. Because updateType cancels it before launching the next, an older
     * config stops at its next suspension point instead of adding its views.
     */
    private var parseJob: Job? = null // Job for coroutine lifecycle management

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and the Main dispatcher
     * lets launched code touch views directly.
     */
    private val widgetScope = CoroutineScope(SupervisorJob() + Dispatchers.Main) // Coroutine scope for widget async operations

    /**
     * Set by parseViewInfo to the pieces of a ';;'-separated quote text, one of which is shown at
     * random.
     */
    private var quoteTexts: List<String>? = null

    /**
     * Null until a parse succeeds, or after Gson fails; parseCfg then builds nothing. Its version
     * selects the sizing mode in onMeasure, and its name selects the resource folder.
     */
    var mClockFreeStyleBean: ClockFreeStyleBean? = null
    /**
     * Number of grid cells across the container for version 3+ configs. With a 300px wide
     * container and 30 cells, one cell is 10px, so x = 3 gives a 30px left margin.
     */
    var spanXCell = 30f
    /**
     * Number of grid cells down the container; it also scales text in onMeasure, where one cell
     * height times text_size sets the target line height.
     */
    var spanYCell = 30f
    /**
     * Type key passed to PrefUtils.getTypeResDir. The type-specific folder is tried before the
     * plain resource folder for both the config and its images and fonts.
     */
    var reqType: String = "cmn-freestyle"
    /**
     * Kept so setupFreeStyleLayer can remove the previous free-style view before adding a new one.
     */
    var freeStyleWidgetView: FreeStyleWidgetView? = null

    /**
     * Fallback returned by getLayerCfg when no layer_cfg.json can be read. As a version 1 config
     * it is sized by fractions: on a 400px wide container the text clock is 200px wide with a
     * 100px left margin, so it sits centred, and the free-style layer covers the whole container.
     */
    var tempCfg: String = """
        {
          "name": "clock_free_style_13",
          "font": "",
          "version": 1,
          "layer": [
            {
              "type": "text_clock_1",
              "position": {
                "x": 0.5,
                "y": 0.5,
                "width": 0.5,
                "height": 0.5
              },
              "views": [
                {
                  "view_id": "text_clock_bg",
                  "bg": "text_clock_bg.png"
                },
                {
                  "view_id": "text_clock_date",
                  "text_color": "#FFFFFF",
                  "text_size": "16",
                  "text_font": "WorkSans-SemiBold.ttf"
                },
                {
                  "view_id": "text_clock_time",
                  "text_color": "#FFFFFF",
                  "text_size": "38",
                  "text_font": "WorkSans-SemiBold.ttf"
                }
              ]
            },{
              "type": "free_style",
              "position": {
                "x": 0,
                "y": 0,
                "width": 1,
                "height": 1
              }
            }
          ]
        }
    """

    /**
     * Views whose size onMeasure sets. It is cleared in parseCfg together with the container's
     * views. Weather children are listed here even though their parent is the weather clock rather
     * than the container.
     */
    var childs: ArrayList<View> = ArrayList()

    /**
     * Runs the base setup, then turns off the title limit flag, makes both container colours
     * transparent and centres the container when its parent uses FrameLayout params.
     */
    override fun init() {
        super.init()
        contentBottomAlignTitleLimit = false
        mWidgetContainer.setStartColor(Color.TRANSPARENT)
        mWidgetContainer.setEndColor(Color.TRANSPARENT)

        if (mWidgetContainer.layoutParams is FrameLayout.LayoutParams) {
            (mWidgetContainer.layoutParams as FrameLayout.LayoutParams).gravity =
                Gravity.CENTER
        }
    }

    /**
     * Only the parse job is cancelled. The scope itself stays active, so a later updateType can
     * still launch.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parseJob?.cancel() // Cancel the coroutine when the view is detached
    }

    /**
     * The widget shows no title.
     */
    override fun getTitle(): String {
        return ""
    }

    /**
     * Lets the base class measure first, then resizes and re-measures each view in childs from its
     * tag's position. The container's measured size is the reference, squared or trimmed to 2:1
     * for version 3+ configs with 2x2 or 4x2 spans. Only the local width and height change; the
     * container keeps its measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = mWidgetContainer.measuredWidth
        var height = mWidgetContainer.measuredHeight
        // A missing bean counts as version 1, so the fraction-based branch is used.
        val ltVersion = mClockFreeStyleBean?.version ?: 1
        if (ltVersion >= 3) {
            // The shorter side, used to square a 2x2 widget: a 300x200 container gives children a
            // 200x200 reference.
            val w = if (width > height) height else width
            mClockFreeStyleBean?.let {
                if (it.span_x == 2 && it.span_y == 2) {
                    width = w
                    height = width
                } else if (it.span_x == 4 && it.span_y == 2) {
                    // A 4x2 widget keeps a 2:1 reference. For 400x300 the ratio 0.75 is at least
                    // 0.5, so height becomes 200; for 400x150 the ratio is 0.375, so width becomes
                    // 300.
                    val rate = 0.5f
                    if (height.toFloat() / width >= rate) {
                        height = (width * rate).toInt()
                    } else {
                        width = (height / rate).toInt()
                    }
                }
            }
        }

        // Versions up to 2 use fractions of the container for both size and position; later
        // versions use grid cells.
        childs.forEach { child ->
            if (ltVersion <= 2) {
                // Layer roots take a fraction of the container, and their margins spread the
                // leftover space by x and y, so 0 aligns to the start, 1 to the end and 0.5
                // centres. Example: a width of 0.5 and x = 1 on a 400px container gives a
                // 200px-wide view with a 200px left margin.
                if (child.tag is ClockFreeStyleLayerBean) {
                    (child.tag as ClockFreeStyleLayerBean).position?.let { position ->
                        val w = width * position.width
                        val h = height * position.height
                        (child.layoutParams).width = w.toInt()
                        (child.layoutParams).height = h.toInt()
                        (child.layoutParams as MarginLayoutParams).leftMargin =
                            (width * (1 - position.width) * position.x).toInt()
                        (child.layoutParams as MarginLayoutParams).topMargin =
                            (height * (1 - position.height) * position.y).toInt()
                        // Measured exactly at the computed size, so the root's own layout params
                        // can't enlarge it.
                        child.measure(
                            MeasureSpec.makeMeasureSpec(
                                child.layoutParams.width,
                                MeasureSpec.EXACTLY
                            ),
                            MeasureSpec.makeMeasureSpec(
                                child.layoutParams.height,
                                MeasureSpec.EXACTLY
                            )
                        )
                    }
                } else if (child.tag is ViewInfo) {
                    (child.tag as ViewInfo).position?.let { position ->
                        if (position.width > 0 && position.height > 0) {
                            // Reached only when both fractions are positive; otherwise the
                            // inflated width and height stay as they are.
                            val actualChildWidth = (width * position.width).toInt()
                            val actualChildHeight = (height * position.height).toInt()
                            (child.layoutParams).width = actualChildWidth
                            (child.layoutParams).height = actualChildHeight
                        }

                        // Inside a ConstraintLayout the view is placed by bias rather than
                        // margins. A fraction in (0, 1] switches both sides to MATCH_CONSTRAINT
                        // with a percent, replacing the pixel sizes just set.
                        if (child.parent is ConstraintLayout) {
                            val lp = child.layoutParams as ConstraintLayout.LayoutParams
                            // Attach all four sides to the parent and place the child by bias
                            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                            // Bias 0 pins to the top or start edge, 1 to the bottom or end, and
                            // 0.5 centres between the parent edges.
                            lp.verticalBias = position.y
                            lp.horizontalBias = position.x
                            // Passed through as given; ConstraintLayout only applies a ratio when
                            // a side is MATCH_CONSTRAINT.
                            lp.dimensionRatio = position.dim_ratio
                            if (position.width > 0 && position.width <= 1.0) { // Size as a share of the parent
                                lp.matchConstraintPercentWidth = position.width
                                lp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                                lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                            }
                            if (position.height > 0 && position.height <= 1.0) { // Size as a share of the parent
                                lp.matchConstraintPercentHeight = position.height
                                lp.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                                lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                            }
                        } else {
                            (child.layoutParams as MarginLayoutParams).leftMargin =
                                (width * (1 - position.width) * position.x).toInt()
                            (child.layoutParams as MarginLayoutParams).topMargin =
                                (height * (1 - position.height) * position.y).toInt()
                        }

                        // Measure the child with its new dimensions
                        val childWidthSpec =
                            if (child.layoutParams.width > 0) MeasureSpec.makeMeasureSpec(
                                child.layoutParams.width,
                                MeasureSpec.EXACTLY
                            ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        // MATCH_CONSTRAINT is 0, so a percent-sized view is measured UNSPECIFIED
                        // here and gets its final size when the ConstraintLayout lays it out.
                        val childHeightSpec =
                            if (child.layoutParams.height > 0) MeasureSpec.makeMeasureSpec(
                                child.layoutParams.height,
                                MeasureSpec.EXACTLY
                            ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        child.measure(childWidthSpec, childHeightSpec)
                    }
                }
            } else {
                // From version 3 on, x, y, width and height count grid cells, each converted by
                // the container size divided by spanXCell or spanYCell.
                var position: ViewPosition? = null
                if (child.tag is ClockFreeStyleLayerBean) {
                    position = (child.tag as ClockFreeStyleLayerBean).position
                } else if (child.tag is ViewInfo) {
                    position = (child.tag as ViewInfo).position
                }
                // A view with no position keeps its layout size. A ViewInfo text view still gets
                // its font shrunk to a height derived from text_size.
                if (position == null) {
                    if (child is TextView && child.getTag() is ViewInfo) {
                        val lt = child
                        val ltTextSize = (child.getTag() as ViewInfo).text_size
                        // Target line height in px: one cell height times text_size times 1.629. A
                        // height of 300, spanYCell 30 and text_size 2 give about 32.6px.
                        val needHeight = height / spanYCell * ltTextSize * 1.629

                        // Starts at text_size × 20 sp, so 40sp for text_size 2, and shrinks from
                        // there.
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, ltTextSize * 20)
                        var ltHeight = lt.paint.fontMetrics.descent - lt.paint.fontMetrics.ascent
                        while (ltHeight > needHeight) {
                            // Shrinks the view's paint directly in 2px steps until ascent to
                            // descent fits the target. Setting the paint this way requests no new
                            // layout; the measure call below picks up the smaller size.
                            lt.paint.textSize -= 2f
                            ltHeight = (lt.paint.fontMetrics.descent - lt.paint.fontMetrics.ascent)
                        }
                        // Two zero specs are UNSPECIFIED, so the view takes its wrap size.
                        child.measure(0, 0)
                    }
                }
                position?.let {
                    // Only positive sizes are converted; 0 or less keeps the inflated value. A
                    // 300px width, spanXCell 30 and a width of 12 cells give 120px.
                    if (it.width > 0)
                        child.layoutParams.width = (width / spanXCell * it.width).toInt()
                    if (it.height > 0)
                        child.layoutParams.height = (height / spanYCell * it.height).toInt()
                    if (child is TextView && (child.getTag() is ViewInfo)) {
                        val lt = child
                        val ltTextSize = (child.getTag() as ViewInfo).text_size
                        // A text view with a fixed height must fit both the cell-derived target
                        // and its own box. The fitting uses a scratch TextPaint, so the view's
                        // text size is set just once, at the end.
                        if (child.getLayoutParams().height > 0) {
                            val needHeight =
                                height / spanYCell * ltTextSize * 1.31f
                            val textPaint = TextPaint()
                            textPaint.textSize = needHeight
                            var ltHeight = textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent
                            var ltHeight1 = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
                            // Each pass lowers the size by 2px. The loop ends when ascent to
                            // descent fits the target and the full top-to-bottom extent fits the
                            // view height.
                            while (
                                ltHeight > needHeight || ltHeight1 > child.getLayoutParams().height
                            ) {
                                textPaint.textSize -= 2f
                                ltHeight =
                                    (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent)
                                ltHeight1 =
                                    (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top)
                            }
                            // Applied in px because the fitted size came from pixel font metrics;
                            // a density-scaled unit would enlarge it again.
                            child.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                textPaint.textSize
                            )
                        } else {
                            // Without a fixed height, the view's own paint is shrunk as in the
                            // no-position case, but with the 1.31 factor.
                            val needHeight =
                                height / spanYCell * ltTextSize * 1.31f

                            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, ltTextSize * 20)
                            var ltHeight = lt.paint.fontMetrics.descent - lt.paint.fontMetrics.ascent
                            while (ltHeight > needHeight) {
                                lt.paint.textSize -= 2f
                                ltHeight =
                                    (lt.paint.fontMetrics.descent - lt.paint.fontMetrics.ascent)
                            }
                            child.measure(0, 0)
                        }
                    }
                    // Grid position becomes margins: x = 5 cells on a 300px container with 30
                    // cells gives a 50px left margin.
                    if (child.layoutParams is MarginLayoutParams) {
                        val lp = child.layoutParams as MarginLayoutParams
                        lp.leftMargin = (width / spanXCell * it.x).toInt()
                        lp.topMargin =  (height / spanYCell * it.y).toInt()

                        // Inside a ConstraintLayout, anchor to the parent's top start corner so the margins place the child
                        if (child.parent is ConstraintLayout) {
                            val params = child.layoutParams as ConstraintLayout.LayoutParams
                            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            // End and bottom anchors are cleared, so the view is not centred
                            // between both edges and only its start and top margins set its place.
                            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                            params.verticalBias = 0f
                            params.horizontalBias = 0f

                            // Reassigning the params requests a new layout, so the changed
                            // constraints take effect.
                            child.layoutParams = params
                        }
                    }
                    // Sized exactly when a pixel size was set, otherwise unconstrained.
                    child.measure(
                        if (child.layoutParams.width > 0) MeasureSpec.makeMeasureSpec(
                            child.layoutParams.width,
                            MeasureSpec.EXACTLY
                        ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        if (child.layoutParams.height > 0) MeasureSpec.makeMeasureSpec(
                            child.layoutParams.height,
                            MeasureSpec.EXACTLY
                        ) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                }
            }
        }
    }

    /**
     * Switches to another config name: stores it, cancels any parse in flight, reads the config on
     * IO and rebuilds the views on Main. A config Gson cannot parse sets the bean to null.
     */
    override fun updateType(widgetType: String) {
        this.widgetType = widgetType
        parseJob?.cancel() // Cancel previous job if new type comes quickly
        // Load and parse the layer config in a coroutine
        parseJob = widgetScope.launch {
            // getLayerCfg reads files, so it runs on IO; the coroutine then resumes on Main, where
            // views may be changed.
            val cfg = withContext(Dispatchers.IO) { getLayerCfg(widgetType) }
            mClockFreeStyleBean = try {
                Gson().fromJson(cfg, ClockFreeStyleBean::class.java)
            } catch (e: Exception) {
                null
            }
            // Runs even with a null bean, which still clears the previous layer views.
            parseCfg()
        }
    }

    /**
     * Reads the widget type stored for this id and rebuilds from it. The id is set first because
     * setupFreeStyleLayer saves the config under widgetId.
     */
    override fun setAppWidget(widgetId: Int) {
        super.setAppWidget(widgetId)
        this.widgetId = widgetId // Store for later use
        updateType(Setting.getWidgetType(this.widgetId, context))
    }

    /**
     * Resolves the folder holding the current config's fonts and images: the type-specific folder
     * if it is valid, otherwise the general resource folder, which is returned without checking.
     * Requires mClockFreeStyleBean to be set; the layer parsers call it only after a parse
     * produced layers.
     */
    private fun getResParentFile(): File {
        var pathFile = PrefUtils.getTypeResDir( context, reqType, mClockFreeStyleBean!!.name)
        if (!PrefUtils.isValidDir(pathFile)) {
            pathFile = PrefUtils.getResDir( context, mClockFreeStyleBean!!.name)
        }
        return pathFile
    }

    // Reads layer_cfg.json from the downloaded or bundled resource folder, else falls back to tempCfg
    private fun getLayerCfg(name: String): String {
        // Any exception while resolving or reading is printed and treated as a missing file, so a
        // config string is always returned.
        try {
            var pathFile = PrefUtils.getTypeResDir(context, reqType, name)
            if (!PrefUtils.isValidDir(pathFile)) {
                pathFile = PrefUtils.getResDir(context, name)
            }
            if (PrefUtils.isValidDir(pathFile)) {
                val cfgFile = File(pathFile, "layer_cfg.json")
                if (PrefUtils.isValidFile(cfgFile)) {
                    return PrefUtils.readFileText(cfgFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tempCfg
    }

    /**
     * Loads each distinct font and image named by the views once, keyed by file name, so
     * parseViewInfo can reuse them on the main thread. A font that fails stays stored as null and
     * is not retried here. A missing image is stored as a transparent ColorDrawable.
     */
    private fun preloadViewResources(views: List<ViewInfo>?, parentFile: File): PreloadedResources {
        val fonts = LinkedHashMap<String, Typeface?>()
        val drawables = LinkedHashMap<String, Drawable>()

        views?.forEach { viewInfo ->
            // Font loading
            if (viewInfo.text_font.isNotEmpty() && !fonts.containsKey(viewInfo.text_font)) {
                fonts[viewInfo.text_font] = loadTypeface(parentFile, viewInfo.text_font)
            }

            // Drawable loading
            if (viewInfo.bg.isNotEmpty()) {
                // A space-separated bg names a selected and a normal image, and both are
                // preloaded.
                val bgParts = viewInfo.bg.split(" ")
                bgParts.forEach { bgName ->
                    if (bgName.isNotEmpty() && !drawables.containsKey(bgName)) {
                        drawables[bgName] = loadBgDrawable(parentFile, bgName)
                    }
                }
            }
        }
        return PreloadedResources(fonts, drawables)
    }

    /**
     * Rebuilds the whole widget: it clears the child list and the container, then handles each
     * layer by type in config order, so later layers are added after earlier ones. Unknown types
     * and quote_widget_1 add nothing.
     */
    private suspend fun parseCfg() {
        val inflater = LayoutInflater.from(context)
        childs.clear()
        mWidgetContainer.removeAllViews()
        // With no bean or no layers the container stays empty.
        val layers = mClockFreeStyleBean?.layer ?: return

        for (layer in layers) {
            when (layer.type) {
                "quote_widget_1" -> {}
                "text_clock_1" -> parseTextClockLayer(layer, inflater)
                "free_style" -> setupFreeStyleLayer(layer)
                "custom_text_clock_1" -> parseCustomTextLayer(layer, inflater)
                "clock_1" -> parseClockLayer(layer, inflater)
                "weather_widget_1" -> parseWeatherLayer(layer, inflater)
            }
        }
    }

    /**
     * Fonts and images keyed by the names used in the config; a null font means loading failed.
     */
    internal data class PreloadedResources(
        val fonts: Map<String, Typeface?>,
        val drawables: Map<String, Drawable>
    )

    /**
     * Inflates the text clock layout as one layer root tagged with its layer bean. Each config
     * view is then applied to the child whose id resource matches its view_id. Names that don't
     * resolve, or ids not present in this layout, are skipped.
     */
    private suspend fun parseTextClockLayer(layerBean: ClockFreeStyleLayerBean, inflater: LayoutInflater) {
        val rootBind = CustomWidgetTextClockChildBinding.inflateCombined(inflater, this)
        /**
         * A root that already has a parent is neither tagged nor added again.
         */
        if (rootBind.rootConstraintLayout.parent == null) {
            rootBind.rootConstraintLayout.tag = layerBean
            childs.add(rootBind.rootConstraintLayout)
            mWidgetContainer.addView(rootBind.rootConstraintLayout)
        }

        try {
            val views = layerBean.views
            // Folder lookup and font and image decoding stay off the main thread.
            val (file, preloaded) = withContext(Dispatchers.IO) {
                val parentFile = getResParentFile()
                Pair(parentFile, preloadViewResources(views, parentFile))
            }
            views?.forEach { viewInfo ->
                val viewId = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                // getIdentifier returns 0 for an unknown name.
                if (viewId > 0) {
                    rootBind.rootConstraintLayout.findViewById<View>(viewId)?.let { currentView ->
                        parseViewInfo(viewInfo, currentView, file, preloaded)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled parse stops instead of being swallowed by
            // the catch-all below.
            throw e
        } catch (e: Throwable) {
            // A broken layer is skipped
        }
    }

    /**
     * Builds the two-clock analog layout. Besides the usual per-view settings, each view's bg is
     * loaded again, keyed by view_id, and set as the dial or a hand of analogClock1 or
     * analogClock2.
     */
    private suspend fun parseClockLayer(layerBean: ClockFreeStyleLayerBean, inflater: LayoutInflater) {
        // Inflated without attaching, so the parent check below passes and the root is added.
        val rootBind = AnalogClockLayoutBinding.inflate(inflater, this, false)
        if (rootBind.root.parent == null) {
            rootBind.root.tag = layerBean
            childs.add(rootBind.root)
            mWidgetContainer.addView(rootBind.root)
        }

        try {
            val views = layerBean.views
            val (file, preloaded, handDrawables) = withContext(Dispatchers.IO) {
                val parentFile = getResParentFile()
                val drawables = LinkedHashMap<String, Drawable>()
                views?.forEach { viewInfo ->
                    if (viewInfo.bg.isNotEmpty()) {
                        // The whole bg string goes to getBgDrawable; a value containing a space
                        // fails its name pattern and yields a transparent drawable.
                        drawables[viewInfo.view_id] = getBgDrawable(parentFile, viewInfo.bg)
                    }
                }
                Triple(parentFile, preloadViewResources(views, parentFile), drawables)
            }

            views?.forEach { viewInfo ->
                val viewId = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
                if (viewId > 0) {
                    rootBind.root.findViewById<View>(viewId)?.let { currentView ->
                        parseViewInfo(viewInfo, currentView, file, preloaded)
                    }
                }
            }

            // Apply the dial and hand drawables to the two analog clocks
            views?.forEach { viewInfo ->
                val drawable = handDrawables[viewInfo.view_id]
                drawable?.let {
                    // The suffix _1 targets analogClock1 and _2 targets analogClock2. Other
                    // view_ids with a bg are only styled by parseViewInfo.
                    when (viewInfo.view_id) {
                        "minute_1" -> setAnalogClockMinute(rootBind.analogClock1, it)
                        "minute_2" -> setAnalogClockMinute(rootBind.analogClock2, it)
                        "dial_1" -> setAnalogClockDail(rootBind.analogClock1, it)
                        "dial_2" -> setAnalogClockDail(rootBind.analogClock2, it)
                        "hour_1" -> setAnalogClockHour(rootBind.analogClock1, it)
                        "hour_2" -> setAnalogClockHour(rootBind.analogClock2, it)
                        "second_1" -> setAnalogClockSecond(rootBind.analogClock1, it)
                        "second_2" -> setAnalogClockSecond(rootBind.analogClock2, it)
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A broken layer is skipped
        }
    }

    /**
     * Loads the resources first, then fills the custom text clock root. Each config view is looked
     * up by view_id in the root, or created from view_type when not found. It is then configured,
     * tagged with its ViewInfo, added to the root and listed in childs so onMeasure sizes it.
     */
    private suspend fun parseCustomTextLayer(layerBean: ClockFreeStyleLayerBean, inflater: LayoutInflater) {
        val (file, preloaded) = withContext(Dispatchers.IO) {
            val parentFile = getResParentFile()
            Pair(parentFile, preloadViewResources(layerBean.views, parentFile))
        }
        val rootBind = CustomTextClockLayoutBinding.inflate(inflater, this)
        if (rootBind.root.parent == null) {
            rootBind.root.tag = layerBean
            childs.add(rootBind.root)
            mWidgetContainer.addView(rootBind.root)
        }

        layerBean.views?.forEach { viewInfo ->
            var currentView: View? = null
            // An empty view_id skips the lookup and counts as not found.
            val viewId = if (viewInfo.view_id.isNotEmpty()) resources.getIdentifier(viewInfo.view_id, "id", context.packageName) else 0
            if (viewId > 0) {
                currentView = rootBind.root.findViewById(viewId)
            }

            // view_type is used only when no existing view matched.
            if (viewInfo.view_type.isNotEmpty() && currentView == null) {
                currentView = inflaterItemView(viewInfo.view_type, inflater)
            }

            currentView?.let { view ->
                parseViewInfo(viewInfo, view, file, preloaded)
                childs.add(view)
                // The ViewInfo tag replaces the string tag set by inflaterItemView; onMeasure
                // reads it for sizing.
                view.tag = viewInfo
                (rootBind.root as ViewGroup).addView(view)

                // All four sides are anchored to the parent, so the bias alone places the view.
                if (view.parent is ConstraintLayout && viewInfo.position != null) {
                    val position = viewInfo.position!!
                    val lp = view.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.verticalBias = position.y
                    lp.horizontalBias = position.x

                    // Percent sizes are set only when both fractions lie in (0, 1].
                    if (position.width > 0 && position.width <= 1.0 && position.height > 0 && position.height <= 1.0) {
                        lp.matchConstraintPercentWidth = position.width
                        lp.matchConstraintPercentHeight = position.height
                    }
                }
            }
        }
    }

    /**
     * Adds a CustomInspectLiuDigitalClock as the layer root and fills it only with views created
     * from view_type. view_id only supplies the id given to each new view, which is 0 when view_id
     * is empty or unknown.
     */
    private suspend fun parseWeatherLayer(layerBean: ClockFreeStyleLayerBean, inflater: LayoutInflater) {
        val (file, preloaded) = withContext(Dispatchers.IO) {
            val parentFile = getResParentFile()
            Pair(parentFile, preloadViewResources(layerBean.views, parentFile))
        }
        val customInspectLiuDigitalClock = CustomInspectLiuDigitalClock(context)
        customInspectLiuDigitalClock.tag = layerBean
        childs.add(customInspectLiuDigitalClock)
        mWidgetContainer.addView(customInspectLiuDigitalClock)

        layerBean.views?.forEach { viewInfo ->
            var id = 0
            var currentView: View? = null

            if (viewInfo.view_id.isNotEmpty()) {
                id = resources.getIdentifier(viewInfo.view_id, "id", context.packageName)
            }

            // Without a view_type nothing is created, and the entry is skipped.
            if (viewInfo.view_type.isNotEmpty()) {
                currentView = inflaterItemView(viewInfo.view_type, inflater)
            }

            // Each created view gets the resolved id, so it can be found with findViewById under
            // that resource name.
            currentView?.let { view ->
                view.id = id
                parseViewInfo(viewInfo, view, file, preloaded)
                childs.add(view)
                view.tag = viewInfo
                customInspectLiuDigitalClock.addView(view)

                if (view is ImageView) {
                    // Images shrink to fit without cropping and are never enlarged.
                    view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }

                // ConstraintLayout specific positioning
                if (view.parent is ConstraintLayout && viewInfo.position != null) {
                    val position = viewInfo.position!!
                    val lp = view.layoutParams as ConstraintLayout.LayoutParams
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.verticalBias = position.y
                    lp.horizontalBias = position.x
                    lp.dimensionRatio = position.dim_ratio

                    if (position.width > 0 && position.width <= 1.0) {
                        lp.width = 0 // MATCH_CONSTRAINT
                        lp.matchConstraintPercentWidth = position.width
                    }
                    if (position.height > 0 && position.height <= 1.0) {
                        lp.height = 0 // MATCH_CONSTRAINT
                        lp.matchConstraintPercentHeight = position.height
                    }
                }
            }
        }
        customInspectLiuDigitalClock.initViews() // Call initViews after all children are added
    }

    /**
     * Applies one config entry to a view. Text views get font, colours, text or TextClock format,
     * size and gravity, and any view can get background images with an optional role tint. When
     * resources is null, every font and image is loaded from file here, on the calling thread.
     */
    private fun parseViewInfo(viewInfo: ViewInfo, view: View, file: File, resources: PreloadedResources?) {
        if (view is TextView) {
            // Font loading from preloaded resources
            if (viewInfo.text_font.isNotEmpty()) {
                // A null preloaded font, from a failed load, gets one more attempt here.
                val font = resources?.fonts?.get(viewInfo.text_font) ?: loadTypeface(file, viewInfo.text_font)
                font?.let {
                    // Typeface.DEFAULT is never applied, so the view keeps its inflated typeface.
                    if (it != Typeface.DEFAULT) {
                        view.typeface = it
                    }
                }
            }

            // Text color
            if (viewInfo.text_color.isNotEmpty()) {
                // Two space-separated colours give the selected and normal states: '#FFFFFF
                // #808080' is white when selected and grey otherwise. A colour that fails to parse
                // becomes white.
                val colors  = viewInfo.text_color.split(" ")
                if (colors.size > 1) {
                    val selectedColor = try { Color.parseColor(colors[0]) } catch (e: Throwable) { Color.WHITE }
                    val normalColor = try { Color.parseColor(colors[1]) } catch (e: Throwable) { Color.WHITE }
                    val colorsStateList = intArrayOf(
                        selectedColor, // selected state
                        normalColor     // default/normal state
                    )

                    var colorArr = colorsStateList
                    // With a role colour, both states come instead from the accent palette of the
                    // role colour: shade 10 when selected, shade 8 otherwise.
                    if (viewInfo.role_color.isNotEmpty()) {
                        val color = getColorByRole(viewInfo.role_color, selectedColor)
                        val shades = accentShades(color)
                        colorArr = intArrayOf(shades[10], shades[8])
                    }
                    view.setTextColor(
                        ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_selected), // Apply to selected state
                                intArrayOf() // Default/normal state
                            ),
                            colorArr
                        )
                    )

                } else {
                    // A single colour that fails to parse leaves the text colour unchanged. With
                    // role_color set, the parsed colour is passed as the second argument of
                    // getColorByRole.
                    val color = try { Color.parseColor(viewInfo.text_color) } catch (e: Throwable) { null }
                    color?.let {
                        if (viewInfo.role_color.isNotEmpty()) {
                            view.setTextColor(getColorByRole(viewInfo.role_color, it))
                        } else {
                            view.setTextColor(it)
                        }
                    }
                }
            }

            // Text content and formatting
            if (viewInfo.text.isNotEmpty()) {
                // On a TextClock from API 18, the text is a date/time format set for both 12- and
                // 24-hour modes. Other text views get literal text, with a few week-number
                // placeholders filled in.
                if (Utilities.ATLEAST_JB_MR2 && view is TextClock) {
                    when {
                        // The week number is read once, when the config is applied: in week 12 the
                        // format becomes "MMMM dd'th', 'week 12'".
                        viewInfo.text == "MMMM dd'th', 'week'" -> {
                            val weekNumber = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
                            val s = "week $weekNumber"
                            val s1 = "week"
                            val replace = viewInfo.text.replace(s1, s)
                            view.format12Hour = replace
                            view.format24Hour = replace
                        }
                        // In week 12 this gives the quoted literal 'Week: 12/52'.
                        viewInfo.text == "'Week: ww/52'" -> {
                            val weekNumber = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
                            val s = "$weekNumber"
                            val s1 = "ww"
                            val replace = viewInfo.text.replace(s1, s)
                            view.format12Hour = replace
                            view.format24Hour = replace
                        }
                        else -> {
                            view.format12Hour = viewInfo.text
                            view.format24Hour = viewInfo.text
                        }
                    }
                } else {
                    // Week placeholders are filled with the current WEEK_OF_YEAR: in week 12, "Wk
                    // ww" becomes "Wk 12".
                    when (viewInfo.text) {
                        "Wk: ww/52" -> {
                            view.text = viewInfo.text.replace("ww", "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR))
                        }
                        "Wk ww" -> {
                            view.text = viewInfo.text.replace("ww", "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR))
                        }
                        "ww" -> {
                            view.text = viewInfo.text.replace("ww", "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR))
                        }
                        "ww/52" -> {
                            view.text = viewInfo.text.replace("ww", "" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR))
                        }
                        "countdown_new_year" -> {
                            // Days left until 1 January: on day 365 of a common year, 366 − 365
                            // gives 1; on day 366 of a leap year, 367 − 366 gives 1.
                            val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            val year = Calendar.getInstance().get(Calendar.YEAR)
                            val countDays = when {
                                // Leap years are those divisible by 4 but not by 100, or divisible
                                // by 400; && binds tighter than ||.
                                year % 4 == 0 && year % 100 != 0 || year % 400 == 0 -> 367 - dayOfYear
                                else -> 366 - dayOfYear
                            }
                            view.text = countDays.toString()
                        }
                        else -> {
                            // A ';;' text is a list of quotes, and one is picked at random each
                            // time the config is applied: "A;;B;;C" shows A, B or C.
                            if (viewInfo.text.contains(";;")) {
                                quoteTexts = viewInfo.text.split(";;")
                                val list = viewInfo.text.split(";;")
                                val random = list.random()
                                view.text = random
                            } else {
                                view.text = viewInfo.text
                            }
                        }
                    }

                }
            }

            // Text size
            if (viewInfo.text_size > 0) {
                // Applied in dp. For ViewInfo-tagged text views in version 3+ configs, onMeasure
                // later replaces this size.
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewInfo.text_size.toFloat())
            }
            if (viewInfo.gravity.isNotEmpty()) {
                // Unknown values map to top-start.
                val gravity = when (viewInfo.gravity) {
                    "center" -> Gravity.CENTER
                    "start" -> Gravity.START or Gravity.CENTER_VERTICAL
                    "end" -> Gravity.END or Gravity.CENTER_VERTICAL
                    else -> Gravity.TOP or Gravity.START
                }
                view.gravity = gravity
            }

        }

        // Background loading from preloaded resources
        if (viewInfo.bg.isNotEmpty()) {
            // Two space-separated names build a selected/normal StateListDrawable. With a role
            // colour, the selected image is tinted with it and the normal image with accent shade
            // 8.
            val bgParts = viewInfo.bg.split(" ")
            if (bgParts.size > 1) { // StateListDrawable with different images for different states
                val drawable1 = resources?.drawables?.get(bgParts[0]) ?: getBgDrawable(file, bgParts[0])
                val drawable2 = resources?.drawables?.get(bgParts[1]) ?: getBgDrawable(file, bgParts[1])
                // Tinting happens only when the result isn't transparent.
                val role =  getColorByRole(viewInfo.role_color, Color.TRANSPARENT)
                if (role != Color.TRANSPARENT) {
                    // SRC_IN keeps the image's alpha shape and paints it in the tint colour.
                    drawable1.colorFilter = PorterDuffColorFilter(role, PorterDuff.Mode.SRC_IN)
                    val shades = accentShades(role)
                    drawable2.colorFilter = PorterDuffColorFilter(shades[8], PorterDuff.Mode.SRC_IN)
                }
                val stateListDrawable = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), drawable1)
                    addState(intArrayOf(), drawable2)
                }
                // ShapeableImageView is tested before ImageView because it is an ImageView
                // subclass. Image views show the state list as content, and shapeable views and
                // text views show it as background.
                when (view) {
                    is ShapeableImageView -> view.background = stateListDrawable
                    is ImageView -> view.setImageDrawable(stateListDrawable)
                    is TextView -> view.background = stateListDrawable

                }
            } else { // Single image for all states
                // Applied as is, unless the view already holds a stateful StateListDrawable; then
                // the image shows only in the selected state and nothing otherwise.
                val drawable = resources?.drawables?.get(viewInfo.bg) ?: getBgDrawable(file, viewInfo.bg)
                val role =  getColorByRole(viewInfo.role_color, Color.TRANSPARENT)
                if (role != Color.TRANSPARENT) {
                    drawable.colorFilter = PorterDuffColorFilter(role, PorterDuff.Mode.SRC_IN)
                }
                when (view) {
                    is ShapeableImageView -> {
                        if (view.background is StateListDrawable && view.background.isStateful) {
                            val stateListDrawable = StateListDrawable()
                            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), drawable) // When selected
                            stateListDrawable.addState(intArrayOf(), null) // Default
                            view.background = stateListDrawable
                        } else {
                            view.background = drawable
                        }
                    }
                    is ImageView -> {
                        if (view.drawable is StateListDrawable && view.drawable.isStateful) {
                            val stateListDrawable = StateListDrawable()
                            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), drawable) // When selected
                            stateListDrawable.addState(intArrayOf(), null) // Default
                            view.setImageDrawable(stateListDrawable)
                        } else {
                            view.setImageDrawable(drawable)
                        }
                    }
                     is TextView -> {
                         if (view.background is StateListDrawable && view.background.isStateful) {
                             val stateListDrawable = StateListDrawable()
                             stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), drawable) // When selected
                             stateListDrawable.addState(intArrayOf(), null) // Default
                             view.background = stateListDrawable
                         } else {
                             view.background = drawable
                         }
                     }
                }
            }
        }
    }

    // First accent palette of a tonal-spot scheme; transparent or low-chroma seeds fall back to a default blue
    private fun accentShades(seed: Int): List<Int> {
        val style = ColorSchemeType.TONAL_SPOT
        val spec = style.spec
        val seedHct = ColorHct.fromInt(seed)
        val hct = ColorHct.fromInt(
            if (seed == 0 || style != ColorSchemeType.CONTENT && seedHct.chroma < 5.0f) -14979341 else seed
        )
        // parseViewInfo reads indices 8 and 10 of this list, so it must hold at least 11 shades.
        val accent1 = spec.accent1.shades(hct)
        spec.accent2.shades(hct)
        spec.accent3.shades(hct)
        spec.neutral1.shades(hct)
        spec.neutral2.shades(hct)
        return accent1
    }

    /**
     * Finds an image by name. It tries the first file in the folder whose name starts with bg,
     * then an app drawable named by bg up to its first dot, and otherwise returns a transparent
     * ColorDrawable, so it never returns null.
     */
    private fun getBgDrawable(file: File, bg: String): Drawable {
        // Names with anything other than letters, digits, underscores and dots, such as a space or
        // a path separator, are refused.
        if (bg.isEmpty() || !Pattern.compile("[a-zA-Z0-9_\\.]+").matcher(bg).matches()) {
            Log.e("getBgDrawable", "Invalid bg parameter: $bg")
            return ColorDrawable(Color.TRANSPARENT) // Return empty drawable instead of null
        }

        // First try: Load from file system
        runCatching {
            // Prefix match: bg "dial" also matches "dial_2.png", and the first file listFiles
            // reports wins, in no guaranteed order.
            val matchedFile = file.listFiles()?.find { fileItem ->
                fileItem.name.startsWith(bg)
            }
            Drawable.createFromPath(matchedFile?.absolutePath)
        }.getOrElse { e ->
            Log.e("getBgDrawable", "Failed to create drawable from path: ${e.message}")
            null
        }?.let {
            return it
        }

        // Second try: Load from resources
        val drawableName = bg.split(".").firstOrNull().orEmpty()

        // "clock_dial.png" becomes the resource name "clock_dial"; a bg starting with a dot gives
        // an empty name.
        if (drawableName.isEmpty()) {
            Log.e("getBgDrawable", "Invalid drawable name: $bg")
            return ColorDrawable(Color.TRANSPARENT)
        }

        val resId = resources.getIdentifier(
            drawableName,
            "drawable",
            context.packageName
        )

        // 0 means no drawable resource by that name exists.
        if (resId == 0) {
            return ColorDrawable(Color.TRANSPARENT)
        }

        return runCatching {
            ResourcesCompat.getDrawable(resources, resId, null) ?: ColorDrawable(Color.TRANSPARENT)
        }.getOrElse { e ->
            Log.e("getBgDrawable", "Failed to get drawable resource: ${e.message}")
            ColorDrawable(Color.TRANSPARENT)  // Return transparent drawable instead of null
        }
    }

    // Same lookup as getBgDrawable, without logging, used while preloading
    private fun loadBgDrawable(file: File, bg: String): Drawable {
        // Runs inside preloadViewResources on the IO dispatcher, so failures fall through silently
        // to the next lookup.
        if (bg.isEmpty() || !Pattern.compile("[a-zA-Z0-9_\\.]+").matcher(bg).matches()) {
            return ColorDrawable(Color.TRANSPARENT)
        }

        runCatching {
            val matchedFile = file.listFiles()?.find { fileItem ->
                fileItem.name.startsWith(bg)
            }
            Drawable.createFromPath(matchedFile?.absolutePath)
        }.getOrNull()?.let {
            return it
        }

        val drawableName = bg.split(".").firstOrNull().orEmpty()
        if (drawableName.isEmpty()) {
            return ColorDrawable(Color.TRANSPARENT)
        }

        val resId = context.resources.getIdentifier(
            drawableName,
            "drawable",
            context.packageName
        )
        if (resId == 0) {
            return ColorDrawable(Color.TRANSPARENT)
        }

        return runCatching {
            ResourcesCompat.getDrawable(context.resources, resId, null) ?: ColorDrawable(Color.TRANSPARENT)
        }.getOrElse {
            ColorDrawable(Color.TRANSPARENT)
        }
    }

    /**
     * Tries the font file in the resource folder, then assets/fonts with the same name, and
     * returns null when both fail.
     */
    private fun loadTypeface(file: File, font: String): Typeface? {
        return runCatching {
            Typeface.createFromFile(File(file, font))
        }.getOrNull() ?: runCatching {
            Typeface.createFromAsset(context.assets, "fonts/$font")
        }.getOrNull()
    }

    /**
     * Replaces any previous free-style view. The whole config is saved as JSON under widgetId, the
     * same id the new FreeStyleWidgetView is created with, before that view is built, tagged with
     * its layer and added to childs and the container.
     */
    private fun setupFreeStyleLayer(layerBean: ClockFreeStyleLayerBean) {
        // Remove existing view if present
        freeStyleWidgetView?.let { existingView ->
            mWidgetContainer.removeView(existingView)
        }

        // Save settings for the FreeStyleWidgetView
        FreeStyleSettingData.saveConfig(context, widgetId, Gson().toJson(
            mClockFreeStyleBean
        ))

        // Create and add new view
        freeStyleWidgetView = FreeStyleWidgetView(context, widgetId).apply {
            tag = layerBean
            childs.add(this)
        }

        mWidgetContainer.addView(freeStyleWidgetView)
    }

    /**
     * Creates a fresh view for a view_type name, each with a provisional string tag. Unknown types
     * give null, and callers skip the entry.
     */
    private fun inflaterItemView(viewType: String, inflater: LayoutInflater): View? {
        return when (viewType) {
            "MarqueeTextView" -> CustomWidgetTextClockChildBinding.inflateMarquee(inflater, this).rootMarqueeTextView.apply { tag = "text_view" }
            "TextClock" -> CustomWidgetTextClockChildBinding.inflate(inflater, this).root.apply { tag = "text_clock" }
            "TextView" -> CustomWidgetTextViewChildBinding.inflate(inflater, this).rootTextView.apply { tag = "text_view" }
            "ShapeImageView" -> CustomWidgetTextViewChildBinding.inflateShapeable(inflater, this).rootShapeableImageView.apply { tag = "text_view" }
            "ImageView" -> CustomWidgetTextViewChildBinding.inflateImage(inflater, this).root.apply { tag = "text_view" }
            else -> null
        }
    }

    /**
     * From Android 12 the public setter takes an Icon, so only bitmap drawables are applied and
     * others are ignored. Older versions write the drawable into AnalogClock's mDial field by
     * reflection, and failures are only printed.
     */
    private fun setAnalogClockDail(clock: AnalogClock, drawable: Drawable) {
        if (Utilities.ATLEAST_S) {
            if (drawable is BitmapDrawable) {
                clock.setDial(
                    Icon.createWithBitmap(drawable.bitmap)
                )
            }
        } else {
            try {
                // Look up the private field
                val styleResField = AnalogClock::class.java.getDeclaredField("mDial")
                // Set private to accessible
                styleResField.isAccessible = true
                // Set value
                styleResField[clock] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same approach as setAnalogClockDail, for the hour hand and the mHourHand field.
     */
    private fun setAnalogClockHour(clock: AnalogClock, drawable: Drawable) {
        if (Utilities.ATLEAST_S) {
            if (drawable is BitmapDrawable) {
                clock.setHourHand(
                    Icon.createWithBitmap(drawable.bitmap)
                )
            }
        } else {
            try {
                // Look up the private field
                val styleResField = AnalogClock::class.java.getDeclaredField("mHourHand")
                // Set private to accessible
                styleResField.isAccessible = true
                // Set value
                styleResField[clock] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same approach as setAnalogClockDail, for the minute hand and the mMinuteHand field.
     */
    private fun setAnalogClockMinute(clock: AnalogClock, drawable: Drawable) {
        if (Utilities.ATLEAST_S) {
            if (drawable is BitmapDrawable) {
                clock.setMinuteHand(
                    Icon.createWithBitmap(drawable.bitmap)
                )
            }
        } else {
            try {
                // Look up the private field
                val styleResField = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                // Set private to accessible
                styleResField.isAccessible = true
                // Set value
                styleResField[clock] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same approach as setAnalogClockDail, for the second hand and the mSecondHand field.
     */
    private fun setAnalogClockSecond(clock: AnalogClock, drawable: Drawable) {
        if (Utilities.ATLEAST_S) {
            if (drawable is BitmapDrawable) {
                clock.setSecondHand(
                    Icon.createWithBitmap(drawable.bitmap)
                )
            }
        } else {
            try {
                // Look up the private field
                val styleResField = AnalogClock::class.java.getDeclaredField("mSecondHand")
                // Set private to accessible
                styleResField.isAccessible = true
                // Set value
                styleResField[clock] = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
