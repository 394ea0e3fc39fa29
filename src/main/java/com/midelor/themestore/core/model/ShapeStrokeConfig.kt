/*
 * Describes an optional outline around an icon shape: its colour, its width in dp and its auto-fit
 * flags.
 */
package com.midelor.themestore.core.model

import android.graphics.Color
import androidx.annotation.Keep

@Keep
data class ShapeStrokeConfig(
    @field:Keep
    var strokeShape: Boolean = false,
    @field:Keep
    var autoFitColor: Boolean = false,
    @field:Keep
    var autoFitColorOption: Boolean = false,
    @field:Keep
    var autoFitSourceColor: Boolean = false,
    @field:Keep
    var strokeColor: Int = Color.WHITE,
    @field:Keep
    var strokeType: Int = -1,
    // stroke width in dp
    @field:Keep
    var widthDp: Float = 0f,
) {
    val color: Int
        get() = strokeColor

    /**
     * The stroke is on when strokeShape is set or strokeType is positive, so the default of -1
     * leaves it off and either type constant turns it on.
     */
    val enabled: Boolean
        get() = strokeShape || strokeType > 0

    companion object {
        const val STROKE_TYPE_NO_MONO_AUTO_FIT_SOURCE_COLOR: Int = 1

        const val STROKE_TYPE_NO_MONO_AUTO_FIT_COLOR_OPTION: Int = 2

        const val RAINBOW_SENTINEL: Int = -15584170
    }
}
