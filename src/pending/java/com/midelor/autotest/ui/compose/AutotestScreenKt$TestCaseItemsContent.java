/*
 * Renders one row of a lazy list of test cases. Each call receives the item scope, the row index,
 * the composer and the caller's changed bits; it looks up the TestCase at that index, reads a
 * selected flag from the state's selected-id set, and emits a TestCaseItem followed by a 6-unit
 * spacer. The row's click callback is remembered and rebuilt only when onClick or the test
 * instance changes, so an unchanged row keeps the same callback object across recompositions.
 */
package com.midelor.autotest.ui.compose;


import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import com.midelor.autotest.model.TestCase;
import com.midelor.autotest.ui.model.AutotestUiState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Holds the list, UI state and click handler for the lifetime of this lambda instance. The fields
 * are final, so showing different data needs a new instance.
 */
public final class AutotestScreenKt$TestCaseItemsContent extends Lambda implements Function4 {
    public final List items;
    public final AutotestUiState state;
    public final Function1 onClick;

    public AutotestScreenKt$TestCaseItemsContent(List list, AutotestUiState autotestUiState, Function1 onClick) {
        super(4);
        this.items = list;
        this.state = autotestUiState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When the caller has not already marked the scope argument, it is compared with the
        // previous composition and 4 (changed) or 2 (same) is merged into the bits.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The row is skipped only when the composer allows skipping and the merged bits mark
        // neither the scope nor the index as changed; any change falls through and re-emits the
        // row.
        if ((((changed & 48) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // items.get throws IndexOutOfBoundsException for an index outside the list, so the
            // item count given to the lazy list has to match items.
            TestCase test = (TestCase) items.get(index);
            composer.startReplaceableGroup(1571531818);
            Set selectedIds = state.selectedCaseIds;
            // Dereferencing test makes a null entry fail here with a NullPointerException.
            test.getClass();
            boolean selected = selectedIds.contains(null);
            Function1 onClick = this.onClick;
            // The non-short-circuit | runs both comparisons every time, which keeps the composer's
            // recorded slots in the same order on every recomposition.
            boolean callbackChanged = composer.changed(onClick) | composer.changedInstance(test);
            Object remembered = composer.rememberedValue();
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new AutotestScreenKt$TestCaseRowClick(onClick, test);
                composer.updateRememberedValue(remembered);
            }
            AutotestScreenKt.TestCaseItem(test, selected, (Function0) remembered, composer, 0);
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, 6.0f), composer, 0);
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
