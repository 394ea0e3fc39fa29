/*
 * Finishes a manual tracing session. It merges trace events saved in events_p0.jsonl with the
 * in-memory events and records them as one more segment. It then writes a speedscope file, a
 * profile JSON and a Markdown report into dir. The caller's summaries and segments lists are
 * changed in place, so data from earlier segments adds up into the final totals. After the
 * directory is zipped, a ShareRunnable carrying the zip is posted to the main looper.
 */
package com.midelor.autotest.collect

import android.os.Handler
import android.os.Looper
import com.calvofen.launcher.autotest.AutotestActivity
import com.midelor.autotest.export.ZipExporter
import com.midelor.autotest.profile.export.SpeedscopeExporter
import com.midelor.autotest.profile.model.MethodCostSummary
import com.midelor.autotest.profile.model.MethodProfileReport
import com.midelor.autotest.profile.model.TraceEvent
import com.midelor.autotest.profile.tree.MethodAggregator
import unnamed.FocusSortItem
import unnamed.ShareRunnable
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 停止录制后的收尾工作，在后台线程执行：
 * - 读取已落盘的事件并与内存中的 events 合并
 * - 聚合生成 profile JSON 与 report.md（Markdown 报告）
 * - ZipExporter 打包后，通过 Handler(main) 回到主线程处理生成的 zip
 */
class ManualReportWriter(
    val dir: File,
    val events: List<TraceEvent>,
    val summaries: ArrayList<MethodCostSummary>,
    val segments: ArrayList<FocusSortItem<Int, Int>>,
    val startMs: Long,
    val sessionId: String,
    val activity: AutotestActivity,
    val title: String,
) : Runnable
{
    override fun run() {
        // 后台执行最后一个分段、生成报告与 zip
        // 这里也需要把磁盘上已落盘的事件读上来，不能只处理内存中的 events
        val diskEvents = readEvents(File(dir, "events_p0.jsonl"))
        // Disk events come first, so persisted events stay ahead of the in-memory tail in the
        // combined list.
        val totalEvents = diskEvents + events
        // With no events, a SegmentResult with count 0 is used, so no speedscope file is written
        // and no segment is appended.
        val result = if (totalEvents.isEmpty()) {
            ManualSessionStore.SegmentResult(emptyList(), 0)
        } else {
            try {
                val speedscopeFile = File(dir, "speedscope_manual_p0.json")
                // A failure while exporting speedscope is caught and ignored, so aggregation, the
                // reports and the zip still go ahead.
                SpeedscopeExporter.exportFromEvents(
                    "manual_p0",
                    totalEvents,
                    speedscopeFile
                )
            } catch (ex: Exception) {
                ex.message
            }
            ManualSessionStore.SegmentResult(
                MethodAggregator.aggregate(totalEvents),
                totalEvents.size
            )
        }
        summaries.addAll(result.items)
        // The new index is the list size before adding; for example, segments [(0,120)] plus 80
        // new events become [(0,120),(1,80)].
        if (result.count > 0) segments.add(FocusSortItem(segments.size, result.count))

        val endedAt = System.currentTimeMillis()
        // Merges the summaries of every segment, including the one just added above.
        val mergedSummaries = MethodAggregator.mergeSummaries(summaries)
        // This counts the events of every recorded segment, matching mergedSummaries, which also
        // covers summaries added earlier.
        val totalCount = segments.sumOf { (it.second as Number).toInt() }
        val report = MethodProfileReport(
            "manual", startMs, endedAt, totalCount, mergedSummaries
        )
        try {
            val out = File(dir, "profile_manual_$sessionId.json")
            // Creates dir if it is missing; a failed write is ignored, so report.md and the zip
            // still follow.
            if (out.parentFile != null && !out.parentFile!!.exists()) out.parentFile!!.mkdirs()
            out.writeText(report.toJson().toString(2), Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.message
        }

        val reportMd = File(dir, "report.md")
        val sb = StringBuilder()
        sb.append("# Manual Trace Report\n\n")
        sb.append("- Session: MANUAL-").append(sessionId).append("\n")
        // Both timestamps use the device's default time zone with Locale.US formatting.
        sb.append("- Started: ")
            .append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(startMs)))
            .append("\n")
        sb.append("- Ended: ")
            .append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(endedAt)))
            .append("\n")
        // Wall-clock span from startMs to endedAt; for example, 1000 and 6500 give 5500 ms.
        sb.append("- Duration: ").append(endedAt - startMs).append(" ms\n")
        sb.append("- Total events: ").append(totalCount)
        // With segments [(0,120),(1,80)], this line reads "Total events: 200 (resumed 1x)".
        if (segments.size > 1) sb.append(" (resumed ").append(segments.size - 1).append("x)")
        sb.append("\n\n")
        // The segment table appears only after at least one resume.
        if (segments.size > 1) {
            sb.append("## Segments\n\n")
            sb.append("| Segment | Events |\n").append("| :--- | ---: |\n")
            for (seg in segments)
                sb.append("| p").append((seg.first as Number).toInt())
                    .append(" | ").append((seg.second as Number).toInt()).append(" |\n")
            sb.append("\n")
        }
        sb.append("## Top 20 Hot Methods\n\n")
        // Rows come from the merged summaries ranked by total cost; when there are none, a
        // placeholder line saying there are no timing samples replaces the table.
        val top = report.topByTotalCost(20)
        if (top.isEmpty()) {
            sb.append("无耗时采样记录\n")
        } else {
            sb.append("| 方法/Tag | 调用次数 | 总耗时 (ms) | 净耗时 (ms) | 平均 (ms) | 单次最大 (ms) |\n")
            sb.append("| :--- | :--- | :--- | :--- | :--- | :--- |\n")
            for (item in top) {
                // Locale.US keeps a dot as the decimal separator, so the numbers look the same
                // whatever the device locale.
                sb.append(String.format(
                    Locale.US, "| `%s` | %d | %.2f | %.2f | %.2f | %.2f |\n",
                    item.tag, item.callCount, item.totalCostMs,
                    item.selfCostMs, item.avgCostMs, item.maxCostMs
                ))
            }
            // The stack-desync warning is written only when the table has rows and the report
            // counts orphan frames or unmatched ends.
            if (report.orphanFrameCount > 0 || report.unmatchedEndCount > 0) {
                sb.append("\n> ⚠️ 栈失步检测：强制闭合泄漏帧 ").append(report.orphanFrameCount)
                    .append(" 个，无主 end ").append(report.unmatchedEndCount)
                    .append(" 次。方法归属已经自愈修正，但插桩方法经异常路径退出会跳过结算钩子，详见 logcat tag=AutotestTracer。\n")
            }
        }
        reportMd.writeText(sb.toString(), Charsets.UTF_8)

        // Zipping runs after report.md is written, so the archive can include it; when zipSession
        // returns null, nothing is posted.
        val zip = ZipExporter.zipSession(activity, dir, true)
        // Hands the zip and title to ShareRunnable on the main thread.
        if (zip != null) Handler(Looper.getMainLooper()).post(ShareRunnable(activity, zip, title))
    }

    // Reads JSON Lines, one event object per line, and skips blank lines, lines with an empty tag
    // and lines that fail to parse. A missing file gives an empty list, and a read error keeps the
    // events read so far.
    private fun readEvents(file: File): List<TraceEvent> {
        if (!file.exists()) return emptyList()
        val list = ArrayList<TraceEvent>()
        try {
            BufferedReader(FileReader(file)).use { br ->
                while (true) {
                    val line = br.readLine() ?: break
                    if (line.isBlank()) continue
                    try {
                        val obj = JSONObject(line)
                        // Missing fields fall back to defaults; for example, a line with only a
                        // tag gets thread "unknown", main false, and zero times and depth.
                        val tag = obj.optString("tag", "")
                        if (tag.length <= 0) continue
                        val thread = obj.optString("thread", "unknown")
                        val main = obj.optBoolean("main", false)
                        val startNs = obj.optLong("start_ns", 0L)
                        val durNs = obj.optLong("dur_ns", 0L)
                        val depth = obj.optInt("depth", 0)
                        // children_ns becomes the TraceEvent's last argument, which this code
                        // names realCost.
                        val realCost = obj.optLong("children_ns", 0L)
                        list.add(TraceEvent(tag, thread, main, startNs, durNs, depth, realCost))
                    } catch (ex: Exception) {
                        // 跳过无法解析的行
                    }
                }
            }
        } catch (ex: Exception) {
            ex.message
        }
        return list
    }
}
