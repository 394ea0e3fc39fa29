package com.midelor.themestore.core.repository;

import unnamed.Continuation2;
import unnamed.CoroutineScope;
import unnamed.DebugMetadata;
import unnamed.Failure;
import unnamed.Function2;
import unnamed.Result2;
import unnamed.ResultUnwrapKt;
import unnamed.SuspendLambdaBase;
import unnamed.Unit;

/* compiled from: ThemeRepository.kt */
@DebugMetadata(c = "com.midelor.themestore.core.repository.ThemeRepository$downloadTheme$3", f = "ThemeRepository.kt", l = {}, m = "invokeSuspend", v = 1)
final class ThemeRepository$downloadTheme$3 extends SuspendLambdaBase implements Function2 {

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows first if the resume value carries a failure, before any result is built.
        ResultUnwrapKt.throwOnFailure($result);
        UnsupportedOperationException exception = new UnsupportedOperationException("compat stub");
        Failure failure = new Failure(exception);
        // The exception is returned wrapped in a Result rather than thrown, so the caller sees a
        // failed value.
        return new Result2(failure);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a fresh instance per call and starts it with Unit as the resume value.
        return ((ThemeRepository$downloadTheme$3)this.create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The value argument is ignored; arity 2 matches Function2.
        return new ThemeRepository$downloadTheme$3(2, completion);
    }

    public ThemeRepository$downloadTheme$3(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
