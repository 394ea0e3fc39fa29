/*
 * Renders one row of a lazy list of custom suites. It is invoked with the item scope, an index,
 * the composer and change flags, looks up the suite at that index, and emits a full-width
 * clickable row holding the suite name in bold and its case count in smaller secondary-colour
 * text. The click handler is remembered in a composition slot and rebuilt only when the selection
 * callback or the suite changes. It receives the callback, the suite and the dialog state. When
 * neither scope nor index changed and the composer is skipping, the whole group is skipped.
 */
package com.midelor.autotest.ui.compose;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.midelor.autotest.ui.model.CustomSuite;

import java.util.List;

import unnamed.ThemeColors;
import unnamed.ComposeHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class AutotestScreenKt$SuitePickerItemsContent extends Lambda implements Function4 {
    public final List items;
    public final Function1 onSelect;
    public final MutableState dialogState;

    public AutotestScreenKt$SuitePickerItemsContent(List list, Function1 onSelect, MutableState dialogState) {
        super(4);
        this.items = list;
        this.onSelect = onSelect;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits in mask 6 describe the scope argument. If the caller passed no information for it,
        // the composer is asked, and 4 (changed) or 2 (unchanged) is set.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 48 does the same for index, setting 32 or 16. After masking with 147, a result of
        // 146 means bits 2, 16 and 128 are set and bit 1 is clear, i.e. both scope and index are
        // reported unchanged, so the previous output can be reused.
        if ((((changed & 48) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // index must be within items, or get throws before any group is started.
            CustomSuite customSuite = (CustomSuite) items.get(index);
            composer.startReplaceableGroup(1650063502);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Function1 onSelect = this.onSelect;
            boolean callbackChanged = composer.changed(onSelect) | composer.changedInstance(customSuite);
            Object remembered = composer.rememberedValue();
            // Empty marks a slot that was never written, so the first composition always creates
            // the click handler.
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new AutotestScreenKt$SuitePickerRowClick(onSelect, customSuite, dialogState);
                composer.updateRememberedValue(remembered);
            }
            // clickable is applied before padding in the chain, so the padding lies inside the
            // clickable area.
            Modifier rowModifier = ComposeCalls.padding(ComposeCalls.clickable(fillWidth, true, (Function0) remembered), 4.0f, 10.0f);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            // On first composition a new layout node is built from the factory. On recomposition
            // the existing node is reused and only its properties are updated.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeCalls.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is cached in a slot and pushed to the node only when inserting or when
            // it differs from the cached value, avoiding a redundant apply on each recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            ComposeCalls.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            String name = customSuite.name;
            FontWeight weight = FontWeight.Companion.getBold();
            ComposeHelpers.text(name, null, 0L, TextUnitKt.getSp(15), weight, null, 0L, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
            // The count is caseIds.size(), so for example a suite with three ids shows "3 cases".
            String caseCount = customSuite.caseIds.size() + " cases";
            long fontSize = TextUnitKt.getSp(12);
            ComposeHelpers.text(caseCount, null, ((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS)).secondaryText, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
            // endNode and endReplaceableGroup close startNode and startReplaceableGroup in reverse
            // order. Both run only on the non-skipping path that opened them.
            composer.endNode();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
