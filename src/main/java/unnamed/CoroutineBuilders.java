/*
 * Java-callable wrappers around kotlinx.coroutines and Compose runtime functions, with no state of
 * their own. launch fills defaulted arguments from the defaults bit mask and then calls
 * BuildersKt.launch; launchDirect routes through launch with the default start forced. runBlocking
 * lets an InterruptedException escape unwrapped.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

/**
 * Java entry points to the kotlinx.coroutines builders. In launch, bit 1 of defaults stands for
 * the default context and bit 2 for the default start, as in Kotlin's default arguments.
 */
public abstract class CoroutineBuilders {

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        // For example, defaults 3 replaces both context and start, while defaults 1 replaces only
        // the context and keeps the caller's start.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    public static Job launchDirect(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Or-ing in 2 always turns the null start into CoroutineStart.DEFAULT; the context is
        // replaced only when the caller sets bit 1.
        return launch(scope, context, null, block, defaults | 2);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** An interrupt while waiting is thrown on unchanged, as from Kotlin. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            // Inferring T as RuntimeException lets the checked InterruptedException leave without
            // a throws clause; the same exception object is thrown.
            throw CoroutineBuilders.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The cast is erased at runtime, so it never fails and the original throwable is thrown as is.
     */
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static CoroutineDispatcher fromExecutor(Executor executor) {
        return ExecutorsKt.from(executor);
    }

    public static void reportUncaught(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    /**
     * updateFlags and updateChangedFlags both delegate to the same Compose function.
     */
    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
