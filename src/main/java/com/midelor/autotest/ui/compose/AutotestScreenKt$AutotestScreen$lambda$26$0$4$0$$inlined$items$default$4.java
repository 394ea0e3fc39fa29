package com.midelor.autotest.ui.compose;

import androidx.compose.foundation.layout.c;

import com.midelor.autotest.ui.model.FormattedCaseResult;

import java.util.List;

import unnamed.ComposerContext;
import unnamed.EmptyModifier;
import unnamed.Function4;
import unnamed.ItemScope;
import unnamed.LambdaBase;
import unnamed.Spacers;
import unnamed.UnitValue;

/**
 * Item content for the result list: one CaseResultItem per entry with a 6.0 spacer after it.
 */
public final class AutotestScreenKt$AutotestScreen$lambda$26$0$4$0$$inlined$items$default$4 extends LambdaBase implements Function4 {
    public final List items;

    public AutotestScreenKt$AutotestScreen$lambda$26$0$4$0$$inlined$items$default$4(List list) {
        super(4);
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope scope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        ComposerContext composer = (ComposerContext) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Scope and index are compared only when the caller left their flag bits, 6 and 48, clear.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((((changed & 48) == 0 ? dirty | (composer.changedInt(index) ? 32 : 16) : dirty) & 147) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FormattedCaseResult result = (FormattedCaseResult) items.get(index);
            composer.startReplaceGroup(-1362500049);
            AutotestScreenKt.CaseResultItem(result, composer, 0);
            Spacers.spacer(composer, c.b(EmptyModifier.instance, 6.0f));
            composer.end(false);
        }
        return UnitValue.instance;
    }
}
