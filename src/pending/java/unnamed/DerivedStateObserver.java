/*
 * Invoked for each object read while a derived calculation runs. Reading the calculation itself
 * fails immediately; a read of a TrackedState is recorded in the invalidation table under the
 * smallest observer level seen so far, where the level is recordScope.value minus $dirty. Other
 * objects are ignored.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DerivedStateObserver extends Lambda implements UnaryFunction {
    public final int $dirty;
    public final LazyValue $calculation;
    public final IntHolder $recordScope;
    public final ObjectIntTable $invalidation;

    public DerivedStateObserver(LazyValue lazyValue, IntHolder recordScope, ObjectIntTable invalidation, int i) {
        super(1);
        this.$calculation = lazyValue;
        this.$recordScope = recordScope;
        this.$invalidation = invalidation;
        this.$dirty = i;
    }

    @Override
    public final Object invoke(Object it) {
        if (it == this.$calculation) {
            StateCheck.fail("A derived state calculation cannot read itself");
            return null;
        }
        if (it instanceof TrackedState) {
            int observer = this.$recordScope.value - this.$dirty;
            ObjectIntTable observations = this.$invalidation;
            int index = observations.findIndex(it);
            // A missing entry counts as Integer.MAX_VALUE, so the first read always stores the new
            // level; e.g. stored 2 and new 5 keeps 2, stored 7 and new 3 stores 3.
            int oldObserver = index >= 0 ? observations.values[index] : Integer.MAX_VALUE;
            int minimumObserver = Math.min(observer, oldObserver);
            observations.put(minimumObserver, it);
        }
        return VoidResult.INSTANCE;
    }
}
