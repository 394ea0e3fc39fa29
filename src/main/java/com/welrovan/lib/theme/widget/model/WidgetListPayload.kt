package com.welrovan.lib.theme.widget.model

import androidx.annotation.Keep

/** The store's widget list as served and cached: its version and its widgets. */
@Keep
data class WidgetListPayload(
    val version: String = "",
    val widgets: List<WidgetEntry> = emptyList(),
)
