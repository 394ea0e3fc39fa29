package unnamed;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * True for a weak reference to the given listener; TimeTickUtil drops such entries before it adds
 * the listener again (kind 1) and when it removes the listener (kind 0).
 */
public final class ListenerRefMatcher implements Function1 {
    public final Object listener;
    public final int kind;

    public ListenerRefMatcher(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object ref) {
        return ((WeakReference) ref).get() == listener;
    }
}
