/*
 * Zero-argument click callback that forwards the captured TestCase to the captured one-argument
 * onClick and returns Unit, binding each row's own case to one shared handler.
 */
package com.midelor.autotest.ui.compose;

import com.midelor.autotest.model.TestCase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


final class AutotestScreenKt$TestCaseRowClick implements Function0 {
    public final Function1 onClick;
    public final TestCase test;

    public AutotestScreenKt$TestCaseRowClick(Function1 onClick, TestCase test) {
        this.onClick = onClick;
        this.test = test;
    }

    @Override
    public final Object invoke() {
        onClick.invoke(test);
        return Unit.INSTANCE;
    }
}
