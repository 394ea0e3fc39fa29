/*
 * Reads the argument as an int through a Number cast, so passing anything other than a Number
 * throws ClassCastException.
 */
package com.midelor.autotest.ui.compose;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;


public final class AutotestScreenKt$SuitePickerItemsKey extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        throw null;
    }

    protected AutotestScreenKt$SuitePickerItemsKey() {
        super(0);
    }
}
