/*
 * A Collector that stores each emitted value in its ValueHolder and then throws
 * CollectAbortedException carrying itself, which ends collection after one value; both kinds
 * behave the same way.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ValueCollector implements Collector {
    public final int kind;
    public final ValueHolder target;

    public ValueCollector(ValueHolder holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    @Override
    public final Object emit(Object value, Continuation arg2) {
        switch (kind) {
            case 0:
                target.value = value;
                throw new CollectAbortedException(this);
            default:
                target.value = value;
                throw new CollectAbortedException(this);
        }
    }
}
