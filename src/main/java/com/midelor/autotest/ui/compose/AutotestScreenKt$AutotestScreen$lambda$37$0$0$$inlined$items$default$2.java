package com.midelor.autotest.ui.compose;

import unnamed.Function1;
import unnamed.LambdaBase;

public final class AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$2 extends LambdaBase implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        throw null;
    }

    protected AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$2() {
        super(0);
    }
}
