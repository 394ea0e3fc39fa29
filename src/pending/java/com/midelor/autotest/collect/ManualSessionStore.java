/*
 * Appends trace events to a session file by periodic flushing. flushRunnable drains
 * AutotestTracer's events, writes each as one JSON line through the shared writer under lock,
 * flushes, and reschedules itself every 5000 ms on flushHandler. Static fields hold the session
 * directory, id, start time and writer. Events reach the file only while writer is set, and
 * clearing flushHandler stops the loop after the current run.
 */
package com.midelor.autotest.collect;

import android.os.Handler;
import android.os.HandlerThread;

import com.midelor.autotest.profile.AutotestTracer;
import com.midelor.autotest.profile.model.TraceEvent;

import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** [Autotest] 每 5 秒把 trace 事件追加写入会话文件。 */
public final class ManualSessionStore {

    /**
     * Any two SessionState instances compare equal, and toString always returns the same fixed
     * text.
     */
    public static final class SessionState {
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SessionState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final String toString() {
            return "SessionState(ts=null, startedWallMs=0, resumeCount=0)";
        }
    }

    public static volatile File sessionDir;
    public static String currentSessionId = "";
    public static long sessionStartWallMs = 0L;

    public static BufferedWriter writer;
    public static HandlerThread flushThread;
    public static Handler flushHandler;
    public static final ArrayList<TraceEvent> eventBuffer = new ArrayList<>();
    public static final ArrayList<String> sessionList = new ArrayList<>();
    public static final Object lock = new Object();
    public static final Runnable flushRunnable = new Runnable() {
        @Override
        public final void run() {
            File sDir = sessionDir;
            // Events are drained even when writer is null, so in that case they are discarded.
            List<TraceEvent> events = AutotestTracer.drainEvents();
            if (!events.isEmpty()) {
                BufferedWriter w = writer;
                if (w != null) {
                    // Holding lock keeps these writes from interleaving with any other code that
                    // writes under the same lock.
                    synchronized (lock) {
                        try {
                            for (TraceEvent evt : events) {
                                w.write(toJson(evt).toString());
                                w.write("\n");
                            }
                            w.flush();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            }
            // 次の tick へ
            Handler h = flushHandler;
            if (h != null) h.postDelayed(this, 5000);
        }
    };

    /**
     * Builds one flat JSON object per event with times in nanoseconds; in org.json, putting a null
     * value removes that key, and a non-finite double throws JSONException.
     */
    public static JSONObject toJson(TraceEvent e) throws JSONException {
        return new JSONObject()
                .put("tag", e.getTag())
                .put("thread", e.getThreadName())
                .put("main", e.isMainThread())
                .put("start_ns", e.getStartNs())
                .put("dur_ns", e.getDurationNs())
                .put("depth", e.getDepth())
                .put("children_ns", e.getChildrenDurationNs());
    }

    /**
     * Pairs a list of strings with a separately stored count, which need not equal items.size().
     */
    public static final class SegmentResult {
        public final List<String> items;
        public final int count;
        public SegmentResult(List<String> items, int count) { this.items = items; this.count = count; }
    }
}
