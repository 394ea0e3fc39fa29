/*
 * One Function1 class serving ten lambdas, picked by caseId, with two captured objects in first
 * and second and the call argument as a third input. Cases 0 to 3 serve the autotest screen:
 * attaching a lifecycle observer, handling the manual trace toggle (starting it after an overlay
 * check, or stopping the session and exporting it), adding saved suites to a lazy list, and
 * removing a pending runnable. Cases 4 to 8 and the default each forward to a static WorkManager
 * DAO helper together with a DbConnection.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.calvofen.launcher.autotest.AutotestActivity;
import com.calvofen.launcher.autotest.AutotestActivity$manualTraceCard$lambda$0$3$0$$inlined$onDispose$1;
import com.midelor.autotest.AutotestRuntime;
import com.midelor.autotest.collect.ManualReportWriter;
import com.midelor.autotest.collect.ManualSessionStore;
import com.midelor.autotest.collect.MethodTraceCollector;
import com.midelor.autotest.overlay.TraceOverlayController;
import com.midelor.autotest.profile.AutotestTracer;
import com.midelor.autotest.profile.model.MethodProfileReport;
import com.midelor.autotest.profile.model.TraceEvent;
import com.midelor.autotest.ui.compose.AutotestScreenKt$SuiteNameButtonItemsContentType;
import com.midelor.autotest.ui.compose.AutotestScreenKt$SuiteNameButtonItemsContent;
import com.midelor.autotest.ui.model.AutotestUiState;

import java.io.BufferedWriter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * caseId must match what first and second hold, because each case casts them to its own types and
 * a mismatch throws ClassCastException on invoke.
 */
public final class SwitchFunction1 implements Function1 {
    public final int caseId;
    public final Object first;
    public final Object second;

    public SwitchFunction1(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.caseId) {
            case 0: {
                // Adds an observer holding activeState to the owner's lifecycle, then returns an
                // object built from the same owner and observer as the effect's dispose result;
                // the EffectScope argument itself is not used.
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                ValueState activeState = (ValueState) this.second;
                EffectScope DisposableEffect = (EffectScope) o;
                int statusCode = AutotestActivity.statusCode;
                LifecycleCallback observer = new LifecycleCallback(0, activeState);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new AutotestActivity$manualTraceCard$lambda$0$3$0$$inlined$onDispose$1(lifecycleOwner, observer);
            }
            // o is a Boolean: true runs the start path, false runs the stop-and-export path and
            // always returns Unit.
            case 1: {
                AutotestActivity activity = (AutotestActivity) this.first;
                ValueState activeState = (ValueState) this.second;
                boolean grant = (Boolean) o;
                int statusCode = AutotestActivity.statusCode;
                if (grant) {
                    StartTraceAction startAutoTraceAction = new StartTraceAction(activity, activeState);
                    // When the overlay check passes, tracing starts at once without any dialog.
                    if (TraceOverlayController.canDrawOverlays(activity)) {
                        startAutoTraceAction.invoke(activity);
                    } else {
                        SharedPreferences inst = activity.getApplicationContext().getSharedPreferences("autotest_trace_overlay", 0);
                        // A stored overlay_never_ask choice in the autotest_trace_overlay
                        // preferences also skips the prompt and starts tracing directly.
                        if (inst.getBoolean("overlay_never_ask", false)) {
                            startAutoTraceAction.invoke(activity);
                        } else {
                            // Parks the pending start action in the shared overlayState before
                            // prompting; the stop path below sets it back to null.
                            TraceOverlayController.overlayState = startAutoTraceAction;
                            // Three-button prompt: positive uses OverlayDialogListener mode 0,
                            // negative uses SwitchClickListener case 4, neutral uses
                            // OverlayDialogListener mode 1; the negative button is written
                            // directly into the params rather than through a setter.
                            DialogBuilder builder = new DialogBuilder(activity, 2132018075);
                            DialogParams dialogParams = (DialogParams) builder.params;
                            dialogParams.title = "Overlay permission needed";
                            dialogParams.message = "Show a floating stop button to control Manual Trace?";
                            builder.setPositiveButton("Go to settings", new OverlayDialogListener(activity, 0));
                            SwitchClickListener dialogClickListener2 = new SwitchClickListener(4, activity);
                            dialogParams.negativeButtonText = "Skip";
                            dialogParams.negativeButtonListener = dialogClickListener2;
                            builder.setNeutralButton("Don't show again", new OverlayDialogListener(activity, 1));
                            builder.show();
                        }
                    }
                } else {
                    // A null sessionDir means no manual session is open, so nothing is exported
                    // and exported stays false.
                    File dir = ManualSessionStore.sessionDir;
                    boolean exported = false;
                    if (dir != null) {
                        // Stops periodic flushing first: pending flush callbacks are removed, the
                        // flush thread is asked to quit after messages already due, and both
                        // fields are cleared.
                        Handler handler = ManualSessionStore.flushHandler;
                        if (handler != null) {
                            handler.removeCallbacks(ManualSessionStore.flushRunnable);
                        }
                        ManualSessionStore.flushHandler = null;
                        HandlerThread handlerThread = ManualSessionStore.flushThread;
                        if (handlerThread != null) {
                            handlerThread.quitSafely();
                        }
                        ManualSessionStore.flushThread = null;
                        // Stops the tracer under the manual tag using the last trace time; only
                        // the report's raw events are handed to the export.
                        MethodProfileReport report = AutotestTracer.stop("manual", MethodTraceCollector.lastTraceTimeMs);
                        report.getTotalEventsCount();
                        report.getSummaries().size();
                        List<TraceEvent> rawEvents = report.getRawEvents();
                        Object lock = ManualSessionStore.lock;
                        // Closes and clears the writer while holding ManualSessionStore.lock; a
                        // failed close is ignored, and writer is still set to null.
                        synchronized (lock) {
                            try {
                                BufferedWriter bufferedWriter = ManualSessionStore.writer;
                                if (bufferedWriter != null) {
                                    bufferedWriter.close();
                                }
                            } catch (Exception ignored) {
                            }
                            ManualSessionStore.writer = null;
                        }
                        // Removes both session state files, ignoring any failure so the stop
                        // continues.
                        try {
                            new File(dir, "session.state").delete();
                            new File(dir, "session.state.tmp").delete();
                        } catch (Exception ignored) {
                        }
                        // The label is MANUAL- followed by the session id (id abc gives
                        // MANUAL-abc); both are read before the id is reset below.
                        String sessionLabel = "MANUAL-".concat(ManualSessionStore.currentSessionId);
                        String sessionId = ManualSessionStore.currentSessionId;
                        long startWallMs = ManualSessionStore.sessionStartWallMs;
                        // Snapshots the event buffer and session list into new lists before
                        // clearing the shared ones, so the export thread works on copies while the
                        // store is reset to an empty session.
                        ArrayList eventBuffer = ManualSessionStore.eventBuffer;
                        ArrayList eventsCopy = new ArrayList(eventBuffer);
                        ArrayList sessionList = ManualSessionStore.sessionList;
                        ArrayList sessionsCopy = new ArrayList(sessionList);
                        ManualSessionStore.sessionDir = null;
                        eventBuffer.clear();
                        sessionList.clear();
                        ManualSessionStore.currentSessionId = "";
                        ManualSessionStore.sessionStartWallMs = 0L;
                        // Export runs on a daemon thread named ManualTraceExport, so it does not
                        // keep the process alive; it gets the directory, raw events, both copies,
                        // start time, id, activity and label.
                        Thread thread = new Thread(new ManualReportWriter(dir, rawEvents, eventsCopy, sessionsCopy, startWallMs, sessionId, activity, sessionLabel), "ManualTraceExport");
                        thread.setDaemon(true);
                        thread.start();
                        exported = true;
                    }
                    // Posts IndexedRunnable 9 to the overlay's main handler and drops the parked
                    // start action, whether or not a session was exported.
                    TraceOverlayController.mainHandler.post(new IndexedRunnable(9));
                    TraceOverlayController.overlayState = null;
                    Object autotestRuntime = AutotestRuntime.INSTANCE;
                    Logger logger = LoggerHolder.instance;
                    logger.tag("ManualTrace");
                    // Logs the exported boolean, so the line reads events=true or events=false.
                    logger.log("manual_trace_stop_export events=" + exported);
                    // Both branches above leave sessionDir null, so on this thread activeState
                    // becomes false.
                    activeState.setValue(Boolean.valueOf(ManualSessionStore.sessionDir != null));
                }
                return Unit.INSTANCE;
            }
            // Adds one lazy list item per saved suite, with content-type and content lambdas built
            // over savedSuites; the null key makes list positions serve as item identity.
            case 2: {
                AutotestUiState autotestUiState = (AutotestUiState) this.first;
                ValueState itemState = (ValueState) this.second;
                LazyListBuilder LazyColumn = (LazyListBuilder) o;
                List savedSuites = autotestUiState.savedSuites;
                int size = savedSuites.size();
                AutotestScreenKt$SuiteNameButtonItemsContentType contentType = new AutotestScreenKt$SuiteNameButtonItemsContentType(savedSuites);
                AutotestScreenKt$SuiteNameButtonItemsContent itemContent = new AutotestScreenKt$SuiteNameButtonItemsContent(savedSuites, itemState);
                LazyColumn.items(size, null, contentType, new ComposableBlock(-632812321, itemContent, true));
                return Unit.INSTANCE;
            }
            // Called with a Throwable that is not used; it removes the captured runnable from the
            // holder's handler so the runnable no longer runs.
            case 3: {
                HandlerHolder host = (HandlerHolder) this.first;
                SwitchRunnable runnable = (SwitchRunnable) this.second;
                Throwable cause = (Throwable) o;
                host.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }
            // Cases 4 to 8 pass first, second and the DbConnection argument to a static helper of
            // the matching DAO and return its result; case 7 passes a QueryContext and a String
            // instead of a DAO and an entity.
            case 4:
                return SystemIdInfoDao_Impl.e((SystemIdInfoDao_Impl) this.first, (SystemIdInfo) this.second, (DbConnection) o);
            case 5:
                return WorkNameDao_Impl.c((WorkNameDao_Impl) this.first, (WorkName) this.second, (DbConnection) o);
            case 6:
                return WorkProgressDao_Impl.d((WorkProgressDao_Impl) this.first, (WorkProgress) this.second, (DbConnection) o);
            case 7:
                return WorkSpecDao_Impl.R((QueryContext) this.first, (String) this.second, (DbConnection) o);
            case 8:
                return WorkSpecDao_Impl.b((WorkSpecDao_Impl) this.first, (WorkSpec) this.second, (DbConnection) o);
            // Any caseId above 8 or below 0 lands here and is treated as a WorkTag insert call.
            default:
                return WorkTagDao_Impl.a((WorkTagDao_Impl) this.first, (WorkTag) this.second, (DbConnection) o);
        }
    }
}
