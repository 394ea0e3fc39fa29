/*
 * Wraps a RootContainer, cloning through the inherited duplicate and returning the inherited root
 * as its descriptor.
 */
package unnamed;

public final class DescriptorHolder extends AbstractWrapper implements HasRootContainer {
    public DescriptorHolder(RootContainer rootContainer) {
        super(rootContainer);
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    @Override
    public final RootContainer getDescriptor() {
        return this.root;
    }
}
