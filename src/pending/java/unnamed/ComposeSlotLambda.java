package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument slot lambda taking a composer and an int of flags. kind selects which body runs.
 */
public final class ComposeSlotLambda extends Lambda implements TwoArgFunction {
    public final int kind;

    public final ComposeContent content;

    public ComposeSlotLambda(ComposeContent composeContent, int kind) {
        super(2);
        this.kind = kind;
        this.content = composeContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SlotComposer composer = (SlotComposer) obj;
                ((Number) obj2).intValue();
                SlotContent.render(this.content, composer, CoroutineBuilders.keyOf(439));
                return Unit.INSTANCE;
            case 1:
                SlotComposer composer2 = (SlotComposer) obj;
                ComposeContent composeContent = this.content;
                // The body is skipped only when the low two bits equal 2 and the composer reports
                // skipping. For example, flags 6 (binary 110) have low bits 2.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ColumnMeasureRule columnMeasureRule = ColumnRules.create(ArrangementDefaults.top, ValueKind.Start, composer2, 0);
                    int i = composer2.getCompoundKeyHash();
                    LocalsMap currentCompositionLocalMap = composer2.currentCompositionLocalMap();
                    ModifierState applier = IconUtils.ensureKeyedRemember(composer2, ModifierCompanion.INSTANCE);
                    EffectConstants.DEFAULT_EFFECT.getClass();
                    NodeFactory nodeFactory = EffectType.nodeConstructor;
                    // The group opens before a node is created on insert or reused otherwise.
                    // Measure rule, locals, key and modifier are then set in that order before
                    // content runs, and endGroup(true) closes the group.
                    composer2.startReusableGroup();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    SlotUpdater.set(composer2, EffectType.slotValue, columnMeasureRule);
                    SlotUpdater.set(composer2, EffectType.slotLocals, currentCompositionLocalMap);
                    KeyUpdateBlock keyUpdateBlock = EffectType.updateBlock;
                    // The key is rewritten only on insert or when the remembered value differs
                    // from compositeKeyHash.
                    if (composer2.getInserting() || !Assertions.areEqual(composer2.getRemembered(), i)) {
                        NumberUtils.reconcileKey(i, composer2, i, keyUpdateBlock);
                    }
                    SlotUpdater.set(composer2, EffectType.slotModifier, applier);
                    composeContent.invoke(ComposeScope.INSTANCE, composer2, Integer.valueOf(6));
                    composer2.endGroup(true);
                } else {
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            case 2:
                SlotComposer composer3 = (SlotComposer) obj;
                ((Number) obj2).intValue();
                ArrangementDefaults.renderSlot(this.content, composer3, CoroutineBuilders.keyOf(7));
                return Unit.INSTANCE;
            default:
                SlotComposer composer4 = (SlotComposer) obj;
                ComposeContent composeContent2 = this.content;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    ModifierState modifier = androidx.compose.foundation.layout.b.h(NumberUtils.emptyModifier(), 0.0f, 0.0f, 0.0f, 10);
                    MeasureRule boxMeasurePolicy = AlignmentHelper.boxMeasurePolicy(ValueKind.TopStart, false);
                    int i2 = composer4.getCompoundKeyHash();
                    LocalsMap currentCompositionLocalMap2 = composer4.currentCompositionLocalMap();
                    ModifierState applier2 = IconUtils.ensureKeyedRemember(composer4, modifier);
                    EffectConstants.DEFAULT_EFFECT.getClass();
                    NodeFactory nodeFactory2 = EffectType.nodeConstructor;
                    composer4.startReusableGroup();
                    if (composer4.getInserting()) {
                        composer4.createNode(nodeFactory2);
                    } else {
                        composer4.useNode();
                    }
                    SlotUpdater.set(composer4, EffectType.slotValue, boxMeasurePolicy);
                    SlotUpdater.set(composer4, EffectType.slotLocals, currentCompositionLocalMap2);
                    KeyUpdateBlock keyUpdateBlock2 = EffectType.updateBlock;
                    if (composer4.getInserting() || !Assertions.areEqual(composer4.getRemembered(), i2)) {
                        NumberUtils.reconcileKey(i2, composer4, i2, keyUpdateBlock2);
                    }
                    SlotUpdater.set(composer4, EffectType.slotModifier, applier2);
                    // Unlike kind 1, this content receives only the composer and flags 0.
                    composeContent2.invoke(composer4, Integer.valueOf(0));
                    composer4.endGroup(true);
                } else {
                    composer4.skipCurrentGroup();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * flags is ignored.
     */
    public ComposeSlotLambda(ComposeContent composeContent, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.content = composeContent;
    }
}
