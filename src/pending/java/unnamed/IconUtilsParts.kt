/*
 * A singleton of unrelated helpers with little shared state. They cover flow operators (buffering,
 * context change, cancellable wrapping, first-element terminals and upstream-error capture),
 * Compose modifier and beyond-bounds helpers, match-parent setup for a constraint solver, canvas
 * reorder barriers, packed text-range adjustment, 4x4 matrix inversion, RecyclerView scrollbar
 * math, an executor-backed operation launcher and colour alpha scaling. The only mutable state is
 * the pair of cached Canvas methods and their resolved flag, which setReorderBarrier fills on
 * first use. The first-element terminals pair a ValueHolder with a collector and treat a
 * FlowAbortedException owned by that collector as the normal early stop.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import com.example.ramdomwallpapertest.Activity.MainActivity
import com.midelor.prefs.PrefHelper
import com.midelor.util.Utilities
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.coroutines.CoroutineContext

/**
 * Members of the merged IconUtils bag kept aside: copies of library internals (coroutines flow,
 * Compose, ConstraintLayout solver, RecyclerView scrollbar, WorkManager operation) that nothing
 * calls. The rest of IconUtils is built from IconUtils.kt.
 */
object IconUtilsParts {
    /**
     * Reflected Canvas barrier methods, filled once by setReorderBarrier on SDK levels below 28;
     * each stays null if its lookup throws NoSuchMethodException or is skipped after an earlier
     * lookup failed.
     */
    var inorderBarrier: Method? = null

    var reorderBarrier: Method? = null

    /**
     * Set true after the first lookup attempt whether or not it succeeded, so a failed lookup is
     * never retried and later calls use whatever was cached.
     */
    var barrierMethodsResolved = false

    val REMOVED_TASK = SentinelValue("REMOVED_TASK", 6)

    val CLOSED_EMPTY = SentinelValue("CLOSED_EMPTY", 6)

    val NONE = SentinelValue("NONE", 6)

    val PENDING = SentinelValue("PENDING", 6)

    val modeToken = ModeToken(6)

    val classMap = TypeRegistry(ShapeClassKey::class.java, ShapeValue::class.java, RegistryFactory(20))

    val smallPool = ObjectPool(9)

    val largePool = ObjectPool(21)

    /**
     * When modifier.i(ELEMENT_PREDICATE) holds, the modifier comes back as is with no composer
     * calls. Otherwise it is folded with modifier.j from ModifierRoot.EMPTY through a FoldLambda,
     * and the fold sits between composer.M and composer.p(false).
     */
    fun ensureKeyed(composer: Composer, modifier: Modifier): Modifier {
        return if (modifier.i(ModifierPredicates.ELEMENT_PREDICATE)) {
            modifier
        } else {
            composer.M(1219399079, null, 0, null)
            val folder = FoldLambda(2, composer)
            val result = modifier.j(
                ModifierRoot.EMPTY,
                folder
            ) as Modifier
            composer.p(false)
            result
        }
    }

    fun createPathHolder(): PathWrapper = PathWrapper(Path())

    /**
     * Accepts capacity 0 or more, -1 or -2; other negatives go to Checks.illegalArgument and yield
     * null. -1 becomes capacity 0 with DROP_OLDEST, and every other accepted value keeps its
     * number with SUSPEND, so 64 gives SUSPEND with 64 and -2 stays -2 with SUSPEND.
     */
    fun withBuffer(flow: DataFlow, capacity: Int): DataFlow? {
        var bufferSize = capacity
        if (bufferSize < 0 && bufferSize != -2 && bufferSize != -1) {
            Checks.illegalArgument("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferSize")
            return null
        }
        val onOverflow: OverflowPolicy
        if (bufferSize == -1) {
            onOverflow = OverflowPolicy.DROP_OLDEST
            bufferSize = 0
        } else {
            onOverflow = OverflowPolicy.SUSPEND
        }
        // A fusible flow is fused in place instead of being wrapped in a new ChannelBackedFlow.
        if (flow is FusibleDataFlow) {
            return FlowFusion.fuse(flow, null, bufferSize, onOverflow, 1)
        }
        return ChannelBackedFlow(flow, null, bufferSize, onOverflow, 2)
    }

    /**
     * Collects [flow] and returns the exception it failed with upstream, or null when it completed.
     * Exceptions raised by the downstream [collector] are rethrown.
     */
    suspend fun catchFlowException(flow: DataFlow, collector: DataCollector): Throwable? {
        val downstreamError = ValueHolder(0)
        try {
            flow.collect(ForwardingCollector(0, collector, downstreamError))
        } catch (e: Throwable) {
            // If e is the very error recorded in downstreamError, or the job's current
            // cancellation, it is rethrown as is. Otherwise, with nothing recorded downstream, e
            // is the upstream failure and is returned. When both exist, a cancellation e is
            // suppressed into the downstream error, which is thrown; any other e is thrown with
            // the downstream error suppressed into it.
            val fromDownstream = downstreamError.value as Throwable?
            if (fromDownstream == null || fromDownstream != e) {
                // Only a cancelled job supplies a cancellation to compare with; an active job or
                // no job leaves it null.
                val job = coroutineContext.get(JobKeys.JOB) as CancellableJob?
                val cancellation: CancellationException? =
                    if (job != null && job.isCancelled) job.currentCancellation() else null
                if (cancellation == null || cancellation != e) {
                    if (fromDownstream == null) {
                        return e
                    }
                    if (e is CancellationException) {
                        fromDownstream.addSuppressed(e)
                        throw fromDownstream
                    }
                    e.addSuppressed(fromDownstream)
                    throw e
                }
            }
            throw e
        }
        return null
    }

    fun searchBeyondBounds(target: BeyondBoundsTarget, direction: Int, block: ScopeCallback): Any? {
        val node = target.node
        var result: Any? = null
        // An unattached node has no parent chain to walk, so the search stops with null after
        // Failures.illegalState.
        if (!node.isAttached) {
            Failures.illegalState("visitAncestors called on an unattached node")
            return null
        }
        // Find the nearest ancestor that is also a beyond-bounds target
        var entry: NodeEntry? = node.parent
        var layoutNode: LayoutNodeRef? = NodeTraversal.requireLayoutNode(target)
        var found: NodeEntry? = null
        // Walks ancestors: first the entries above this node in its own layout node, then each
        // parent layout node from its tail. A layout node is skipped when its head's aggregate
        // kind set lacks bit 0x400, and only entries carrying that bit are searched.
        search@ while (layoutNode != null) {
            if (((layoutNode.nodes.head as NodeEntry).aggregateChildKindSet and 0x400) != 0) {
                while (entry != null) {
                    if ((entry.kindSet and 0x400) != 0) {
                        var current: NodeEntry? = entry
                        var stack: NodeVector? = null
                        while (current != null) {
                            if (current is BeyondBoundsTarget) {
                                found = current
                                break@search
                            }
                            if ((current.kindSet and 0x400) != 0 && current is DelegatingEntry) {
                                var delegate: NodeEntry? = current.delegate
                                // Among delegates carrying bit 0x400, the first becomes current
                                // directly; from the second on, current and each further delegate
                                // go onto a stack of initial capacity 16. With exactly one match
                                // the loop continues on it without the stack; otherwise the next
                                // entry is popped.
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<NodeEntry>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.popNext(stack)
                        }
                    }
                    entry = entry.parent
                }
            }
            layoutNode = layoutNode.parentNode()
            val chain = layoutNode?.nodes
            entry = if (chain != null) chain.tail as TailNode else null
        }
        // If the nearest enclosing target has the same LAYOUT handler as this one, null is
        // returned without calling block.
        val nearest = found as BeyondBoundsTarget?
        if (nearest != null) {
            val key = BeyondBoundsLocals.LAYOUT
            if (ValueEquality.areEqual(
                    nearest.readLocal(key) as BeyondBoundsHandler?,
                    target.readLocal(key) as BeyondBoundsHandler?
                )
            ) {
                return null
            }
        }
        val handler = target.readLocal(BeyondBoundsLocals.LAYOUT) as BeyondBoundsHandler? ?: return null
        // Directions 1 and 2 swap, 3 to 6 pass through unchanged, and any other value fails and
        // returns null.
        val mappedDirection = when (direction) {
            5 -> 5
            6 -> 6
            3 -> 3
            4 -> 4
            1 -> 2
            2 -> 1
            else -> {
                Failures.illegalState("Unsupported direction for beyond bounds layout")
                return null
            }
        }
        val intervals = handler.intervals
        val listState = handler.state.listState
        // With no items or no visible items, block runs once with the empty scope and no interval
        // is registered.
        if (listState.layoutInfo().totalItemCount > 0 &&
            !(listState.layoutInfo().visibleItems as Collection<*>).isEmpty()
        ) {
            // Forward searches start at the last visible index, capped at totalItemCount-1;
            // backward ones start at the scroll index, floored at 0. For example, 10 items with
            // the last visible at 4 start at [4,4].
            val start = if (handler.isForward(mappedDirection)) {
                min(
                    listState.layoutInfo().totalItemCount - 1,
                    ((listState.layoutInfo().visibleItems as List<*>).last() as VisibleItem).index
                )
            } else {
                max(0, (listState.scrollPosition.indexState as ParcelableSnapshotMutableIntState).h())
            }
            val current = ValueHolder(0)
            val list = intervals.list
            val first = ItemInterval(start, start)
            list.add(first)
            current.value = first
            // Each round widens the interval by one item on the search side, [4,4] to [4,5] when
            // moving forward, swaps it into the handler's list, forces a remeasure and asks block
            // again. The loop ends when block returns non-null or hasMoreContent says no.
            while (result == null && handler.hasMoreContent(current.value as ItemInterval, mappedDirection)) {
                val interval = current.value as ItemInterval
                var intervalStart = interval.start
                var intervalEnd = interval.end
                if (handler.isForward(mappedDirection)) {
                    intervalEnd++
                } else {
                    intervalStart--
                }
                val next = ItemInterval(intervalStart, intervalEnd)
                list.add(next)
                list.remove(current.value as ItemInterval)
                current.value = next
                listState.remeasureNode?.forceRemeasure()
                result = block.invoke(IntervalScope(handler, current, mappedDirection))
            }
            // The current interval is removed and a remeasure forced before returning, whether or
            // not block found a result.
            list.remove(current.value as ItemInterval)
            listState.remeasureNode?.forceRemeasure()
            return result
        }
        return block.invoke(BeyondBoundsHandler.EMPTY_SCOPE)
    }

    /**
     * Each axis is resolved here only when the container's size on it is not WRAP_CONTENT and the
     * widget's is MATCH_PARENT; otherwise that axis keeps resolution -1 and its anchors get no
     * solver variables.
     */
    fun checkMatchParent(container: ContainerWidget, system: SolverSystem, widget: LayoutWidget) {
        widget.horizontalResolution = -1
        val baseline = widget.baselineAnchor
        val bottom = widget.bottomAnchor
        val top = widget.topAnchor
        val right = widget.rightAnchor
        val left = widget.leftAnchor
        widget.verticalResolution = -1
        val matchParent = SizeBehaviour.MATCH_PARENT
        val wrapContent = SizeBehaviour.WRAP_CONTENT
        if (container.sizeBehaviours[0] != wrapContent && widget.sizeBehaviours[0] == matchParent) {
            val leftMargin = left.margin
            // Both edges are pinned as equalities: a container width of 500 with left margin 16
            // and right margin 24 fixes left at 16 and right at 476, giving width 460, raised to
            // minWidth if smaller.
            val rightEdge = container.getWidth() - right.margin
            left.solverVariable = system.createVariable(left)
            right.solverVariable = system.createVariable(right)
            system.addEquality(left.solverVariable, leftMargin)
            system.addEquality(right.solverVariable, rightEdge)
            widget.horizontalResolution = 2
            widget.x = leftMargin
            widget.layoutWidth = rightEdge - leftMargin
            if (widget.layoutWidth < widget.minWidth) {
                widget.layoutWidth = widget.minWidth
            }
        }
        if (container.sizeBehaviours[1] != wrapContent && widget.sizeBehaviours[1] == matchParent) {
            val topMargin = top.margin
            val bottomEdge = container.getHeight() - bottom.margin
            top.solverVariable = system.createVariable(top)
            bottom.solverVariable = system.createVariable(bottom)
            system.addEquality(top.solverVariable, topMargin)
            system.addEquality(bottom.solverVariable, bottomEdge)
            // The baseline gets its own pinned variable at topMargin plus baselineDistance when
            // that distance is positive or visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                baseline.solverVariable = system.createVariable(baseline)
                system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
            }
            widget.verticalResolution = 2
            widget.y = topMargin
            widget.layoutHeight = bottomEdge - topMargin
            if (widget.layoutHeight < widget.minHeight) {
                widget.layoutHeight = widget.minHeight
            }
        }
    }

    fun withDrawElement(modifier: Modifier, callback: DrawCallback): Modifier {
        return modifier.f(DrawElement(callback))
    }

    fun setReorderBarrier(canvas: Canvas, z: Boolean) {
        // SDK 29 and later use CanvasBarriers directly, SDK 28 fails with illegalState, and
        // anything older goes through reflection.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 29) {
            if (z) {
                CanvasBarriers.insertReorderBarrier(canvas)
            } else {
                CanvasBarriers.insertInorderBarrier(canvas)
            }
        } else if (sdk != 28) {
            // We need to reflect on android Canvas methods
            if (!barrierMethodsResolved) {
                try {
                    reorderBarrier = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    reorderBarrier!!.setAccessible(true)
                    inorderBarrier = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    inorderBarrier!!.setAccessible(true)
                } catch (ignored: NoSuchMethodException) {
                }
                barrierMethodsResolved = true
            }
            // If a method was not found it stays null and the matching call does nothing.
            // IllegalAccessException is swallowed, while an exception thrown inside the Canvas
            // method is unwrapped and rethrown through ThrowableUtils.rethrow.
            try {
                if (z && reorderBarrier != null) {
                    reorderBarrier!!.invoke(canvas)
                }
                if (!z && inorderBarrier != null) {
                    inorderBarrier!!.invoke(canvas)
                }
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                ThrowableUtils.rethrow(e.cause)
            }
        } else {
            Failures.illegalState("This method doesn't work on Pie!")
        }
    }

    suspend fun firstValue(flow: DataFlow): Any? {
        // The holder starts at the NULL_VALUE sentinel so a flow that emits a real null can be
        // told apart from one that emits nothing.
        val nullValue = FlowSymbols.NULL_VALUE
        val result = ValueHolder(0)
        result.value = nullValue
        val collector = FirstValueCollector(result, 0)
        try {
            flow.collect(collector)
        } catch (e: FlowAbortedException) {
            // Only an abort raised by this very collector, checked by identity, counts as the
            // early stop; aborts from other collectors are rethrown. ensureActive then raises if
            // the coroutine was cancelled meanwhile.
            if (e.owner !== collector) {
                throw e
            }
            ContextChecks.ensureActive(coroutineContext)
        }
        val value = result.value
        if (value !== nullValue) {
            return value
        }
        // Runs when the holder still holds the sentinel, as for an empty flow.
        MissingElement.fail("Expected at least one element")
        return null
    }

    suspend fun firstMatching(flow: DataFlow, predicate: ElementPredicate): Any? {
        val nullValue = FlowSymbols.NULL_VALUE
        val result = ValueHolder(0)
        result.value = nullValue
        // Same scheme as firstValue, with a ForwardingCollector given the predicate; if no element
        // reached the holder, the failure call below runs.
        val collector = ForwardingCollector(1, predicate, result)
        try {
            flow.collect(collector)
        } catch (e: FlowAbortedException) {
            if (e.owner !== collector) {
                throw e
            }
            ContextChecks.ensureActive(coroutineContext)
        }
        val value = result.value
        if (value !== nullValue) {
            return value
        }
        MissingElement.fail("Expected at least one element matching the predicate")
        return null
    }

    suspend fun firstOrNullValue(flow: DataFlow): Any? {
        // No sentinel is stored here, so when nothing is emitted the result is whatever the fresh
        // ValueHolder held initially.
        val result = ValueHolder(0)
        val collector = FirstValueCollector(result, 1)
        try {
            flow.collect(collector)
        } catch (e: FlowAbortedException) {
            if (e.owner !== collector) {
                throw e
            }
            ContextChecks.ensureActive(coroutineContext)
        }
        return result.value
    }

    fun withFlowContext(flow: DataFlow, context: FlowContext): DataFlow? {
        // A context holding a Job is refused and yields null after ContextErrors.failWithContext.
        // The empty context returns the same flow object; otherwise a fusible flow is fused with
        // the context and any other flow gets a new ChannelBackedFlow.
        if (context.get(JobKeys.JOB) == null) {
            if (context == EmptyContext.INSTANCE) {
                return flow
            }
            if (flow is FusibleDataFlow) {
                return FlowFusion.fuse(flow, context, 0, null, 6)
            }
            return ChannelBackedFlow(flow, context, 0, null, 12)
        }
        ContextErrors.failWithContext(context, "Flow context cannot contain job in it. Had ")
        return null
    }

    fun asCancellable(flow: DataFlow): DataFlow {
        // Already-cancellable flows and existing wrappers come back as the same object, so
        // wrapping twice never nests.
        if (flow is CancellableDataFlow) {
            return flow
        }
        if (flow is CancellableFlowWrapper) {
            return flow
        }
        return CancellableFlowWrapper(flow)
    }

    /**
     * Adjusts the packed text range [range] after the packed range [deleted] has been removed.
     */
    fun adjustRangeForDeletion(range: Long, deleted: Long): Long {
        var start = TextRanges.start(range)
        var end = TextRanges.end(range)
        // The first test asks whether the ranges overlap. A deletion covering the range collapses
        // it to the deletion start: [3,5] minus [2,8] gives [2,2]. A range containing the deletion
        // shrinks: [2,10] minus [4,6] gives [2,8]. A deletion starting inside the range cuts it
        // there: [2,6] minus [4,9] gives [2,4]. One starting before and ending inside moves the
        // start back: [4,9] minus [2,6] gives [2,5].
        if (TextRanges.start(deleted) < TextRanges.end(range) && TextRanges.start(range) < TextRanges.end(deleted)) {
            if (TextRanges.start(deleted) <= TextRanges.start(range) && TextRanges.end(range) <= TextRanges.end(deleted)) {
                start = TextRanges.start(deleted)
                end = start
            } else if (TextRanges.start(range) <= TextRanges.start(deleted) && TextRanges.end(deleted) <= TextRanges.end(range)) {
                end -= TextRanges.length(deleted)
            } else {
                val deletedStart = TextRanges.start(deleted)
                if (start >= TextRanges.end(deleted) || deletedStart > start) {
                    end = TextRanges.start(deleted)
                } else {
                    start = TextRanges.start(deleted)
                    end -= TextRanges.length(deleted)
                }
            }
        } else if (end > TextRanges.start(deleted)) {
            // Without overlap, a range lying after the deletion shifts left by its length, so
            // [10,12] minus [2,5] gives [7,9]; a range before it is unchanged.
            start -= TextRanges.length(deleted)
            end -= TextRanges.length(deleted)
        }
        return RangePacker.pack(start, end)
    }

    /**
     * Inverts the 4x4 matrix [m] into [out]; returns false when [m] is singular.
     */
    fun invertMatrix(m: FloatArray, out: FloatArray): Boolean {
        val m00 = m[0]
        val m01 = m[1]
        val m02 = m[2]
        val m03 = m[3]
        val m10 = m[4]
        val m11 = m[5]
        val m12 = m[6]
        val m13 = m[7]
        val m20 = m[8]
        val m21 = m[9]
        val m22 = m[10]
        val m23 = m[11]
        val m30 = m[12]
        val m31 = m[13]
        val m32 = m[14]
        val m33 = m[15]
        // b00 to b05 are the 2x2 minors of the first eight entries and b06 to b11 those of the
        // last eight; the determinant and every output entry are built from these twelve. For the
        // identity, b00 and b11 are 1 and the rest 0, so det is 1 and out becomes the identity.
        val b00 = m00 * m11 - m01 * m10
        val b01 = m00 * m12 - m02 * m10
        val b02 = m00 * m13 - m03 * m10
        val b03 = m01 * m12 - m02 * m11
        val b04 = m01 * m13 - m03 * m11
        val b05 = m02 * m13 - m03 * m12
        val b06 = m20 * m31 - m21 * m30
        val b07 = m20 * m32 - m22 * m30
        val b08 = m20 * m33 - m23 * m30
        val b09 = m21 * m32 - m22 * m31
        val b10 = m21 * m33 - m23 * m31
        val b11 = m22 * m33 - m23 * m32
        val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
        // Only an exactly zero determinant counts as singular, and out is left untouched then;
        // both arrays need at least 16 entries.
        if (det == 0.0f) {
            return false
        }
        val invDet = 1.0f / det
        out[0] = ArithmeticHelper.multiplyAddScale(m13, b09, m11 * b11 - m12 * b10, invDet)
        out[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet
        out[2] = ArithmeticHelper.multiplyAddScale(m33, b03, m31 * b05 - m32 * b04, invDet)
        out[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet
        val negM10 = -m10
        out[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet
        out[5] = ArithmeticHelper.multiplyAddScale(m03, b07, b11 * m00 - m02 * b08, invDet)
        val negM30 = -m30
        out[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet
        out[7] = ArithmeticHelper.multiplyAddScale(m23, b01, m20 * b05 - m22 * b02, invDet)
        out[8] = ArithmeticHelper.multiplyAddScale(m13, b06, m10 * b10 - m11 * b08, invDet)
        out[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet
        out[10] = ArithmeticHelper.multiplyAddScale(m33, b00, m30 * b04 - m31 * b02, invDet)
        out[11] = (m21 * b02 + -m20 * b04 - m23 * b00) * invDet
        out[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet
        out[13] = ArithmeticHelper.multiplyAddScale(m02, b06, m00 * b09 - m01 * b07, invDet)
        out[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet
        out[15] = ArithmeticHelper.multiplyAddScale(m22, b00, m20 * b03 - m21 * b01, invDet)
        return true
    }

    fun createWithData(data: Any?): MutableValueFlow {
        // Null data is stored as the NULL_VALUE sentinel, so the flow's initial value is never a
        // null reference.
        return MutableValueFlow(
            data ?: FlowSymbols.NULL_VALUE
        )
    }

    fun launchOperation(
        tracer: OperationTracer,
        label: String,
        executor: SerialExecutor,
        block: OperationBlock
    ): OperationResult {
        val unit = Unit
        val liveData = StateLiveData(OperationStates.INITIAL)
        val completer = FutureCompleter()
        completer.cancellationFuture = SettableResult()
        val future = CompleterFuture(completer)
        completer.future = future
        completer.tag = ArithmeticHelper::class.java
        // If execute throws, the exception goes into the future instead of reaching the caller,
        // and the tag keeps the class set above; on success the tag becomes Unit. Either way a new
        // OperationResult(9) is returned.
        try {
            executor.execute(OperationRunnable(tracer, label, block, liveData, completer, 2))
            completer.tag = unit
        } catch (e: Exception) {
            future.delegate.setException(e)
        }
        return OperationResult(9)
    }

    fun computeScrollExtent(
        state: RecyclerViewState,
        orientationHelper: fu3,
        startView: View?,
        endView: View?,
        layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
        smoothScrollbarEnabled: Boolean,
    ): Int {
        // All three scrollbar computations return 0 when the layout has no children, the state has
        // no items, or either edge view is null.
        if (layoutManager.childCount == 0 || state.getItemCount() == 0 || !(startView != null && endView != null)) return 0
        // Without smooth scrolling the extent counts positions inclusively, so views at positions
        // 3 and 7 give 5. With it, the extent is orientationHelper.b of endView minus
        // orientationHelper.e of startView, capped by orientationHelper.l().
        if (!smoothScrollbarEnabled) {
            return abs(
                layoutManager.getPosition(startView) - layoutManager.getPosition(endView)
            ) + 1
        }
        val extend = orientationHelper.b(endView) - orientationHelper.e(startView)
        return min(orientationHelper.l(), extend)
    }

    fun computeScrollOffset(
        state: RecyclerViewState,
        orientationHelper: fu3,
        startView: View?,
        endView: View?,
        layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
        smoothScrollbarEnabled: Boolean,
        reverseLayout: Boolean,
    ): Int {
        if (layoutManager.childCount == 0 || state.getItemCount() == 0 || !(startView != null && endView != null)) return 0
        val minPosition = min(
            layoutManager.getPosition(startView),
            layoutManager.getPosition(endView)
        )
        val maxPosition = max(
            layoutManager.getPosition(startView),
            layoutManager.getPosition(endView)
        )
        // Items before the visible ones are the lower position normally, or the count minus the
        // higher position minus 1 in reverse layout; 100 items with visible positions 10 to 14
        // give 10, or 85 reversed.
        val itemsBefore = if (reverseLayout) {
            max(0, state.getItemCount() - maxPosition - 1)
        } else {
            max(0, minPosition)
        }
        if (!smoothScrollbarEnabled) return itemsBefore
        val laidOutArea = abs(orientationHelper.b(endView) - orientationHelper.e(startView))
        val laidOutRange = abs(
            layoutManager.getPosition(startView) - layoutManager.getPosition(endView)
        ) + 1
        // Smooth mode turns the item count into pixels using the laid-out average: 500 over 5 rows
        // is 100 per row, so 10 items before give 1000, plus orientationHelper.k() minus
        // orientationHelper.e(startView), rounded.
        val avgSizePerRow = laidOutArea.toFloat() / laidOutRange
        return Math.round(itemsBefore * avgSizePerRow + (orientationHelper.k() - orientationHelper.e(startView)))
    }

    fun computeScrollRange(
        state: RecyclerViewState,
        orientationHelper: fu3,
        startView: View?,
        endView: View?,
        layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
        smoothScrollbarEnabled: Boolean,
    ): Int {
        if (layoutManager.childCount == 0 || state.getItemCount() == 0 || !(startView != null && endView != null)) return 0
        if (!smoothScrollbarEnabled) return state.getItemCount()
        val laidOutArea = orientationHelper.b(endView) - orientationHelper.e(startView)
        val laidOutRange = abs(
            layoutManager.getPosition(startView) - layoutManager.getPosition(endView)
        ) + 1
        // Estimated total: average size per laid-out row times the item count, truncated; 500 over
        // 5 rows with 100 items gives 10000.
        val itemRange = (laidOutArea.toFloat() / laidOutRange * state.getItemCount()).toInt()

        return itemRange
    }

    fun asDispatcherExecutor(
        executor: Executor,
        dispatcher: DispatchHook
    ): Executor {
        // ImmediateExecutor.INSTANCE is returned as is, matched by identity; every other executor
        // gets a new WrappingExecutor on each call.
        return if (executor === ImmediateExecutor.INSTANCE) executor else WrappingExecutor(
            executor,
            dispatcher
        )
    }

    /**
     * Returns [color] with its alpha multiplied by [alphaFactor], unless the factor is NaN or at least 1.
     */
    fun scaleAlpha(alphaFactor: Float, color: Long): Long {
        // The isNaN test is needed because !(NaN >= 1) is true, so a NaN factor would otherwise
        // reach the scaling. Example: alpha 0.8 with factor 0.5 gives 0.4, and a factor of exactly
        // 1 returns color itself.
        if (!alphaFactor.isNaN() && !(alphaFactor >= 1.0f)) {
            return PackedColors.withAlpha(PackedColors.alpha(color) * alphaFactor, color)
        }
        return color
    }
}
