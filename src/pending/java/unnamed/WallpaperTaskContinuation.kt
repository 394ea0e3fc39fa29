/*
 * Runs one of thirteen suspend bodies, chosen by taskId, as a two-argument coroutine lambda over a
 * CoroutineScope. A caller builds an instance with a receiver and a taskId. invoke has create make
 * a fresh copy bound to the new completion, then starts that copy with invokeSuspend(Unit).
 * invokeSuspend is a resumable state machine: resumeLabel 0 marks the first run, which sets the
 * label to 1 and makes one suspending call, and a later resume with label 1 finishes with the
 * delivered result. Most tasks await one call on their receiver, while tasks 9 and 10 load
 * stickers and widgets and publish them to their view model's observable fields.
 */
package unnamed

import android.util.Log

import androidx.work.CoroutineWorker

import com.example.ramdomwallpapertest.bean.Sticker
import com.example.ramdomwallpapertest.bean.StickerResponse
import com.example.ramdomwallpapertest.bean.StickerSource
import com.iconlib.edit.studio.MainActivity
import com.welrovan.lib.theme.widget.model.WidgetEntry
import com.welrovan.lib.theme.widget.model.WidgetListPayload

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Each instance carries its own resumeLabel, so one instance drives one coroutine run; invoke
 * always works on a fresh copy made by create, never on the instance it was called on.
 */
class WallpaperTaskContinuation(
    receiver: Any?,
    completion: Continuation<*>?, taskId: Int) :
    @Suppress("UNCHECKED_CAST")
    SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Step of the state machine: 0 before the first invokeSuspend and 1 once the suspending call
     * has been issued; any other value sends invokeSuspend to its error branch, which calls
     * FailureReports.n and returns null.
     */
    var resumeLabel: Int = 0
    /**
     * Selects the task body in both create and invokeSuspend; values outside 0..11 fall to the
     * last branch, which treats the receiver as an ActivityStartChannel.
     */
    val taskId: Int = taskId
    /**
     * Kept untyped so one class can serve all tasks; each branch casts it to the type its own task
     * needs.
     */
    val receiver: Any? = receiver

    /**
     * Ignores value, the scope, and returns a new instance with the same receiver and taskId, so
     * each invoke starts from resumeLabel 0. Any taskId outside 0..11 yields a copy with taskId
     * 12. The casts make a receiver of the wrong type fail here with ClassCastException, before
     * any task body runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (taskId) {
        0 -> WallpaperTaskContinuation(
            receiver as CoroutineWorker, completion, 0)
        1 -> WallpaperTaskContinuation(
            receiver as PendingWork, completion, 1)
        2 -> WallpaperTaskContinuation(
            receiver as OffsetAnimationHolder, completion, 2)
        3 -> WallpaperTaskContinuation(
            receiver as MainActivity, completion, 3)
        4 -> WallpaperTaskContinuation(
            receiver as FadeAnimationHolder, completion, 4)
        5 -> WallpaperTaskContinuation(
            receiver as RefreshController, completion, 5)
        6 -> WallpaperTaskContinuation(
            receiver as ScopedBlockHolder, completion, 6)
        7 -> WallpaperTaskContinuation(
            receiver as SuspendAction, completion, 7)
        8 -> WallpaperTaskContinuation(
            receiver as StateObserver, completion, 8)
        9 -> WallpaperTaskContinuation(
            receiver as WallpaperPreviewViewModel, completion, 9)
        10 -> WallpaperTaskContinuation(
            receiver as WidgetTabViewModel, completion, 10)
        11 -> WallpaperTaskContinuation(
            receiver as ResumeTrigger, completion, 11)
        else -> WallpaperTaskContinuation(
            receiver as ActivityStartChannel, completion, 12)
    }

    /**
     * Returns whatever the first step returns: COROUTINE_SUSPENDED if the body suspended,
     * otherwise its finished value.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as WallpaperTaskContinuation).invokeSuspend(Unit)

    /**
     * Called once to start and once more per resume; result is the value delivered on resume, or
     * Unit on start, and each branch hands it to EmojiInputFilterImpl.v0 before going on.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Marker compared by identity against each callee's return value, to tell a real
        // suspension from an immediate result.
        var suspended = SuspendState.COROUTINE_SUSPENDED
        when (taskId) {
            // Task 0 returns the worker's foreground info, either directly when getForegroundInfo
            // completes without suspending or as the resume result once label 1 is reached.
            0 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        // The label must be 1 before the call, because the callee may resume this
                        // continuation, and that resume has to land in the finishing branch rather
                        // than repeat the call.
                        resumeLabel = 1
                        val getForegroundInfo = (receiver as CoroutineWorker).getForegroundInfo(this)
                        return if (getForegroundInfo == suspended) suspended else getForegroundInfo
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return result
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 1 waits on WorkRunner.awaitWork for the pending work and yields Unit,
            // discarding the awaited value.
            1 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if (WorkRunner.awaitWork(receiver as PendingWork, null, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 2 animates the holder's offset toward 0.0f with a spring spec built from 1 and
            // 0.5f, and finishes with Unit once animateTo returns or resumes.
            2 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if (AnimationRunner.animateTo((receiver as OffsetAnimationHolder).offset, 0.0f,
                                AnimationSpecs.springSpec(1, 0.5f), this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 3 hands a new MainActivityTask for the activity to ScopeRunner.runScoped and
            // completes when that scoped call returns.
            3 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if (ScopeRunner.runScoped(MainActivityTask(receiver as MainActivity, null, 0), this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 4 drives the holder's progress to 1.0f with a tween spec built from 225, 2 and
            // Easings.standard, and finishes with Unit.
            4 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if (FloatAnimator.animateToDefault((receiver as FadeAnimationHolder).progress, 1.0f,
                                AnimationSpecs.tweenSpec(225, 2, Easings.standard), null, this, 12) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 5 runs one refresh through the static RefreshController.refresh, passing the
            // receiver as its controller.
            5 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if (RefreshController.refresh(receiver as RefreshController, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 6 reads the holder's stored block and calls it with the holder as its first
            // argument and this continuation as the second.
            6 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        val holder = receiver as ScopedBlockHolder
                        val block = holder.block
                        resumeLabel = 1
                        if (block.invoke(holder, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 7 runs the action's execute and finishes with Unit whether it suspended or not.
            7 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if ((receiver as SuspendAction).execute(this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 8 collects the observer's holder flow into a CollectorCallback built from 9, a
            // ValueRef that is new on each run, and the observer.
            8 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        val actions = ValueRef()
                        val observer = receiver as StateObserver
                        val console = observer.holder.flow
                        val collector = CollectorCallback(9, actions, observer)
                        resumeLabel = 1
                        // the collection never completes normally
                        SharedEventFlow.collectInto(console, collector, this)
                        // Returned whatever collectInto returned, so this coroutine ends only when
                        // something resumes it, and then label 1 finishes with Unit.
                        return suspended
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Task 9 loads the sticker list for the preview view model; loading and error are
            // reset on the first run only, and one try block then serves both the first run and
            // the resume.
            9 -> {
                val viewModel = receiver as WallpaperPreviewViewModel
                val emptyStickers = EmptyItems.list
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        viewModel.loading.setValue(true)
                        viewModel.error.setValue(null)
                    }
                    // The resume path skips the reset, so the loading flag set on the first run
                    // stays true until the load ends.
                    1 -> {
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    try {
                        // On the first run the load runs on Dispatchers.IO through
                        // PreviewLoadTask; returning suspended from inside the try leaves loading
                        // true and skips the trailing reset, which then runs after the resume.
                        val loaded: Any?
                        if (resumeLabel == 0) {
                            resumeLabel = 1
                            loaded = ContextSwitcher.switchTo(Dispatchers.IO,
                                PreviewLoadTask(viewModel, null, 8), this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } else {
                            EmojiInputFilterImpl.v0(result)
                            loaded = result
                        }
                        // The Outcome's value is either an OutcomeFailure or a StickerResponse;
                        // only the non-failure case writes mapped stickers, and the
                        // exceptionOrNull check below handles the failure case.
                        val outcome = (loaded as Outcome).value
                        if (outcome !is OutcomeFailure) {
                            // A null data field falls back to EmptyItems.list, and the mapped list
                            // gets its initial capacity from CollectionSizes.sizeOrDefault with
                            // 10.
                            val data = (outcome as StickerResponse).data ?: emptyStickers
                            data.size
                            val stickers = ArrayList<Sticker>(CollectionSizes.sizeOrDefault(data, 10))
                            for (item in data as Iterable<Sticker>) {
                                var sticker = item
                                // stickers delivered by the server are always marked as server stickers
                                if (sticker.source == StickerSource.LOCAL) {
                                    sticker = sticker.copy(source = StickerSource.SERVER)
                                }
                                stickers.add(sticker)
                            }
                            viewModel.stickers.setValue(stickers)
                        }
                        // On failure the error text is a fixed prefix plus the failure's message;
                        // the same text is logged under WallpaperPreviewVM, exposed through error,
                        // and stickers is reset to the fallback list.
                        val failure = Outcome.exceptionOrNull(outcome)
                        if (failure != null) {
                            val message = "\u52a0\u8f7d\u8d34\u7eb8\u5217\u8868\u5931\u8d25: " + failure.message
                            Log.e("WallpaperPreviewVM", message, failure)
                            viewModel.error.setValue(message)
                            viewModel.stickers.setValue(emptyStickers)
                        }
                    } catch (e: Exception) {
                        val message = "\u52a0\u8f7d\u8d34\u7eb8\u5217\u8868\u5f02\u5e38: " + e.message
                        Log.e("WallpaperPreviewVM", message, e)
                        viewModel.error.setValue(message)
                        viewModel.stickers.setValue(emptyStickers)
                    }
                } catch (e3: Throwable) {
                    viewModel.loading.setValue(false)
                    throw e3
                }
                // Reached after success, a reported failure or a caught exception, so every
                // completed run clears the loading flag.
                viewModel.loading.setValue(false)
                return Unit
            }
            // Task 10 loads the widget tab list from the repository and turns it into a
            // WidgetListState for the view model.
            10 -> {
                val viewModel = receiver as WidgetTabViewModel
                val loaded: Any?
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        loaded = viewModel.repository.loadWidgets(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    // On resume the delivered result is unwrapped from its Outcome before the
                    // failure check below.
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        loaded = (result as Outcome).value
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Outcome.exceptionOrNull decides between the success path, which builds the full
                // list, and the failure path, which falls back to builtin widgets.
                val failure = Outcome.exceptionOrNull(loaded)
                val nextState: WidgetListState
                if (failure == null) {
                    val payload = loaded as WidgetListPayload
                    payload.version
                    // Server widgets and builtin widgets are each split by primeFlag into free and
                    // paid lists that keep their original order.
                    val freeServer = ArrayList<WidgetEntry>()
                    val paidServer = ArrayList<WidgetEntry>()
                    for (entry in payload.widgets) {
                        if (!entry.primeFlag) {
                            freeServer.add(entry)
                        } else {
                            paidServer.add(entry)
                        }
                    }
                    val freeBuiltin = ArrayList<WidgetItem>()
                    val paidBuiltin = ArrayList<WidgetItem>()
                    for (item in WidgetTabViewModel.builtinWidgets()) {
                        if (!item.entry.primeFlag) {
                            freeBuiltin.add(item)
                        } else {
                            paidBuiltin.add(item)
                        }
                    }
                    // Records, in list order, the displaySpanX of each paid server widget for the
                    // row-fitting count below.
                    val paidSpans = ArrayList<Int>(CollectionSizes.sizeOrDefault(paidServer, 10))
                    for (entry in paidServer) {
                        paidSpans.add(entry.displaySpanX)
                    }
                    // count the paid server widgets that fit into the first two rows of six columns;
                    // those are shown before the paid builtin widgets
                    var frontCount = 0
                    // freeColumns is the room left in the current row of six, and wrappedRows
                    // counts rows started after the first. Example with widths 4, 3, 2, 5: 6-4
                    // leaves 2; 3 does not fit, so row two starts and 6-3 leaves 3; 2 leaves 1; 5
                    // does not fit with one row already wrapped, so the loop stops with frontCount
                    // 3. With no paid server widgets frontCount stays 0.
                    var freeColumns = 6
                    var wrappedRows = 0
                    for (span in paidSpans) {
                        val width = IntRanges.coerceIn(span, 1, 6)
                        if (width > freeColumns) {
                            if (wrappedRows >= 1) {
                                break
                            }
                            wrappedRows++
                            freeColumns = 6
                        }
                        freeColumns -= width
                        frontCount++
                    }
                    // Final order is free server, free builtin, the first frontCount paid server
                    // widgets, paid builtin, then the remaining paid server widgets; each is
                    // logged at debug level under WidgetTab.VM before it is added.
                    val items = ListBuilders.newBuilder()
                    for (entry in freeServer) {
                        val log = AppLog.tree
                        log.tag("WidgetTab.VM")
                        // Preview URLs are logged through TextOps.truncate with 60, and a missing
                        // URL is logged as null.
                        val previewUrl = entry.previewUrl
                        log.debug("  entry(free-server): type=%s name=%s spanX=%d preview=%s", entry.widgetType,
                            entry.widgetName, entry.spanX, if (previewUrl != null) TextOps.truncate(60, previewUrl) else null)
                        items.add(WidgetItem(entry))
                    }
                    for (item in freeBuiltin) {
                        val log = AppLog.tree
                        log.tag("WidgetTab.VM")
                        val entry = item.entry
                        log.debug("  entry(free-builtin): type=%s name=%s spanX=%d", entry.widgetType,
                            entry.widgetName, entry.spanX)
                        items.add(item)
                    }
                    // ListOps.take and ListOps.drop are called with the same frontCount, which
                    // splits paidServer into the front part placed before the paid builtin widgets
                    // and the tail placed after them.
                    for (entry in ListOps.take(paidServer, frontCount) as List<WidgetEntry>) {
                        val log = AppLog.tree
                        log.tag("WidgetTab.VM")
                        val previewUrl = entry.previewUrl
                        log.debug("  entry(paid-server-front): type=%s name=%s spanX=%d preview=%s", entry.widgetType,
                            entry.widgetName, entry.spanX, if (previewUrl != null) TextOps.truncate(60, previewUrl) else null)
                        items.add(WidgetItem(entry))
                    }
                    for (item in paidBuiltin) {
                        val log = AppLog.tree
                        log.tag("WidgetTab.VM")
                        val entry = item.entry
                        log.debug("  entry(paid-builtin): type=%s name=%s spanX=%d", entry.widgetType,
                            entry.widgetName, entry.spanX)
                        items.add(item)
                    }
                    for (entry in ListOps.drop(paidServer, frontCount) as List<WidgetEntry>) {
                        val log = AppLog.tree
                        log.tag("WidgetTab.VM")
                        val previewUrl = entry.previewUrl
                        log.debug("  entry(paid-server-tail): type=%s name=%s spanX=%d preview=%s", entry.widgetType,
                            entry.widgetName, entry.spanX, if (previewUrl != null) TextOps.truncate(60, previewUrl) else null)
                        items.add(WidgetItem(entry))
                    }
                    // The content state pairs the built list with the payload's version.
                    nextState = WidgetListContent(ListBuilders.build(items), payload.version)
                } else {
                    // On a load failure the error is logged, then builtin widgets are shown free
                    // first and paid after, with a fixed version string instead of a server
                    // version; with no builtin widgets the state becomes WidgetListEmpty.
                    val log = AppLog.tree
                    log.tag("WidgetTab.VM")
                    log.error(failure, "loadList: failure \u2192 builtin fallback or network error")
                    val builtin = WidgetTabViewModel.builtinWidgets()
                    if (!builtin.isEmpty()) {
                        log.tag("WidgetTab.VM")
                        log.warn("server widgets unavailable, fallback to builtin widgets")
                        val freeBuiltin = ArrayList<WidgetItem>()
                        val paidBuiltin = ArrayList<WidgetItem>()
                        for (item in builtin) {
                            if (!item.entry.primeFlag) {
                                freeBuiltin.add(item)
                            } else {
                                paidBuiltin.add(item)
                            }
                        }
                        nextState = WidgetListContent(ListOps.plus(freeBuiltin, paidBuiltin), "")
                    } else {
                        nextState = WidgetListEmpty()
                    }
                }
                // Builds a short text of the new state for the info log; only WidgetListContent or
                // WidgetListEmpty can come from the code above, so the Loading text and the
                // noMatch branch are not reached on these paths.
                val log = AppLog.tree
                log.tag("WidgetTab.VM")
                val stateText: String
                if (nextState is WidgetListLoading) {
                    stateText = "Loading"
                } else if (nextState is WidgetListContent) {
                    stateText = "Content(items=" + nextState.items.size + ", v=" + nextState.version + ")"
                } else {
                    if (nextState !is WidgetListEmpty) {
                        WhenBranches.noMatch()
                        return null
                    }
                    stateText = "Empty(" + ContentKind.NetworkError + ")"
                }
                log.info("loadList: next state=%s", stateText)
                // The state is published only after the log line, and it is the only write this
                // task makes to the view model.
                viewModel.state.setValue(nextState)
                return Unit
            }
            // Task 11 waits on the session's pending value through await and finishes with Unit,
            // discarding the awaited value.
            11 -> {
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if ((receiver as ResumeTrigger).session.pending.await(this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                // Task 12, which also serves any taskId outside 0..11, sends into the channel one
                // ActivityStartError built from 3, a fixed message and null; send may suspend
                // until the channel takes it, and the task then finishes with Unit.
                when (resumeLabel) {
                    0 -> {
                        EmojiInputFilterImpl.v0(result)
                        resumeLabel = 1
                        if ((receiver as ActivityStartChannel).send(ActivityStartError(3,
                                "Activity failed to start, platform generated window has no DecorView.", null), this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    1 -> {
                        EmojiInputFilterImpl.v0(result)
                        return Unit
                    }
                    else -> {
                        FailureReports.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }

}
