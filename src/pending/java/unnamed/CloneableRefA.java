/*
 * Wraps a RootContainer, exposes it through HasRootContainer, and clones by returning whatever the
 * inherited duplicate method produces.
 */
package unnamed;

public final class CloneableRefA extends AbstractWrapper implements HasRootContainer {
    @Override
    public final RootContainer getRoot() {
        return this.root;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableRefA(RootContainer rootContainer) {
        super(rootContainer);
    }
}
