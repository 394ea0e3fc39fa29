/*
 * Exposes the wrapped RootContainer through HasRootContainer, and clone returns the result of the
 * inherited copy().
 */
package unnamed;

public final class RootBindingWrapper extends AbstractWrapper implements HasRootContainer {

    @Override
    public final RootContainer getRoot() {
        return root;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public RootBindingWrapper(RootContainer root) {
        super(root);
    }
}
