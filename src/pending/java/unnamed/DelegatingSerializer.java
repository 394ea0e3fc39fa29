/*
 * Serializes Kotlin's Unit by forwarding reading, writing and the descriptor to a single
 * ObjectSerializer. Reading discards whatever the delegate returns and yields Unit.INSTANCE.
 * INSTANCE is a shared singleton.
 */
package unnamed;

import kotlin.Unit;

public final class DelegatingSerializer implements ValueSerializer {
    public final ObjectSerializer delegate = new ObjectSerializer();

    public static final DelegatingSerializer INSTANCE = new DelegatingSerializer();

    @Override // unnamed.ValueSerializer
    public final Object b(ValueReader reader) {
        this.delegate.b(reader);
        return Unit.INSTANCE;
    }

    @Override // unnamed.ValueSerializer
    public final void a(ValueWriter writer, Object value) {
        ObjectSerializer serializer = this.delegate;
        // A non-Unit value fails here with ClassCastException, and getClass() throws
        // NullPointerException for null, so the delegate only ever receives a real Unit.
        Unit unit = (Unit) value;
        unit.getClass();
        serializer.a(writer, unit);
    }

    @Override // unnamed.ValueSerializer
    public final SerialDescriptor c() {
        return this.delegate.c();
    }
}
