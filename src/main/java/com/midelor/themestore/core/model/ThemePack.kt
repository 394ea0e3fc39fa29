/*
 * Holds one parsed theme: launcher components mapped to icon names, wallpaper path, extracted icon
 * folder, extraction time, parse errors, and optional color and decoration styling.
 */
package com.midelor.themestore.core.model

import android.content.ComponentName
import androidx.annotation.Keep
import java.io.File

/**
 * Generated equals and hashCode compare layoutColors by array reference, not contents.
 */
@Keep
data class ThemePack(
    val themeId: String,
    val name: String,
    val iconMappings: Map<ComponentName, List<String>>,
    val wallpaperPath: String?,
    val iconDirectory: File,
    val extractedAt: Long,
    val errors: List<ParseError> = emptyList(),
    val colorConfig: ThemeColorConfig? = null,
    val layoutColors: IntArray? = null,
    val iconDecoResources: IconDecoResources? = null,
)
