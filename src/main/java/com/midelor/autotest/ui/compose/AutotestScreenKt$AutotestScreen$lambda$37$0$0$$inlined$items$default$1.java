package com.midelor.autotest.ui.compose;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;


/**
 * Arity-1 function that ignores its argument and always returns null.
 */
public final class AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$1 extends Lambda implements Function1 {
    static {
        new AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$1(1);
    }

    public AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
