/*
 * Wraps a RootContainer through AbstractWrapper. getMessage returns the wrapped message, and clone
 * returns the result of copyBuilder.
 */
package unnamed;

public final class MessageWrapper extends AbstractWrapper implements HasRootContainer {
    @Override
    public final RootContainer getMessage() {
        return message;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public MessageWrapper(RootContainer rootContainer) {
        super(rootContainer);
    }
}
