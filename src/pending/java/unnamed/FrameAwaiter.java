/*
 * Suspends coroutines until the next frame and resumes each one with the result of its own
 * callback; the object also serves as a CoroutineContext element. resolve queues a waiter under
 * lock and, for the first waiter only, asks action for a frame. dispatchFrame then runs and
 * resumes every queued waiter. failAll records one failure, resumes the current waiters with it
 * and makes every later resolve fail at once. waiters, spareWaiters and failure are shared state
 * guarded by lock, and lockedState mirrors whether any waiter is queued.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Result.Failure;

/**
 * 管理帧等待者的挂起与唤醒。
 */
public final class FrameAwaiter implements ValueResolver {
    /**
     * Guards waiters, spareWaiters and failure; failAll, resolve and dispatchFrame all synchronize
     * on it.
     */
    public final Object lock = new Object();
    /**
     * 有新的等待者时调用的帧请求回调。
     */
    public final FrameRequestCallback action;
    public ArrayList waiters = new ArrayList();
    /**
     * Swapped with waiters on each frame, so the same two lists are reused instead of being
     * reallocated.
     */
    public ArrayList spareWaiters = new ArrayList();
    /**
     * 1 while at least one waiter is queued; 0 after a frame or a failure empties the queue.
     */
    public final AtomicState lockedState = new AtomicState(0);
    /**
     * Once set, it is never cleared, so the awaiter stays failed for good.
     */
    public Throwable failure;

    public FrameAwaiter(FrameRequestCallback frameAction) {
        this.action = frameAction;
    }

    public static final void failAll(FrameAwaiter frameAwaiter, Throwable th) {
        synchronized (frameAwaiter.lock) {
            // A second failure is ignored, so waiters are only ever failed with the first cause.
            if (frameAwaiter.failure != null) {
                return;
            }
            frameAwaiter.failure = th;
            final ArrayList waiters = frameAwaiter.waiters;
            int size = waiters.size();
            for (int i = 0; i < size; i++) {
                FrameContinuation waiter = (FrameContinuation) waiters.get(i);
                waiter.continuation.resumeWith(new Failure(th));
            }
            frameAwaiter.waiters.clear();
            frameAwaiter.lockedState.set(0);
        }
    }

    @Override
    public final Object fold(final Object initial, final BinaryFunction operation) {
        // This is a single element, so folding applies operation once, to this.
        return operation.invoke(initial, this);
    }

    @Override
    public final KeyHolder get(final CoroutineMarker marker) {
        return BooleanUtils.getElement(this, marker);
    }

    @Override
    public final CoroutineMarker getKey() {
        return ValueKind.frameAwaiterKey;
    }

    @Override
    public final CoroutineContext minusKey(final CoroutineMarker key) {
        return BooleanUtils.minusKeyOf(this, key);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        return BooleanUtils.plusContext(this, context);
    }

    @Override
    public final Object resolve(final UnaryFunction fn, final Continuation continuation) {
        // Wraps the intercepted caller in a cancellable continuation. The waiter pairs it with fn,
        // which maps the frame time to the value the caller resumes with.
        final SuspendedContinuation cancellable = new SuspendedContinuation(1, CollectionToArray.intercepted(continuation));
        cancellable.initCancellability();

        FrameContinuation frameCont = new FrameContinuation(cancellable, fn);

        final Throwable failure;
        boolean isFirst = false;
        synchronized (this.lock) {
            failure = this.failure;
            // After a failure, nothing is queued and the caller resumes with that failure at once.
            if (failure != null) {
                cancellable.resumeWith(new Failure(failure));
            }
            else {
                isFirst = this.waiters.isEmpty();
                this.waiters.add(frameCont);
                if (isFirst) {
                    // 标记已有等待者
                    this.lockedState.set(1);
                }
            }
        }

        if (failure == null) {
            // A cancellation handler, built from this awaiter and the waiter, is attached only to
            // waiters that were queued.
            cancellable.invokeOnCancellation(new CancellationHandler(7, this, frameCont));
            if (isFirst) {
                // 首个等待者加入时在锁外调用帧请求回调
                try {
                    // If the frame request throws, failAll resumes every queued waiter with that
                    // exception, including this one.
                    this.action.invoke();
                } catch (final Throwable th) {
                    failAll(this, th);
                }
            }
        }

        return cancellable.getResult();
    }

    /**
     * 帧到来时恢复所有等待者。
     */
    public final void dispatchFrame(final long frameTimeNanos) {
        synchronized (this.lock) {
            // Swapping before resuming sends any waiter added after the swap to the other, empty
            // list, where it waits for the next frame. Example: with three waiters whose second fn
            // throws, they resume with a value, a Failure and a value; the failure affects only
            // its own waiter.
            final ArrayList spare = this.waiters;
            this.waiters = this.spareWaiters;
            this.spareWaiters = spare;
            this.lockedState.set(0);
            int size = spare.size();
            for (int i = 0; i < size; i++) {
                FrameContinuation waiter = (FrameContinuation) spare.get(i);
                Object resume;
                try {
                    resume = waiter.onFrame.invoke(frameTimeNanos);
                } catch (final Throwable th) {
                    resume = new Failure(th);
                }
                waiter.continuation.resumeWith(resume);
            }
            // Clearing the old list lets it serve as the spare on the next frame.
            spare.clear();
        }
    }
}
