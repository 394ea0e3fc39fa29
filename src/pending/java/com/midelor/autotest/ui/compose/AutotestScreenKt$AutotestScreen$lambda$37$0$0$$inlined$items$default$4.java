package com.midelor.autotest.ui.compose;

import androidx.compose.foundation.d;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

import com.midelor.autotest.ui.model.CustomSuite;

import java.util.List;

import unnamed.Arrangements;
import unnamed.ColorPalette;
import unnamed.ComposeHelpers;
import unnamed.CompositionMarkers;
import unnamed.ErrorReporter;
import unnamed.IconUtils;
import unnamed.ItemScope;
import unnamed.LayoutSupport;
import androidx.compose.runtime.CompositionLocalMap;
import unnamed.NodeCallback;
import unnamed.NodeFactory;
import unnamed.NodeKeys;
import unnamed.NodeUpdater;
import unnamed.RowMeasurePolicy;
import unnamed.RowPolicies;
import unnamed.TextUnits;
import unnamed.TextWeight;
import unnamed.ThemeLocals;
import unnamed.UiNode;
import unnamed.ValueKind;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Clickable row for one custom suite. It shows the name in strong weight at 15sp and "N cases" in
 * the secondary text colour at 12sp, spaced apart.
 */
public final class AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$4 extends Lambda implements Function4 {
    public final List items;
    public final Function1 onSelect;
    public final MutableState dialogState;

    public AutotestScreenKt$AutotestScreen$lambda$37$0$0$$inlined$items$default$4(List list, Function1 onSelect, MutableState dialogState) {
        super(4);
        this.items = list;
        this.onSelect = onSelect;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope scope = (ItemScope) obj;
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
        if ((((changed & 48) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CustomSuite customSuite = (CustomSuite) items.get(index);
            composer.startReplaceableGroup(1650063502);
            FillElement fillWidth = c.a;
            Function1 onSelect = this.onSelect;
            // The click handler is rebuilt when onSelect or the suite instance changes.
            // dialogState is not part of this check.
            boolean callbackChanged = composer.changed(onSelect) | composer.changedInstance(customSuite);
            Object remembered = composer.rememberedValue();
            if (callbackChanged || remembered == CompositionMarkers.empty) {
                remembered = new AutotestScreenKt$AutotestScreen$14$1$1$1$1$1(onSelect, customSuite, dialogState);
                composer.updateRememberedValue(remembered);
            }
            Modifier rowModifier = b.f(d.b(fillWidth, false, null, (Function0) remembered, 7), 4.0f, 10.0f);
            RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.spaceBetween, ValueKind.rowCenter, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = IconUtils.materialize(composer, rowModifier);
            UiNode.companion.getClass();
            NodeFactory factory = NodeKeys.factory;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Measure policy, locals, key hash and modifier are applied in the same order as every
            // other node on this screen.
            NodeUpdater.set(composer, NodeKeys.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composer, NodeKeys.setLocals, locals);
            NodeCallback setKeyHash = NodeKeys.setKeyHash;
            if (composer.getInserting() || !ErrorReporter.matches(composer.rememberedValue(), keyHash)) {
                LayoutSupport.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeKeys.setModifier, materialized);
            String name = customSuite.name;
            TextWeight weight = TextWeight.strong;
            ComposeHelpers.text(name, null, 0L, TextUnits.sp(15), weight, null, 0L, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
            // No singular form: a one-case suite shows "1 cases", an empty one "0 cases".
            String caseCount = customSuite.cases.size() + " cases";
            long fontSize = TextUnits.sp(12);
            ComposeHelpers.text(caseCount, null, ((ColorPalette) composer.consume(ThemeLocals.colors)).secondaryText, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
            // end(true) closes the row node, then end(false) closes the replace group. They must
            // stay in this order.
            composer.endNode();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
