package com.midelor.autotest.ui.compose;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;


public final class AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$2 extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        throw null;
    }

    protected AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$2() {
        super(0);
    }
}
