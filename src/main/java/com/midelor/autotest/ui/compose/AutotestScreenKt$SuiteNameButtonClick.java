/*
 * Zero-argument click callback: invoking it writes the captured suite's name into the captured
 * MutableState and returns Unit, so composables reading that state see this suite's name as the
 * new value.
 */
package com.midelor.autotest.ui.compose;

import com.midelor.autotest.ui.model.CustomSuite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

final class AutotestScreenKt$SuiteNameButtonClick implements Function0 {
    public final CustomSuite suite;
    public final MutableState selectedState;

    public AutotestScreenKt$SuiteNameButtonClick(CustomSuite suite, MutableState selectedState) {
        this.suite = suite;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        this.selectedState.setValue(this.suite.name);
        return Unit.INSTANCE;
    }
}
