package com.calvofen.launcher.theme;

import unnamed.ChangeListener;
import unnamed.DelegateFunction;
import unnamed.DelegateProvider;
import unnamed.Function1;

/**
 * Wraps a function as a LiveData-style observer.
 */
final class GeometryFragment$sam$androidx_lifecycle_Observer$0 implements ChangeListener, DelegateProvider {
    private final Function1 function;

    public GeometryFragment$sam$androidx_lifecycle_Observer$0(Function1 function) {
        this.function = function;
    }

    /**
     * Equality and hash code come from the wrapped function, so two wrappers around the same
     * function match when an observer is looked up or removed. The function must be a
     * DelegateFunction, or these casts throw.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof ChangeListener && other instanceof DelegateProvider) {
            return ((DelegateFunction) this.function).
                    equals(((DelegateProvider) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final DelegateFunction getFunctionDelegate() {
        return (DelegateFunction) this.function;
    }

    @Override
    public final int hashCode() {
        return ((DelegateFunction) this.function).hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }
}
