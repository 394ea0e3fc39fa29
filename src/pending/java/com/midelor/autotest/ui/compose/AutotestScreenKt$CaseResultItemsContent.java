/*
 * Draws one entry of the case-result list inside a lazy list. Each call reads the entry at the
 * given index from items and emits CaseResultItem plus a spacer inside a replaceable group, unless
 * the change flags show nothing to redraw.
 */
package com.midelor.autotest.ui.compose;


import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import com.midelor.autotest.ui.model.FormattedCaseResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Item content for the result list: one CaseResultItem per entry with a 6.0 spacer after it.
 */
public final class AutotestScreenKt$CaseResultItemsContent extends Lambda implements Function4 {
    public final List items;

    public AutotestScreenKt$CaseResultItemsContent(List list) {
        // Arity 4 matches the parameters of invoke: item scope, index, composer and change flags.
        super(4);
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Scope and index are compared only when the caller left their flag bits, 6 and 48, clear.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips only when the masked flags equal 146. With changed = 128 and an unchanged scope
        // and index, dirty becomes 128|2|16 = 146, and the composer must also allow skipping.
        if ((((changed & 48) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            FormattedCaseResult result = (FormattedCaseResult) items.get(index);
            composer.startReplaceableGroup(-1362500049);
            AutotestScreenKt.CaseResultItem(result, composer, 0);
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, 6.0f), composer, 0);
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
