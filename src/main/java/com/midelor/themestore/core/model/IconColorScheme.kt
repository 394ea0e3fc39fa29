/*
 * Describes an icon color scheme, where backgroundColor and accentColor default to the
 * primaryColor of the first bgColors and fgColors entries, or 0 when empty.
 */
package com.midelor.themestore.core.model

import androidx.annotation.Keep

@Keep
data class IconColorScheme(
    val bgColors: List<ColorCustomInfo> = emptyList(),
    val fgColors: List<ColorCustomInfo> = emptyList(),
    val stroke: ShapeStrokeConfig? = null,
    val decoration: DecorationConfig? = null,
    val backgroundColor: Int = bgColors.firstOrNull()?.primaryColor ?: 0,
    val accentColor: Int = fgColors.firstOrNull()?.primaryColor ?: 0,
    val variants: List<IconColorScheme> = emptyList(),
) {
}
