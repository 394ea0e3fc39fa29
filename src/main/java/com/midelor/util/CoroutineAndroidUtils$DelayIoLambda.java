/*
 * A Kotlin suspend-lambda class typed as a Function2, constructed with arity 0 and no completion;
 * unlike the usual launch order, invoke never calls create.
 */
package com.midelor.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

//完全0参数协程体例
@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$DelayIoLambda", f = "CoroutineAndroidUtils.kt", l = {88}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$DelayIoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // create, invoke and invokeSuspend all raise NullPointerException through throw null, so no
    // call returns.
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // Neither argument is read, so the call fails the same way whatever is passed.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before the final throw.
        ResultKt.throwOnFailure(result);

        throw null;
    }

    protected CoroutineAndroidUtils$DelayIoLambda() {
        super(0, null);
    }
}
