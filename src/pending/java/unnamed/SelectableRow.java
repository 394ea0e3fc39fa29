package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composes content inside a row that forms one selectable target; the selection modifier sits
 * before layout.c.a in the chain.
 */
public final class SelectableRow extends Lambda implements Function2 {

    public final Modifier modifier;
    public final boolean enabled;
    public final gh2 interactionSource;
    public final boolean selected;
    public final Function0 role;
    public final rr0 content;

    public SelectableRow(Modifier modifier, boolean enabled, gh2 interactionSource, boolean selected, Function0 role,
                         rr0 content) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.selected = selected;
        this.role = role;
        this.content = content;

        super(2);
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        Composer composer = (Composer) value1;
        // The body is skipped through L() only when the low two bits of the flags equal 2 and x()
        // is true.
        if ((((Number) value2).intValue() & 3) != 2 || !composer.x()) {

            lj4 selectionRole = new lj4(4);
            Modifier selectableModifier = androidx.compose.foundation.selection.b.a(this.modifier, this.enabled, this.interactionSource, this.selected, selectionRole, this.role);
            Modifier rowModifier = selectableModifier.f(androidx.compose.foundation.layout.c.a);

            r00 alignment = ck1.p;
            op0 measurePolicy = mp0.a(n60.d_3, alignment, composer, 54);

            int compositeKeyHash = composer.P;
            ly3 scopeProvider = composer.m();
            Modifier modifierLocalValue = zc.Y(composer, rowModifier);

            ns0.zo.getClass();
            jf constructorInterface = ms0.b;
            composer.T();

            // When O is set the node is built through ms0.b; otherwise c0() is called.
            if (composer.O) {
                composer.l(constructorInterface);
            } else {
                composer.c0();
            }

            cw4.r(composer, ms0.e, measurePolicy);
            cw4.r(composer, ms0.d, scopeProvider);

            sr0 setKeyHash = ms0.f;
            // The key hash is written on insert or when G() differs from it.
            if (composer.O || !Intrinsics.areEqual(composer.G(), compositeKeyHash))
                e02.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash);

            cw4.r(composer, ms0.c, modifierLocalValue);

            Integer integer = 6;
            this.content.invoke(pp0.a, composer, integer);
            composer.p(true);
        }
        else
            composer.L();

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
