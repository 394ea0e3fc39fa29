package com.midelor.autotest.ui.compose;

import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Arity-1 function that ignores its argument and always returns null.
 */
public final class AutotestScreenKt$AutotestScreen$lambda$26$0$2$0$$inlined$items$default$1 extends LambdaBase implements Function1 {
    static {
        new AutotestScreenKt$AutotestScreen$lambda$26$0$2$0$$inlined$items$default$1(1);
    }

    public AutotestScreenKt$AutotestScreen$lambda$26$0$2$0$$inlined$items$default$1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
