/*
 * Mutable decoration option pairing a title and mark with scale and offsets, where index defaults
 * to -1.
 */
package com.midelor.themestore.core.model

import androidx.annotation.Keep

@Keep
data class IconDecOption(
    @Keep var decTitle: String = "",
    @Keep var iconMarkBean: IconMarkBean = IconMarkBean(),
    @Keep var decScale: Float = 1.0f,
    @Keep var offsetX: Float = 0.0f,
    @Keep var offsetY: Float = 0.0f,
    @Keep var index : Int =-1,
) {
}
