/*
 * Draws one suite row inside a lazy list: a full-width row holding the suite name and a text
 * button whose click handler is built from the suite and selectedState. A row is skipped when its
 * scope and index are unchanged. Otherwise the row node is created or reused, its measure policy,
 * locals, key hash and modifier are set, and its two children are emitted. The click handler is
 * remembered per row, so it is rebuilt only when the suite instance changes.
 */
package com.midelor.autotest.ui.compose;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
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

import unnamed.AdHelpers;
import unnamed.ButtonDefaults;
import unnamed.ThemeColors;
import unnamed.ComposeHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Row for one suite: the name at 14sp, then a text button that writes the suite's name into
 * selectedState.
 */
public final class AutotestScreenKt$SuiteNameButtonItemsContent extends Lambda implements Function4 {
    public final List items;
    /**
     * Shared by every row this lambda draws, and each click handler receives this same state.
     */
    public final MutableState selectedState;

    public AutotestScreenKt$SuiteNameButtonItemsContent(List list, MutableState selectedState) {
        // Arity 4 matches the scope, index, composer and change-flag parameters of invoke.
        super(4);
        this.items = list;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Scope and index are compared only when the caller left bits 6 and 48 clear.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips only when scope and index report unchanged and the composer allows skipping.
        if ((((changed & 48) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // items.get throws IndexOutOfBoundsException when the index is outside the list.
            CustomSuite customSuite = (CustomSuite) items.get(index);
            composer.startReplaceableGroup(-1996675624);
            // Fills the full width, then applies padding of 0.0f and 6.0f through
            // ComposeCalls.padding.
            Modifier rowModifier = ComposeCalls.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 6.0f);
            // Children are laid out with a space-between arrangement and centred vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            // These three values are captured before the node opens and are applied to it just
            // after.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startNode();
            // A new node is created only while the composer is inserting; on later passes the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeCalls.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node on insert or when it differs from the remembered
            // one, so an unchanged hash is not applied again.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            ComposeCalls.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            String name = customSuite.name;
            long fontSize = TextUnitKt.getSp(14);
            // Only the name takes the weighted modifier; the button does not.
            ComposeHelpers.text(name, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 0L, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131060);
            // Only the suite instance is checked. selectedState is the same object for every row
            // built by this lambda.
            boolean suiteChanged = composer.changedInstance(customSuite);
            Object remembered = composer.rememberedValue();
            // Empty means nothing has been remembered at this slot yet, so the first composition
            // always builds a handler.
            if (suiteChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new AutotestScreenKt$SuiteNameButtonClick(customSuite, selectedState);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            PaddingValues insets = ButtonDefaults.insets;
            // The button colours come from the accent of the theme colours in LOCAL_COLORS, and
            // its content is the shared singleton v.
            AdHelpers.textButton(onClick, null, false, null, ButtonDefaults.colors(((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS)).accent, composer), null, null, ComposableSingletons$AutotestScreenKt.v, composer, 805306368, 494);
            // Closes the row node and then the replace group, mirroring the opening order.
            composer.endNode();
            composer.endReplaceableGroup();
        }
        // Returns Unit whether the row was skipped or drawn.
        return Unit.INSTANCE;
    }
}
