/*
 * Wraps an ActionHandler as a ChangeListener so it can observe LiveData, forwarding each onChanged
 * value to the handler and tying equality and hashing to it.
 */
package com.calvofen.launcher.theme;

import unnamed.ActionHandler;
import unnamed.ChangeListener;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

final class RoseIconpackObserver implements ChangeListener, FunctionAdapter {
    private final ActionHandler function;

    public RoseIconpackObserver(ActionHandler function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (other instanceof ChangeListener && other instanceof FunctionAdapter) {
            Function otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
            // Compares references, so two wrappers are equal only when they hold the same handler
            // instance; hashCode uses that handler's hash, which equal wrappers share.
            result = function == otherFunction;
        }
        return result;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
