/*
 * Delegates schema creation to the first factory in an array that supports the requested message
 * type.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {
    /**
     * Must be assigned before use; order sets priority, because the first supporting factory wins.
     */
    public MessageFactory[] factories;

    @Override // unnamed.MessageFactory
    public final MessageSchema create(Class type) {
        MessageFactory[] factoryArr = this.factories;
        for (MessageFactory messageFactory : factoryArr) {
            if (messageFactory.supports(type)) {
                return messageFactory.create(type);
            }
        }
        // With no match, the type is reported as unsupported (protobuf's CompositeMessageInfoFactory).
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(type.getName()));
    }

    @Override // unnamed.MessageFactory
    public final boolean supports(Class type) {
        // An empty array yields false, matching create, which throws for the same type.
        MessageFactory[] factoryArr = this.factories;
        for (MessageFactory messageFactory : factoryArr) {
            if (messageFactory.supports(type)) {
                return true;
            }
        }
        return false;
    }
}
