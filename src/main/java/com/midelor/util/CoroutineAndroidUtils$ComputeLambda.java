/*
 * A Kotlin suspend-lambda class typed as a Function2 of coroutine scope and continuation, built
 * with arity 0 and no completion; its invoke follows the usual launch order of create, then
 * invokeSuspend.
 */
package com.midelor.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

//完全0参数协程体例
@DebugMetadata(
        c = "com.midelor.util.CoroutineAndroidUtils$ComputeLambda",
        f = "CoroutineAndroidUtils.kt",
        l = {},
        m = "invokeSuspend",
        v = 1
        )
final class CoroutineAndroidUtils$ComputeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Every body here ends in throw null, which raises NullPointerException. invoke goes through
    // create, so no call completes.
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The casts run before create, so an argument of the wrong type fails with
        // ClassCastException instead.
        return ((CoroutineAndroidUtils$ComputeLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, ahead of the body's own throw.
        ResultKt.throwOnFailure(result);

        throw null;
    }

    protected CoroutineAndroidUtils$ComputeLambda() {
        super(0, null);
    }
}
