/*
 * A FlowBus suspend lambda with no fields; none of its entry points returns normally, so anything
 * that starts it fails at once.
 */
package com.midelor.eventbus;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Debug metadata naming FlowBus.kt and invokeSuspend as this lambda's source, used by coroutine
 * stack traces.
 */
@DebugMetadata(c = "com.midelor.eventbus.FlowBus$ObserveFromJavaLambda", f = "FlowBus.kt", l = 54, m = "invokeSuspend", v = 1)
final class FlowBus$ObserveFromJavaLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create, invoke and invokeSuspend all end by throwing NullPointerException.
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // ResultKt.throwOnFailure runs on the result before the throw.
        ResultKt.throwOnFailure(result);
        // A failed result was already rethrown by throwOnFailure; only a successful one gets here.
        throw null;
    }

    protected FlowBus$ObserveFromJavaLambda() {
        // Hands SuspendLambda no completion continuation.
        super(0, null);
    }
}
