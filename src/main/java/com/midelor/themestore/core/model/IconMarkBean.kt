/*
 * Mutable mark description holding a tag, a data array, a mask, a preview URL and a display
 * corner, with equals and hashCode overridden so the array compares by content.
 */
package com.midelor.themestore.core.model

import androidx.annotation.Keep

@Keep
data class IconMarkBean(
    @Keep var tag: String = "",
    @Keep var data: Array<String> = emptyArray(),
    @Keep var mask: String = "",
    @Keep var previewUrl: String = "",
    @Keep var displayMode: Int = DISPLAY_RIGHT_BOTTOM,
) {
    /**
     * Read-only alias that returns displayMode unchanged.
     */
    val display_mode: Int
        get() = displayMode

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconMarkBean) return false
        return tag == other.tag && data.contentEquals(other.data) && mask == other.mask &&
            previewUrl == other.previewUrl && displayMode == other.displayMode
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // contentHashCode matches the contentEquals check in equals, so beans that compare equal
        // also hash equal.
        result = 31 * result + data.contentHashCode()
        result = 31 * result + mask.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + displayMode
        return result
    }

    /**
     * Corner codes 0 to 3 for displayMode, where the default is DISPLAY_RIGHT_BOTTOM (3).
     */
    companion object {
        const val DISPLAY_LEFT_TOP: Int = 0
        const val DISPLAY_RIGHT_TOP: Int = 1
        const val DISPLAY_LEFT_BOTTOM: Int = 2
        const val DISPLAY_RIGHT_BOTTOM: Int = 3
    }
}
