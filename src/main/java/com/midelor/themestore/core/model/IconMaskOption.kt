/*
 * Mutable mask choice naming a title and mask, with scale defaulting to 1 and offsets to 0.
 */
package com.midelor.themestore.core.model

import androidx.annotation.Keep

@Keep
data class IconMaskOption(
    @Keep var title: String = "",
    @Keep var iconMaskName: String = "",
    @Keep var scale: Float = 1.0f,
    @Keep var offsetX: Float = 0.0f,
    @Keep var offsetY: Float = 0.0f,
) {
}
