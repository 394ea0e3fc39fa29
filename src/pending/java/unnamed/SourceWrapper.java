/*
 * Wraps a RootContainer passed to the base class; getSource returns the inherited source field,
 * and clone returns copy().
 */
package unnamed;

public final class SourceWrapper extends AbstractWrapper implements HasRootContainer {
    @Override
    public final RootContainer getSource() {
        return source;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public SourceWrapper(final RootContainer source) {
        super(source);
    }
}
