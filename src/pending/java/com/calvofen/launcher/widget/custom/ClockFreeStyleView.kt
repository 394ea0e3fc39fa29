/*
 * Declares a ClockFreeStyleView whose only member is a PreloadedResources holder of non-null font
 * and image maps.
 */
package com.calvofen.launcher.widget.custom

import android.graphics.Typeface
import android.graphics.drawable.Drawable

internal class ClockFreeStyleView {
    data class PreloadedResources(
        val fonts: LinkedHashMap<String, Typeface>,
        val drawables: LinkedHashMap<String, Drawable>
    )
}
