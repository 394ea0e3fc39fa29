/*
 * NamedBase built from a string that serves as its own Wrappable.
 */
package unnamed;

public final class CopyableWrapper extends NamedBase {
    public CopyableWrapper(String str) {
        super(str);
    }

    @Override
    public final Wrappable asWrappable() {
        return this;
    }
}
