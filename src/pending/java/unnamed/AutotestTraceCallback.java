/*
 * Acts as a one-argument callback in one of two modes chosen by constructor. In mode 0 the
 * argument is an Activity and the callback starts a manual trace session. It turns on method
 * tracing, creates a timestamped folder, tears down the previous flush thread and event writer,
 * and resets the shared ManualSessionStore statics. It then writes a session.state JSON file,
 * configures and starts AutotestTracer, opens an append writer for events, starts a flusher thread
 * and publishes whether a session folder is set. In mode 1 the argument is a PackedLong whose
 * value is copied into the state holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.calvofen.launcher.autotest.AutotestActivity;
import com.midelor.autotest.AutotestRuntime;
import com.midelor.autotest.collect.ManualSessionStore;
import com.midelor.autotest.collect.MethodTraceCollector;
import com.midelor.autotest.overlay.TraceOverlayController;
import com.midelor.autotest.profile.AutotestTracer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;

public final class AutotestTraceCallback implements Function1 {
        /**
         * 0 means the manual-trace start path, 1 means the PackedLong copy path; invoke checks
         * only for 0, so any other value takes the copy path.
         */
        public final int mode;
        public final StateHolder resultState;

        public AutotestTraceCallback(StateHolder resultState) {
            this.mode = 1;
            this.resultState = resultState;
        }

        /**
         * The activity is not stored; invoke receives the Activity as its argument instead.
         */
        public AutotestTraceCallback(AutotestActivity activity, StateHolder resultState) {
            this.mode = 0;
            this.resultState = resultState;
        }

        @Override
        public final Object invoke(Object userAction) {
            try {
                if (mode == 0) {
                    StateHolder languageState = this.resultState;
                    Context language = (Activity) userAction;

                    int status = AutotestActivity.status;
                    Object runtime = AutotestRuntime.INSTANCE;
                    // These flags are read again further down to configure the tracer, so they
                    // must be set first.
                    MethodTraceCollector.tracingActive = true;
                    MethodTraceCollector.samplingRate = 0.0;
                    File previousDir = ManualSessionStore.sessionDir;
                    // getExternalFilesDir can return null, for example when external storage is
                    // unavailable; that case shows a toast and skips the whole setup.
                    File sessionsRoot = language.getExternalFilesDir("autotest_sessions");
                    if (sessionsRoot != null) {
                        // The pattern yields a sortable name such as MANUAL-yyyyMMdd_HHmmss, and
                        // the same string becomes the session id.
                        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        File sessionFolder = new File(sessionsRoot, "MANUAL-" + timestamp);
                        // An existing folder is accepted, so two starts within the same second
                        // share one folder.
                        if (sessionFolder.exists() || sessionFolder.mkdirs()) {
                            // Pending flushes and the old thread are stopped before the store is
                            // reset, so the old runnable cannot run against the new session's
                            // state.
                            Handler flushHandler = ManualSessionStore.wheelTimeoutRunnable;
                            if (flushHandler != null)
                                flushHandler.removeCallbacks(ManualSessionStore.wheelCommitRunnable);
                            ManualSessionStore.wheelTimeoutRunnable = null;
                            HandlerThread wheelThread = ManualSessionStore.wheelThread;
                            if (wheelThread != null)
                                wheelThread.quitSafely();
                            ManualSessionStore.wheelThread = null;
                            // The writer is closed and cleared while holding this lock, so code
                            // locking the same object sees either the old writer or null. A
                            // failing close is ignored so teardown still finishes.
                            synchronized (ManualSessionStore.wheelDelta) {
                                try {
                                    BufferedWriter wheelWriterLocal = ManualSessionStore.wheelPendingNanos;
                                    if (wheelWriterLocal != null)
                                        wheelWriterLocal.close();
                                } catch (Exception ignored) {
                                }
                                ManualSessionStore.wheelPendingNanos = null;
                            }
                            ManualSessionStore.eventBuffer.clear();
                            ManualSessionStore.sessionList.clear();
                            ManualSessionStore.currentSessionId = "";
                            ManualSessionStore.started = 0L;
                            ManualSessionStore.sessionDir = sessionFolder;
                            ManualSessionStore.currentSessionId = timestamp;
                            long currentTime = ManualSessionStore.started = System.currentTimeMillis();
                            // The state records format version 1, the timestamp id, the wall-clock
                            // start, a resume count of 0 and active=true.
                            JSONObject state = new JSONObject().put("version", 1).put("ts", timestamp).put("started_wall_ms", currentTime).put("resume_count", 0).put("active", true);
                            // Write to a temp file first, then swap it in place of the state file.
                            try {
                                File stateFile = new File(sessionFolder, "session.state");
                                File tmpFile = new File(sessionFolder, "session.state.tmp");
                                String content = state.toString();
                                Charset charset = Charsets.UTF_8;
                                FilesKt.writeText(tmpFile, content, charset);
                                if (stateFile.exists())
                                    stateFile.delete();
                                // renameTo can fail; the fallback then writes the state file
                                // directly and removes the temp file. Any write error is
                                // swallowed, so the session still starts.
                                boolean renamed = tmpFile.renameTo(stateFile);
                                if (!renamed) {
                                    content = state.toString();
                                    FilesKt.writeText(stateFile, content, charset);
                                    tmpFile.delete();
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            MethodTraceCollector.lastTraceTimeMs = System.currentTimeMillis();

                            AutotestTracer tracer = AutotestTracer.INSTANCE;
                            // With a minimum record cost of 0.0 and a log threshold equal to
                            // samplingRate (0.0 above), every traced method qualifies for
                            // recording.
                            tracer.setMinRecordCostMs(0.0);
                            tracer.setLogSlowMethods(MethodTraceCollector.tracingActive);
                            tracer.setLogThresholdMs(MethodTraceCollector.samplingRate);
                            AutotestTracer.start();

                            File sessionDir = ManualSessionStore.sessionDir;
                            if (sessionDir != null) {
                                try {
                                    File file2 = new File(sessionDir, "events_p0.jsonl");
                                    // Append mode keeps existing lines if the folder already held
                                    // events. On failure the writer stays null and the flusher
                                    // thread is still started.
                                    ManualSessionStore.wheelPendingNanos = new BufferedWriter(new FileWriter(file2, true));
                                } catch (Exception e) {
                                    e.getMessage();
                                    ManualSessionStore.wheelPendingNanos = null;
                                }
                                HandlerThread thread = new HandlerThread("ManualTraceFlusher");
                                thread.start();
                                ManualSessionStore.wheelThread = thread;
                                Looper looper = thread.getLooper();
                                Handler handler = new Handler(looper);
                                ManualSessionStore.wheelTimeoutRunnable = handler;
                                // The first commit runs 5000 ms after start on the flusher thread
                                // rather than on the caller's thread.
                                handler.postDelayed(ManualSessionStore.wheelCommitRunnable, 5000L);
                            }
                            sessionFolder.getName();
                            Handler overlayHandler = TraceOverlayController.handler;
                            Timber.Forest logger = Timber.Forest;
                            logger.tag("ManualTrace");
                            File startedDir = ManualSessionStore.sessionDir;
                            logger.d("manual_trace_start dir=" + (startedDir != null ? startedDir.getName() : null), new Object[0]);
                        } else {
                            Toast.makeText(language, "Failed to create manual trace session dir", 0).show();
                        }
                    } else {
                        Toast.makeText(language, "Failed to create manual trace session dir", 0).show();
                    }
                    // The published flag follows ManualSessionStore.sessionDir, which keeps any
                    // earlier session folder when folder creation fails in this call.
                    languageState.setValue(Boolean.valueOf(ManualSessionStore.sessionDir != null));

                    return Unit.INSTANCE;
                }
                StateHolder state = this.resultState;
                // The state receives a new PackedLong that wraps the same value, not the argument
                // object itself.
                long selection = ((PackedLong) userAction).value;
                state.setValue(new PackedLong(selection));
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                // Any Throwable, including checked ones, leaves invoke unchanged and unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions (such as those from JSONObject.put) unchanged.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
