/*
 * A suspend lambda with no fields whose every entry point ends in throw null, so no call returns a
 * value or a continuation.
 */
package com.midelor.eventbus;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * The metadata names FlowBus.kt and invokeSuspend as this lambda's source, for coroutine debugging
 * and stack traces.
 */
@DebugMetadata(c = "com.midelor.eventbus.FlowBus$ObserveFromJavaCollectLambda", f = "FlowBus.kt", l = 55, m = "invokeSuspend", v = 1)
final class FlowBus$ObserveFromJavaCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create and invoke both throw NullPointerException on every call.
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result passes through ResultKt.throwOnFailure before initialVersion, which is always 0, is read.
        ResultKt.throwOnFailure(result);
        int version = FlowBus.initialVersion;
        throw null;
    }

    protected FlowBus$ObserveFromJavaCollectLambda() {
        // Passes SuspendLambda no completion continuation, so an instance made here has no caller
        // to resume.
        super(0, null);
    }
}
