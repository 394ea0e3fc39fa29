/*
 * Lets a Function1 stand where a Predicate is needed; test calls the function and unboxes its
 * result.
 */
package unnamed;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin predicate function as a java.util.function.Predicate (for removeIf).
 */
public final class PredicateAdapter implements Predicate {
    /**
     * kind is stored, but test ignores it.
     */
    public final int kind;
    public final Function1 function;

    public PredicateAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    public PredicateAdapter(Function1 function) {
        this(0, function);
    }

    @Override
    public boolean test(Object value) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException.
        return (Boolean) function.invoke(value);
    }
}
