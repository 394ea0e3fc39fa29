/*
 * Coroutine body that CoroutineAndroidUtils.runInBackground uses to run a Callable. create builds
 * a fresh instance that shares the Callable and takes the given continuation. invoke starts that
 * instance with Unit. invokeSuspend then calls the Callable once and completes with Unit.
 */
package com.midelor.util;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.midelor.util.CoroutineAndroidUtils$IoLambda", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$IoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CoroutineAndroidUtils$IoLambda(this.callable, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CoroutineAndroidUtils$IoLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }



    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed incoming result is rethrown here before the Callable runs.
            ResultKt.throwOnFailure(result);
            // The call's return value is dropped and Unit.INSTANCE is returned instead.
            callable.call();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw CoroutineAndroidUtils$IoLambda.<RuntimeException>rethrow(e);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Callable callable;
    public CoroutineAndroidUtils$IoLambda(Callable callable, Continuation continuation) {
        // Arity 2 matches the Function2 that invoke implements.
        super(2, continuation);
        this.callable = callable;
    }

}
