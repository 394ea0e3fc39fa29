/*
 * Zero-argument click callback for one suite row. It first sets the captured visibility state to
 * false, then passes the captured suite to onSelect and returns Unit. Because of that order, the
 * flag is already false while onSelect runs, and it stays false if onSelect throws.
 */
package com.midelor.autotest.ui.compose;

import com.midelor.autotest.ui.model.CustomSuite;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

final class AutotestScreenKt$SuitePickerRowClick implements Function0 {
    public final Function1 onSelect;
    public final CustomSuite suite;
    public final MutableState visibleState;

    public AutotestScreenKt$SuitePickerRowClick(Function1 onSelect, CustomSuite suite, MutableState visibleState) {
        this.onSelect = onSelect;
        this.suite = suite;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        this.visibleState.setValue(Boolean.FALSE);
        this.onSelect.invoke(this.suite);
        return Unit.INSTANCE;
    }
}
