/*
 * Applies a chosen freestyle clock style to its widget, downloading the style's resources first
 * when no usable cached copy exists. It checks the request-type directory, falls back to the
 * default directory, and compares the version in a cached layer_cfg.json with the offered one.
 * Every path ends on the main thread by saving the type with Setting.setWidgetType and then
 * calling clockFreeStyleView.updateType. After a download, this happens only from onSuc.
 */
package com.calvofen.launcher.widget.custom

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calvofen.launcher.settings.Setting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.PrefUtils
import com.lib.request.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun loadClockFreeStyle(
    rv: RecyclerView,
    dialogFragment: ClockFreeStyleBottomDialogFragment,
    node: ClockFreeStyleBean,
    progress: View,
    type: String
) {
    var dir: File = PrefUtils.getResDir(
        rv.context,
        dialogFragment.reqType,
        node.name
    )
    // If neither directory exists, dir stays the default path and becomes the download target.
    if (!dir.exists()) {
        dir = PrefUtils.getDefaultResDir(rv.context, node.name)
    }
    // A cached copy older than the offered one (up to version 3) is dropped and downloaded again
    var mayUpgrade = false
    if (dir.exists()) {
        val oldCfg = File(dir, "layer_cfg.json")
        if (oldCfg.exists()) {
            try {
                val ver = PrefUtils.readFile(oldCfg)
                val cfg = Gson().fromJson(ver, TypeToken.get(ClockFreeStyleBean::class.java))
                // For example, cached version 2 with offered version 3 marks an upgrade; offered
                // version 4 never does, and equal versions keep the cache.
                if (node.version > cfg.version && node.version <= 3) {
                    try {
                        dir.delete()
                    } catch (throwable: Throwable) {
                    }
                    mayUpgrade = true
                }
            } catch (e: Exception) {
                // An unreadable or unparsable config is only logged, so the cached copy is used as
                // it is.
                e.printStackTrace()
            }
        }
    }
    if (!dir.exists() || dir.list().isNullOrEmpty() || mayUpgrade) {
        // Called from an IO coroutine, so the toast and the progress change hop to Main first.
        withContext(Dispatchers.Main) {
            Toast.makeText(rv.context, "Loading", Toast.LENGTH_SHORT).show()
            progress.visibility = View.VISIBLE
        }
        Request.download(rv.context, node.download_url, dir, object : Request.DownloadCallback {
            override fun onProgress(progress: Long, total: Long) {}

            override fun onSuc() {
                // Runs only while the fragment still has an activity; otherwise the result is
                // dropped and the widget type stays unchanged.
                dialogFragment.activity?.runOnUiThread {
                    progress.visibility = View.GONE
                    Setting.setWidgetType(
                        dialogFragment.requireContext(),
                        dialogFragment.clockFreeStyleView.widgetId,
                        type
                    )
                    dialogFragment.clockFreeStyleView.updateType(type)
                }
            }

            // On error, progress is hidden and the widget type is left unchanged.
            override fun onError() {
                dialogFragment.activity?.runOnUiThread { progress.visibility = View.GONE }
            }
        })
    } else {
        // The cached copy is present and current, so the type is applied without a download.
        withContext(Dispatchers.Main) {
            Setting.setWidgetType(
                dialogFragment.requireContext(),
                dialogFragment.clockFreeStyleView.widgetId,
                type
            )
            dialogFragment.clockFreeStyleView.updateType(type)
        }
    }
}
