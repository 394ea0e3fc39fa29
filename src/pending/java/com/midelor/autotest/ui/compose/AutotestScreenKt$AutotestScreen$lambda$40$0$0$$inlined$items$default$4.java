package com.midelor.autotest.ui.compose;

import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

import com.midelor.autotest.ui.model.CustomSuite;

import java.util.List;

import unnamed.ActivityHelper2;
import unnamed.Arrangements;
import unnamed.ButtonDefaults;
import unnamed.ButtonInsets;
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
import unnamed.ThemeLocals;
import unnamed.UiNode;
import unnamed.ValueKind;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/**
 * Row for one suite: the name at 14sp, then a text button that writes the suite's name into
 * selectedState.
 */
public final class AutotestScreenKt$AutotestScreen$lambda$40$0$0$$inlined$items$default$4 extends Lambda implements Function4 {
    public final List items;
    public final MutableState selectedState;

    public AutotestScreenKt$AutotestScreen$lambda$40$0$0$$inlined$items$default$4(List list, MutableState selectedState) {
        super(4);
        this.items = list;
        this.selectedState = selectedState;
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
        // Skips only when scope and index report unchanged and the composer allows skipping.
        if ((((changed & 48) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CustomSuite customSuite = (CustomSuite) items.get(index);
            composer.startReplaceableGroup(-1996675624);
            Modifier rowModifier = b.g(c.a, 0.0f, 6.0f, 1);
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
            NodeUpdater.set(composer, NodeKeys.setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composer, NodeKeys.setLocals, locals);
            NodeCallback setKeyHash = NodeKeys.setKeyHash;
            if (composer.getInserting() || !ErrorReporter.matches(composer.rememberedValue(), keyHash)) {
                LayoutSupport.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, NodeKeys.setModifier, materialized);
            String name = customSuite.name;
            long fontSize = TextUnits.sp(14);
            // Only the name takes the weighted modifier; the button does not.
            ComposeHelpers.text(name, LayoutSupport.weighted(), 0L, fontSize, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131060);
            // Only the suite instance is checked. selectedState is the same object for every row
            // built by this lambda.
            boolean suiteChanged = composer.changedInstance(customSuite);
            Object remembered = composer.rememberedValue();
            if (suiteChanged || remembered == CompositionMarkers.empty) {
                remembered = new AutotestScreenKt$AutotestScreen$17$1$1$1$1$1$1(customSuite, selectedState);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            ButtonInsets insets = ButtonDefaults.insets;
            ActivityHelper2.textButton(onClick, null, false, null, ButtonDefaults.colors(((ColorPalette) composer.consume(ThemeLocals.colors)).accent, composer), null, null, ComposableSingletons$AutotestScreenKt.v, composer, 805306368, 494);
            // Closes the row node and then the replace group, mirroring the opening order.
            composer.endNode();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
