/*
 * A named wrapper around a single request descriptor. The name goes to the base class, and entries
 * is built from the descriptor alone. boundRef is not set here and starts as null.
 */
package unnamed;

import java.util.List;

public final class NamedDescriptor extends NamedBase {
    public BoundReference boundRef;
    public final RequestDescriptor descriptor;
    public final List entries;

    public NamedDescriptor(String name, RequestDescriptor descriptor) {
        super(name);
        List entries = RectListUtils.singletonList(descriptor);
        this.descriptor = descriptor;
        this.entries = entries;
    }

    @Override
    public final Wrappable asWrappable() {
        return (Wrappable)this;
    }
}
