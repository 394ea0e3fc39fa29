/*
 * Holds five shadow settings for an icon: inner, outer and long shadow for the logo, and inner and
 * outer shadow for the background. Each ShadowConfig carries its slot's type code from the
 * companion constants and starts disabled with radius 20, zero offsets and black colour.
 */
package com.midelor.themestore.core.model

import android.graphics.Color
import androidx.annotation.Keep

@Keep
data class IconShadowOption(
    @field:Keep
    var logoInShadow: ShadowConfig = ShadowConfig(ShadowConfig.LOGO_IN_SHADOW),
    @field:Keep
    var logoOutShadow: ShadowConfig = ShadowConfig(ShadowConfig.LOGO_OUT_SHADOW),
    @field:Keep
    var bgInShadow: ShadowConfig = ShadowConfig(ShadowConfig.BG_IN_SHADOW),
    @field:Keep
    var bgOutShadow: ShadowConfig = ShadowConfig(ShadowConfig.BG_OUT_SHADOW),
    @field:Keep
    var logoLongShadow: ShadowConfig =
        ShadowConfig(ShadowConfig.LOGO_LONG_SHADOW).apply {
            /**
             * Only the long shadow starts with different geometry: radius 100 instead of 20, with
             * offsets 45 and 255, though it is still disabled.
             */
            radius = 100
            offsetX = 45
            offsetY = 255
        },
) {
    @Keep
    data class ShadowConfig(
        @field:Keep
        var type: Int,
        @field:Keep
        var offsetX: Int = 0,
        @field:Keep
        var offsetY: Int = 0,
        @field:Keep
        var radius: Int = 20,
        @field:Keep
        var color: Int = Color.BLACK,
        @field:Keep
        var enable: Boolean = false,
    ) {
        companion object {
            const val LOGO_IN_SHADOW: Int = 1
            const val LOGO_OUT_SHADOW: Int = 2
            const val BG_IN_SHADOW: Int = 3
            const val BG_OUT_SHADOW: Int = 4
            const val LOGO_LONG_SHADOW: Int = 5
        }
    }
}
