/*
 * Wraps a root container, reports that container as its root, and clones itself through the
 * inherited copy().
 */
package unnamed;

public final class CloneableNode extends AbstractWrapper implements HasRootContainer {
    @Override
    public final RootContainer getRoot() {
        return this.root;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableNode(RootContainer rootYamlContainer) {
        super(rootYamlContainer);
    }
}
