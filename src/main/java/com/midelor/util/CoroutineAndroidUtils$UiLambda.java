/*
 * A Kotlin suspend-lambda class typed as a Function2 of scope and continuation, with arity 0 and
 * no completion; invoke relies on create and then invokeSuspend, the usual launch order.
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
@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$UiLambda", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$UiLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // create raises NullPointerException through throw null. invoke calls create, so it fails too,
    // and invokeSuspend also throws.
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The casts run first, so an argument of the wrong type gives ClassCastException rather
        // than the throw in create.
        return ((CoroutineAndroidUtils$UiLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value surfaces here as its own exception.
        ResultKt.throwOnFailure(result);

        throw null;
    }

    protected CoroutineAndroidUtils$UiLambda() {
        super(0, null);
    }
}
