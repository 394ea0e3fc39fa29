/*
 * Describes a color fill: a type key, colors with per-color type labels and stop positions,
 * gradient geometry, and a nested Gradient. The init block aligns gradient.type with type only at
 * construction, so assigning the mutable type later leaves the gradient's type as it was. Equality
 * and hashing look only at type, colors, colorTypes and positions.
 */
package com.midelor.themestore.core.model

import androidx.annotation.Keep

/**
 * 渐变色
 */
@Keep
data class ColorCustomInfo(
    var type: String = COLOR_TYPE_NORMAL,
    val colors: IntArray = intArrayOf(),
    val colorTypes: List<String> = emptyList(),
    val positions: FloatArray = floatArrayOf(0f, 1f),
    val angle: Int = 0,
    val radial: Float = 1f,
    val xOffset: Float = 0.5F,
    val yOffset: Float = 0.5F,
    var gradient: Gradient = Gradient(type = type)
) {
    init {
        // 渐变的类型与颜色类型保持一致
        if (gradient.type != type) {
            // copy builds a new Gradient rather than mutating the one passed in; e.g. type =
            // COLOR_TYPE_RANDOM with a default Gradient ends with gradient.type =
            // COLOR_TYPE_RANDOM.
            gradient = gradient.copy(type = type)
        }
    }

    // 深拷贝
    fun deepCopy(): ColorCustomInfo {
        // The arrays and list are copied, and gradient is copied together with its positions.
        return ColorCustomInfo(type, colors.copyOf(), colorTypes.toList(),
            positions.copyOf(), angle, radial, xOffset, yOffset,
            gradient.copy(positions = gradient.positions.copyOf()))
    }

    /**
     * Arrays are compared by content, since array equality is otherwise by reference; angle,
     * radial, offsets and gradient are ignored, so two infos differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorCustomInfo) return false
        return type == other.type &&
                colors contentEquals other.colors &&
                colorTypes == other.colorTypes &&
                positions contentEquals other.positions
    }

    /**
     * Falls back to 0 when colors is empty.
     */
    val primaryColor: Int
        get() = colors.firstOrNull() ?: 0

    /**
     * Mixes the same four fields as equals with multiplier 31, keeping hash codes consistent with
     * equality.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + colorTypes.hashCode()
        result = 31 * result + positions.contentHashCode()
        return result
    }

    /**
     * Mutable geometry whose equality uses only angle, positions by content, and radial; gradients
     * differing only in offsets or type compare equal.
     */
    @Keep
    data class Gradient(
        var angle: Int = 0,
        var positions: FloatArray = floatArrayOf(0f, 1f),
        var radial: Float = 1f,
        var xOffset: Float = 0.5F,
        var yOffset: Float = 0.5F,
        var type: String = COLOR_TYPE_NORMAL
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Gradient) return false
            return angle == other.angle &&
                    positions contentEquals other.positions &&
                    radial == other.radial
        }

        override fun hashCode(): Int {
            var result = angle
            result = 31 * result + positions.contentHashCode()
            result = 31 * result + radial.hashCode()
            return result
        }
    }

    /**
     * COLOR_TYPE_NORMAL is the default for both type fields.
     */
    companion object {
        const val LINE_GRADIENT = "line_gradient"
        const val RADIAL_GRADIENT = "radial_gradient"
        const val SWEEP_GRADIENT = "sweep_gradient"
        const val NONE_GRADIENT = "none"

        // normal颜色, 非渐变色
        const val COLOR_TYPE_NORMAL = "color_normal"
        const val COLOR_TYPE_NORMAL_GRAY = "color_normal_gray"
        // RGB随机颜色
        const val COLOR_TYPE_RANDOM = "color_random"
        // 自定义颜色
        const val COLOR_TYPE_CUSTOM = "color_custom"
        // 颜色取自背景图
        const val COLOR_TYPE_SOURCE = "color_source"
        // 颜色是图标的通用颜色
        const val COLOR_TYPE_GENERAL_COLOR = "color_general"
        // 图标背景呈现壁纸效果
        const val COLOR_TYPE_WALLPAPER = "color_wallpaper"
        // 对比颜色
        const val COLOR_TYPE_CONTRASTING_COLOR = "color_contrasting"
    }
}
