package com.midelor.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

//完全0参数协程体例
@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$ioSuspend$1", f = "CoroutineAndroidUtils.kt", l = {63}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$ioSuspend$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    // create, invoke and invokeSuspend all raise NullPointerException through throw null, so no
    // call completes.
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        throw null;
    }

    protected CoroutineAndroidUtils$ioSuspend$1() {
        super(0, null);

    }
}
