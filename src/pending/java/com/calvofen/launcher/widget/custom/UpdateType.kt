/*
 * Reloads the config for the current widgetType on IO, parses it on Main, then rebuilds the views
 * and requests a layout.
 */
package com.calvofen.launcher.widget.custom

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClockFreeStyleView.updateType() {
    withContext(Dispatchers.Main) {
        val cfg = withContext(Dispatchers.IO) { loadLayerCfg() }
        // A config that fails to parse keeps the current bean
        runCatching {
            mClockFreeStyleBean = Gson().fromJson(
                cfg, object : TypeToken<ClockFreeStyleBean>() {}
            )?.apply {
                // Each span unit counts 15 grid cells: a 4x2 widget gets spanXCell 60 and
                // spanYCell 30 for onMeasure.
                spanYCell = span_y * 15.0f
                spanXCell = span_x * 15.0f
            }
        }
        parseCfg()
        requestLayout()
    }
}
