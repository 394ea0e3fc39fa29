package com.welrovan.lib.theme.widget.model

import androidx.annotation.Keep

/** One widget of the store's widget list (Gson maps the JSON names onto these properties). */
@Keep
data class WidgetEntry(
    val widgetType: String = "",
    val widgetName: String = "",
    val spanX: Int = 0,
    val displaySpanX: Int = 0,
    val primeFlag: Boolean = false,
    val previewUrl: String? = null,
)
