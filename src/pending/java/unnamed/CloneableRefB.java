/*
 * A second wrapper around a RootContainer with the same behavior: getRoot returns the inherited
 * root and clone delegates to duplicate.
 */
package unnamed;

public final class CloneableRefB extends AbstractWrapper implements HasRootContainer {
    @Override
    public final RootContainer getRoot() {
        return this.root;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableRefB(RootContainer rootContainer) {
        super(rootContainer);
    }
}
