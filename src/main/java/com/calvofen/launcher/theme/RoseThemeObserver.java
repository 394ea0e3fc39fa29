/*
 * Adapts a Kotlin single-argument function to the ChangeListener callback, passing each onChanged
 * value straight to that function; equality and hashing defer to the function, so two wrappers
 * around equal functions compare equal.
 */
package com.calvofen.launcher.theme;

import unnamed.ChangeListener;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

final class RoseThemeObserver implements ChangeListener, FunctionAdapter {

    private final Function1 function;

    public RoseThemeObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        // Any listener that also exposes a function delegate can match, and the result comes from
        // the delegates' own equals.
        if (other instanceof ChangeListener && other instanceof FunctionAdapter) {
            Function otherFunction = (((FunctionAdapter) other).getFunctionDelegate());
            result = ((Function) this.function).equals(otherFunction);
        }
        return result;
    }

    @Override
    public Function getFunctionDelegate() {
        return (Function) function;

    }

    @Override
    public int hashCode() {
        return ((Function) function).hashCode();
    }
}
