/*
 * Base for a coroutine that is both its own Job, through JobSupport, and the Continuation its
 * block runs with. The constructor links it to the parent Job and puts it into its own context.
 * startWith starts a block in the way the CoroutineStart asks. Every completion passes through
 * resumeWith, which turns the result into a completion state; handleResult later routes that state
 * to the onCancellation or onSuccess hook of a subclass.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class AbstractCoroutine extends JobSupport implements Continuation, CoroutineScope {

    /**
     * The context of this coroutine that includes this coroutine as a [Job].
     */
    public final CoroutineContext context;

    /**
     * Initializes a new coroutine.
     *
     * @param parentContext the context of the parent coroutine.
     */
    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        super(active);
        // The parent Job is read from the incoming context before this coroutine is added to it,
        // so the parent attached is the caller's Job and not this coroutine.
        initParentJob((Job) parentContext.get(ContextKeys.JOB));
        // plus replaces the element with the same key, so the Job in the stored context is this
        // coroutine.
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getCoroutineContext() { return context; }

    @Override
    public final CoroutineContext getContext() { return context; }


    public final void startWith(CoroutineStart start, AbstractCoroutine receiver, Function2 block) {
        try {
            // CoroutineStart ordinals: 0 DEFAULT dispatches cancellably, 1 LAZY does nothing here,
            // 2 ATOMIC dispatches through resumeWith, and 3 UNDISPATCHED runs the block on the
            // current thread.
            int ordinal = start.ordinal();
            Unit unit = Unit.INSTANCE;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            BranchErrors.noWhenBranchMatched();
                            return;
                        }
                        // Runs the block right away in the current thread.
                        Object result;
                        try {
                            CoroutineContext context = this.context;
                            // The value returned by update is kept and handed to restore in
                            // finally, so the thread's prior state comes back even if the block
                            // throws.
                            Object oldValue = ThreadContexts.update(context, null);
                            try {
                                if (!(block instanceof BaseContinuation)) {
                                    result = CoroutineIntrinsics.invokeWrapped(block, receiver, this);
                                } else {
                                    result = block.invoke(receiver, this);
                                }
                            } finally {
                                ThreadContexts.restore(context, oldValue);
                            }
                        } catch (Throwable e) {
                            // A throw from the block completes the coroutine with a failure, with
                            // a DispatchFailure unwrapped to its cause first.
                            resumeWith(ResultKt.createFailure(e instanceof DispatchFailure ? ((DispatchFailure) e).cause : e));
                            return;
                        }
                        // COROUTINE_SUSPENDED means the block will resume this continuation later;
                        // any other value is the final result and completes it now.
                        if (result != SuspendState.COROUTINE_SUSPENDED) {
                            resumeWith(result);
                            return;
                        }
                    } else {
                        CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, this, block)).resumeWith(unit);
                    }
                }
                return;
            }
            try {
                // If dispatching throws, the coroutine is completed with the unwrapped failure and
                // the throwable is also rethrown to the caller.
                DispatchHelpers.resumeCancellable(CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, this, block)), unit);
                return;
            } catch (Throwable e) {
                Throwable cause = e;
                if (cause instanceof DispatchFailure) {
                    cause = ((DispatchFailure) cause).cause;
                }
                resumeWith(ResultKt.createFailure(cause));
                throw cause;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = KotlinResult.exceptionOrNull(result);
        // A Result failure becomes a CompletedFailure state; a success value is used as the state
        // itself.
        Object state = makeCompletingOnce(exception != null ? new CompletedFailure(false, exception) : result);
        // On this marker the completion is not applied and afterResume is skipped.
        if (state == Assertions.RETRY_MARKER) return;
        // otherwise:
        afterResume(state);
    }

    /** Called when this coroutine completes with a failure. */
    public void onCancellation(boolean cancellationException, Throwable cause) {}

    /** Called with the result of this coroutine upon successful completion. */
    public void onSuccess(Object result) {}

    @Override
    public final void dispatchResume(HandlerException exception) {
        IconUtils.handleCoroutineException(context, exception);
    }

    @Override
    public final void handleResult(Object state) {
        if (state instanceof CompletedFailure) {
            CompletedFailure failure = (CompletedFailure) state;
            Throwable cause = failure.cause;
            // The handled flag is read as an int, where 1 means set, and is passed on together
            // with the cause.
            onCancellation(CompletedFailure.handled.get(failure) == 1, cause);
            return;
        }
        onSuccess(state);
    }

    @Override
    public final String cancellationMessage() {
        // For example, a subclass named FetchCoroutine gives "FetchCoroutine was cancelled".
        return getClass().getSimpleName() + " was cancelled";
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the original throwable propagates unchanged while
        // callers see only a RuntimeException return type.
        throw (T) thrown;
    }

}
