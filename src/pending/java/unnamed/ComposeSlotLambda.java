/*
 * Wraps one ComposableLambda and runs one of four bodies when invoked with a Composer and an int
 * of flags, chosen by kind. Kinds 0 and 2 pass the content to SlotContent.render or
 * ArrangementDefaults.renderSlot with fixed changed flags. Kind 1 emits a top-start column node,
 * and any other kind emits a top-start box node. Each of these two sets the node's measure policy,
 * composition locals, key hash and modifier before running the content. The node-building kinds
 * skip their body when the flags and composer allow it.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import com.midelor.autotest.ui.compose.ComposeCalls;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument slot lambda taking a composer and an int of flags. kind selects which body runs.
 */
public final class ComposeSlotLambda extends Lambda implements Function2 {
    /**
     * Only 0, 1 and 2 have cases of their own; every other value, negatives included, runs the box
     * body in default.
     */
    public final int kind;

    /**
     * Run by every branch, but called differently: kind 1 passes a ColumnScope, the composer and
     * 6, the default passes the composer and 0, and kinds 0 and 2 hand it to another renderer.
     */
    public final ComposableLambda content;

    public ComposeSlotLambda(ComposableLambda composeContent, int kind) {
        // Arity 2 matches invoke(Object, Object), the composer and the flags.
        super(2);
        this.kind = kind;
        this.content = composeContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming flags are read but dropped, so the callee gets the same flags
                // derived from 439 on every call.
                SlotContent.render(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(439));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ComposableLambda composeContent = this.content;
                // The body is skipped only when the low two bits equal 2 and the composer reports
                // skipping. For example, flags 6 (binary 110) have low bits 2.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    MeasurePolicy columnMeasureRule = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                    // Captured before the node starts; this same i is later compared with the
                    // remembered value and applied as the node's key.
                    int i = composer2.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    // Composed modifiers are resolved against this composer; the column itself
                    // adds nothing to the plain Modifier.
                    Modifier applier = ComposedModifierKt.materializeModifier(composer2, Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // The group opens before a node is created on insert or reused otherwise.
                    // Measure rule, locals, key and modifier are then set in that order before
                    // content runs, and endNode() closes the node.
                    composer2.startReusableNode();
                    // On insert a new node is built from the factory; on recomposition the node
                    // already at this position is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposeCalls.set(composer2, columnMeasureRule, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeCalls.set(composer2, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyUpdateBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key is rewritten only on insert or when the remembered value differs
                    // from compositeKeyHash.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(i))) {
                        composer2.updateRememberedValue(Integer.valueOf(i));
                        // The new hash is remembered first, so the next recomposition with the
                        // same i skips this rewrite.
                        composer2.apply(Integer.valueOf(i), keyUpdateBlock);
                    }
                    ComposeCalls.set(composer2, applier, ComposeUiNode.Companion.getSetModifier());
                    // The content runs between node start and endNode, so anything it emits
                    // becomes a child of this column.
                    composeContent.invoke(ColumnScopeInstance.INSTANCE, composer2, Integer.valueOf(6));
                    composer2.endNode();
                } else {
                    // The group's earlier output is kept unchanged.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Same as kind 0 but with the flags derived from 7.
                ArrangementDefaults.renderSlot(this.content, composer3, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ComposableLambda composeContent2 = this.content;
                // Same skip rule as kind 1: the body is skipped only when the low two bits are 2
                // and the composer is skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // Zero padding on every side (each given or defaulted side is 0 dp).
                    Modifier modifier = ComposeCalls.padding(Modifier.Companion, 0.0f, 0.0f);
                    // The box aligns its children to the top start; false keeps the incoming
                    // minimum constraints from being passed to the children.
                    MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer4, 0);
                    int i2 = composer4.getCompoundKeyHash();
                    CompositionLocalMap currentCompositionLocalMap2 = composer4.getCurrentCompositionLocalMap();
                    // Unlike kind 1, the padding modifier built above is materialized instead of
                    // the bare Modifier.
                    Modifier applier2 = ComposedModifierKt.materializeModifier(composer4, modifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    composer4.startReusableNode();
                    if (composer4.getInserting()) {
                        composer4.createNode(nodeFactory2);
                    } else {
                        composer4.useNode();
                    }
                    ComposeCalls.set(composer4, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    ComposeCalls.set(composer4, currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keyUpdateBlock2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // Same rule as kind 1: the key is rewritten only on insert or when the
                    // remembered hash differs from i2.
                    if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(i2))) {
                        composer4.updateRememberedValue(Integer.valueOf(i2));
                        composer4.apply(Integer.valueOf(i2), keyUpdateBlock2);
                    }
                    ComposeCalls.set(composer4, applier2, ComposeUiNode.Companion.getSetModifier());
                    // Unlike kind 1, this content receives only the composer and flags 0.
                    composeContent2.invoke(composer4, Integer.valueOf(0));
                    composer4.endNode();
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * flags is ignored.
     */
    public ComposeSlotLambda(ComposableLambda composeContent, int flags, int kind) {
        // The resulting object is the same as one built with the two-argument constructor with the
        // same content and kind.
        super(2);
        this.kind = kind;
        this.content = composeContent;
    }
}
