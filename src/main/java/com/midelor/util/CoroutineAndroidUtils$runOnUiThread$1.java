package com.midelor.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$runOnUiThread$1", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$runOnUiThread$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(final Object obj, Continuation continuation) {
        // Each launch gets a fresh instance that shares the same block.
        return new CoroutineAndroidUtils$runOnUiThread$1(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CoroutineAndroidUtils$runOnUiThread$1) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Exceptions from block are not caught here, so they propagate out of the coroutine.
        this.block.run();

        return Unit.INSTANCE;
    }

    public final Runnable block;
    public CoroutineAndroidUtils$runOnUiThread$1(Runnable task, Continuation continuation) {
        super(2, continuation);
    this.block = task;
    }



}
