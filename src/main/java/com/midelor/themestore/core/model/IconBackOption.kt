/*
 * Mutable, shrink-protected settings for an icon backing: title, mark, scale, offsets, mask scale
 * and an index defaulting to -1.
 */
package com.midelor.themestore.core.model

import androidx.annotation.Keep

@Keep
data class IconBackOption(
    @Keep var backTitle: String = "",
    @Keep var iconMarkBean: IconMarkBean = IconMarkBean(),
    @Keep var scale: Float = 1.0f,
    @Keep var offsetX: Float = 0.0f,
    @Keep var offsetY: Float = 0.0f,
    @Keep var maskScale: Float = 1.0f,
    @Keep var index: Int = -1
)
