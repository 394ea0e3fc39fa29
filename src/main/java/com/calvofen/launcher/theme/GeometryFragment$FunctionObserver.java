/*
 * Adapts a Kotlin one-argument function to ChangeListener, and onChanged forwards each value to
 * that function. Equality and hash code come from the wrapped function, so two adapters around the
 * same function are equal and hash alike.
 */
package com.calvofen.launcher.theme;

import unnamed.ChangeListener;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

final class GeometryFragment$FunctionObserver implements ChangeListener, FunctionAdapter {
    private final Function1 function;

    public GeometryFragment$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Both interfaces are required, so any other object, including null, is unequal.
        if (other instanceof ChangeListener && other instanceof FunctionAdapter) {
            return ((Function) this.function).
                    equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return (Function) this.function;
    }

    @Override
    public final int hashCode() {
        return ((Function) this.function).hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }
}
