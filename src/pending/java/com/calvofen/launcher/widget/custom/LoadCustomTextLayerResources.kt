/*
 * Preloads a layer's fonts and images from the current config's widget resource folder and returns
 * the folder with them.
 */
package com.calvofen.launcher.widget.custom

import com.lib.request.PrefUtils

internal fun ClockFreeStyleView.loadCustomTextLayerResources(layer: ClockFreeStyleLayerBean) = run {
    val parent = PrefUtils.getWidgetResDir(context, mClockFreeStyleBean!!.name)
    val componentResources = preloadViewResources(layer.views, parent)
    Pair(parent, componentResources)
}
