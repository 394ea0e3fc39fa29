/*
 * Produces null for each call, ignoring the argument, and holds no fields, so it has no state to
 * share.
 */
package com.midelor.autotest.ui.compose;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;


/**
 * Arity-1 function that ignores its argument and always returns null.
 */
public final class AutotestScreenKt$TestCaseItemsNullContentType extends Lambda implements Function1 {
    static {
        new AutotestScreenKt$TestCaseItemsNullContentType(1);
    }

    /**
     * Arity passes through to Lambda unchanged; the static block passes 1.
     */
    public AutotestScreenKt$TestCaseItemsNullContentType(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
