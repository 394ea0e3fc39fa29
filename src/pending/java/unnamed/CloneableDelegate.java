/*
 * Wrapper around a root container that returns that root as its source and implements clone by
 * delegating to copy().
 */
package unnamed;

public final class CloneableDelegate extends AbstractWrapper implements HasRootContainer {
    @Override // unnamed.HasRootContainer
    public final RootContainer getSource() {
        return this.root;
    }

    public CloneableDelegate(RootContainer root) {
        super(root);
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
