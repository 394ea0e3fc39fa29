/*
 * Preloads fonts and images for the given views from resParentFile and returns both.
 */
package com.calvofen.launcher.widget.custom

import com.welrovan.cmnwidgetsdk.bean.ViewInfo

internal fun ClockFreeStyleView.loadTextClockLayerResources(viInfo: ArrayList<ViewInfo>?) = run {
    val layerParent = resParentFile
    Pair(layerParent, preloadViewResources(viInfo, layerParent))
}
