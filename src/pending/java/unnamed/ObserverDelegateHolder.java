/*
 * Adapts a Kotlin Function1 to a LiveData Observer: onChanged passes each value to the delegate.
 * It also exposes the delegate as a FunctionAdapter, so equals and hashCode can work from the
 * function. A later removeObserver call can then match a different holder that wraps the same
 * function. kind only changes how the delegate is cast and compared.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;

public final class ObserverDelegateHolder implements Observer, FunctionAdapter {
    /**
     * Kinds 0 and 1 behave the same. Any other value requires the delegate to be a ProxyFunction,
     * otherwise the casts below throw ClassCastException.
     */
    public final int kind;
    public final Function1 delegate;


    public ObserverDelegateHolder(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        int i = this.kind;
        final Function1 delgate2 = this.delegate;
        boolean result = false;
        // Only objects that are both Observer and FunctionAdapter can be equal. Kinds
        // 0 and 1 compare delegates with equals. Other kinds compare by reference, so two holders
        // around the same ProxyFunction are equal, but two distinct equal proxies are not.
        switch (i) {
            case 0:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    result = ((Function) delgate2).equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 1:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    result = ((Function) delgate2).equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            default:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    result = (ProxyFunction) delgate2 == ((FunctionAdapter) other).getFunctionDelegate();
                }
                break;
        }
        return result;
    }

    @Override
    public final Function getFunctionDelegate() {
        int i = this.kind;
        final Function1 delgate2 = this.delegate;
        switch (i) {
            case 0:
                return (Function) delgate2;
            case 1:
                return (Function) delgate2;
            default:
                return (ProxyFunction) delgate2;
        }
    }

    @Override
    public final int hashCode() {
        int i = this.kind;
        final Function1 delgate2 = this.delegate;
        switch (i) {
            case 0:
                return ((Function) delgate2).hashCode();
            case 1:
                return ((Function) delgate2).hashCode();
            default:
                return ((ProxyFunction) delgate2).hashCode();
        }
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.kind;
        final Function1 delgate2 = this.delegate;
        switch (i) {
            case 0:
                delgate2.invoke(t);
                break;
            case 1:
                delgate2.invoke(t);
                break;
            default:
                ((ProxyFunction) delgate2).invoke(t);
                break;
        }
    }
}
