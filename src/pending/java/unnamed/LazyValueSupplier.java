/*
 * A deferred supplier that reads a lazy value. Kind 0 treats the value as a no-argument function
 * and returns the ItemProvider it produces. Other kinds wrap the value, as a one-argument
 * function, in a FunctionItemProvider.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class LazyValueSupplier extends Lambda implements Lambda0 {
    public final int kind;
    public final LazyValueImpl lazyValue;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ItemProvider) ((Lambda0) this.lazyValue.getValue()).invoke();
            default:
                return new FunctionItemProvider((Lambda1) this.lazyValue.getValue());
        }
    }

    public LazyValueSupplier(LazyValueImpl lazyValue, int i) {
        super(0);
        this.kind = i;
        this.lazyValue = lazyValue;
    }
}
