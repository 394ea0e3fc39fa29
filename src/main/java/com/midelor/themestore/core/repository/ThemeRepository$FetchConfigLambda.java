/*
 * Suspend lambda for fetching the theme configuration: invoke makes a new instance through create
 * and runs invokeSuspend with Unit, which rethrows a failed incoming result and otherwise returns
 * a Result failure carrying an UnsupportedOperationException.
 */
package com.midelor.themestore.core.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result.Failure;
import kotlin.ResultKt;

/* compiled from: ThemeRepository.kt */
@DebugMetadata(c = "com.midelor.themestore.core.repository.ThemeRepository$FetchConfigLambda", f = "ThemeRepository.kt", l = {}, m = "invokeSuspend", v = 1)
final class ThemeRepository$FetchConfigLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the resumed value is a Result.Failure its exception is rethrown, so a failed
        // resumption propagates instead of producing a new result.
        ResultKt.throwOnFailure($result);
        UnsupportedOperationException exception = new UnsupportedOperationException("compat stub");
        // kotlin.Result's box-impl can't be named from Java; its unboxed form (the Failure) is
        // returned, which is what Result.exceptionOrNull-style readers (unnamed.KotlinResult) take.
        return new Failure(exception);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ThemeRepository$FetchConfigLambda)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument goes unused; arity 2 fits the two Function2 parameters, the coroutine
        // scope and the continuation.
        return new ThemeRepository$FetchConfigLambda(2, completion);
    }

    public ThemeRepository$FetchConfigLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
