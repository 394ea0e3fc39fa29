package com.midelor.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

//完全0参数协程体例
@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$ui$1", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$ui$1 extends SuspendLambda implements Function2<Object, Object, Object> {
    // create raises NullPointerException through throw null. invoke calls create, so it fails too,
    // and invokeSuspend also throws.
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CoroutineAndroidUtils$ui$1) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        throw null;
    }

    protected CoroutineAndroidUtils$ui$1() {
        super(0, null);
    }
}
