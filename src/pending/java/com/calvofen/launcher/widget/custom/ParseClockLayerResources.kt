/*
 * Prepares an analog clock layer: it preloads the views' fonts and images, then maps each view_id
 * that has a bg to the drawable for its dial or hand. A bg is looked up among the preloaded
 * images, then as a file in the folder, then as one of four bundled app drawables. Anything still
 * missing becomes a transparent ColorDrawable.
 */
package com.calvofen.launcher.widget.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import java.util.LinkedHashMap

internal fun ClockFreeStyleView.parseClockLayerResources(views: ArrayList<ViewInfo>?): Triple<File, ClockFreeStyleView.PreloadedResources, LinkedHashMap<String, Drawable>> {
    val layerParent = resParentFile
    val resources = preloadViewResources(views, layerParent)
    val drawables = LinkedHashMap<String, Drawable>()
    views?.forEach {
        if (it.bg.isNotEmpty()) {
            // Preloaded images are keyed by single names, so a bg holding a space-separated pair
            // misses here and goes to the fallbacks.
            val realDrawable = resources.drawables[it.bg] ?: run {
                val bgFile = runCatching {
                    Drawable.createFromPath(
                        File(layerParent, it.bg).absolutePath
                    )
                }.getOrNull()
                bgFile ?: run {
                    // Fall back to the built-in drawables bundled with the app
                    val res = context.resources
                    val packageName = context.packageName
                    // Only these four names map to app drawables, found by dropping the .png
                    // suffix.
                    val identifier = when (it.bg) {
                        "clock_freestyle_hour_1.png" -> res.getIdentifier("clock_freestyle_hour_1", "drawable", packageName)
                        "clock_freestyle_second_1.png" -> res.getIdentifier("clock_freestyle_second_1", "drawable", packageName)
                        "clock_freestyle_dial_1.png" -> res.getIdentifier("clock_freestyle_dial_1", "drawable", packageName)
                        "clock_freestyle_minute_1.png" -> res.getIdentifier("clock_freestyle_minute_1", "drawable", packageName)
                        else -> 0
                    }
                    if (identifier != 0) ResourcesCompat.getDrawable(res, identifier, null) else null
                }
            }
            // Keyed by view_id rather than bg, so the caller can pick the dial or hand by view
            // name.
            drawables[it.view_id] =
                realDrawable ?: ColorDrawable(Color.TRANSPARENT)
        }
    }

    return Triple(
        layerParent,
        resources,
        drawables
    )
}
