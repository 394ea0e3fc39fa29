/*
 * Reads the layer config named by widgetType, using an empty name when it is null.
 */
package com.calvofen.launcher.widget.custom

internal fun ClockFreeStyleView.loadLayerCfg(): String? {
    return getLayerCfg(widgetType ?: "")
}
