/*
 * Acts as a single modifier element around an ElementData: chaining is delegated to
 * NumberUtils.combine, while all and foldIn treat this element as a one-item chain.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpressionWrapper implements ModifierElement {
    public final ElementData delegate;

    public ExpressionWrapper(ElementData delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ModifierState then(ModifierState other) {
        return NumberUtils.combine(this, other);
    }

    @Override
    public final boolean all(Function1 predicate) {
        // The predicate's result is unboxed, so a null return throws NullPointerException.
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
