package com.calvofen.launcher.theme;

import unnamed.ChangeListener;
import unnamed.DelegateFunction;
import unnamed.DelegateProvider;
import unnamed.Function1;

/**
 * Like RoseIconpackObserver, except that the handler must also be a DelegateFunction, otherwise
 * the casts below throw ClassCastException.
 */
final class RoseThemeObserver implements ChangeListener, DelegateProvider {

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
        if (other instanceof ChangeListener && other instanceof DelegateProvider) {
            DelegateFunction otherFunction = (((DelegateProvider) other).getFunctionDelegate());
            // This uses equals rather than identity, so matching depends on how the delegate
            // defines equality.
            result = ((DelegateFunction) this.function).equals(otherFunction);
        }
        return result;
    }

    @Override
    public DelegateFunction getFunctionDelegate() {
        return (DelegateFunction) function;

    }

    @Override
    public int hashCode() {
        return ((DelegateFunction) function).hashCode();
    }
}
