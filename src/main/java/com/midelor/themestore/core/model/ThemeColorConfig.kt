package com.midelor.themestore.core.model

import androidx.annotation.Keep
import unnamed.AdaptiveIconShape

/**
 * Theme-level color and icon styling configuration.
 */
@Keep
data class ThemeColorConfig(
    val colorSchemes: List<IconColorScheme> = emptyList(),
    val shapeTypes: List<ShapeType> = emptyList(),
    val defaultStroke: ShapeStrokeConfig? = null,
    val defaultDecoration: DecorationConfig? = null,
    val preMethod: String? = null,
    val iconPackName: String? = null,
    val iconShape: String? = null,
    val iconBacks: List<IconBackOption> = emptyList(),
    val iconDecs: List<IconDecOption> = emptyList(),
    val iconMask: IconMaskOption? = null,
    val iconShadow: IconShadowOption? = null,
    val iconShapeGroup: List<AdaptiveIconShape> = emptyList(),
)
