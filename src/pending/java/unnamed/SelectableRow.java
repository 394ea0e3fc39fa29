package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import com.midelor.autotest.ui.compose.ComposeCalls;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composes content inside a row that forms one selectable target; the selection modifier sits
 * before fillMaxWidth in the chain.
 */
public final class SelectableRow extends Lambda implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    public final boolean selected;
    public final Function0 role;
    public final ComposableLambda content;

    public SelectableRow(Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, boolean selected, Function0 role,
                         ComposableLambda content) {
        super(2);
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.selected = selected;
        this.role = role;
        this.content = content;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        Composer composer = (Composer) value1;
        // The body is skipped through skipToGroupEnd() only when the low two bits of the flags
        // equal 2 and getSkipping() is true.
        if ((((Number) value2).intValue() & 3) != 2 || !composer.getSkipping()) {

            // Role.Tab (4); the selectable's indication argument is not in the call (a constant), null here.
            Modifier selectableModifier = ComposeCalls.selectableTab(this.modifier, this.enabled, this.interactionSource, this.selected, this.role);
            Modifier rowModifier = selectableModifier.then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f));

            // ck1.p and n60.d_3 are an alignment and an arrangement given explicitly (flags 54);
            // which ones cannot be read from here.
            Alignment.Vertical alignment = ck1.p;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(n60.d_3, alignment, composer, 54);

            int compositeKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap scopeProvider = composer.getCurrentCompositionLocalMap();
            Modifier modifierLocalValue = ComposedModifierKt.materializeModifier(composer, rowModifier);

            ComposeUiNode.Companion.getClass();
            Function0 constructorInterface = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();

            // When inserting the node is built through the constructor; otherwise useNode() is called.
            if (composer.getInserting()) {
                composer.createNode(constructorInterface);
            } else {
                composer.useNode();
            }

            ComposeCalls.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeCalls.set(composer, scopeProvider, ComposeUiNode.Companion.getSetResolvedCompositionLocals());

            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written on insert or when the remembered value differs from it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                composer.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
            }

            ComposeCalls.set(composer, modifierLocalValue, ComposeUiNode.Companion.getSetModifier());

            Integer integer = 6;
            this.content.invoke(RowScopeInstance.INSTANCE, composer, integer);
            composer.endNode();
        }
        else
            composer.skipToGroupEnd();

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
