/*
 * Runs a Runnable as the body of a Kotlin coroutine: invoke builds a fresh instance through
 * create, bound to the given continuation, then invokeSuspend runs the block once and returns
 * Unit. Nothing here suspends or changes thread, so the block runs on the thread that resumes the
 * coroutine.
 */
package com.midelor.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$RunOnUiThreadLambda", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$RunOnUiThreadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object value, Continuation continuation) {
        // Each launch gets a fresh instance that shares the same block.
        return new CoroutineAndroidUtils$RunOnUiThreadLambda(this.block, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit as the first resume value lets throwOnFailure pass, so the block runs.
        return ((CoroutineAndroidUtils$RunOnUiThreadLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Exceptions from block are not caught here, so they propagate out of the coroutine.
        this.block.run();

        // Returning Unit rather than a suspension marker completes the coroutine in this one call.
        return Unit.INSTANCE;
    }

    public final Runnable block;
    public CoroutineAndroidUtils$RunOnUiThreadLambda(Runnable task, Continuation continuation) {
        super(2, continuation);
    this.block = task;
    }



}
