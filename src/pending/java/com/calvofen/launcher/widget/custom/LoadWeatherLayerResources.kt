/*
 * Preloads a layer's fonts and images from the current config's widget resource folder and returns
 * that folder with them.
 */
package com.calvofen.launcher.widget.custom

import com.lib.request.PrefUtils

internal fun ClockFreeStyleView.loadWeatherLayerResources(layer: ClockFreeStyleLayerBean) = run {
    val parent = PrefUtils.getWidgetResDir(context, mClockFreeStyleBean!!.name)
    val layerParent = parent
    Pair(layerParent, preloadViewResources(layer.views, layerParent))
}
