/*
 * Looks up the MessageSchema for a message class, keyed by the factory id. Id 0 accepts any
 * RootContainer subclass and takes its schema from the class's default instance; other ids accept
 * nothing. isSupported and messageInfoFor apply the same assignability test, so checking
 * isSupported first avoids the error branches.
 */
package unnamed;

public final class MessageInfoFactory implements MessageFactory {
    /**
     * The shared instance uses id 0, the only id that supports any type.
     */
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int factoryId;

    public MessageInfoFactory(int i) {
        this.factoryId = i;
    }

    @Override // unnamed.MessageFactory
    public final boolean isSupported(Class cls) {
        switch (this.factoryId) {
            case 0:
                return RootContainer.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override // unnamed.MessageFactory
    public final MessageSchema messageInfoFor(Class cls) {
        switch (this.factoryId) {
            case 0:
                {
                    boolean assignableFrom = RootContainer.class.isAssignableFrom(cls);
                    MessageSchema schema = null;
                    if (assignableFrom) {
                        try {
                            // The schema is the default instance's invokeMethod(3) result, cast to
                            // MessageSchema.
                            schema = (MessageSchema) RootContainer.defaultInstanceOf(cls.asSubclass(RootContainer.class)).invokeMethod(3);
                        } catch (Exception e) {
                            // A failed lookup is reported rather than rethrown, and null is
                            // returned.
                            FailureReports.error("Unable to get message info for ".concat(cls.getName()), e);
                        }
                    } else {
                        // If the report returns, schema stays null and null is returned.
                        ConfigurationCompat.report("Unsupported message type: ".concat(cls.getName()));
                    }
                    return schema;
                }
            default:
                // Ids other than 0 support no type, so callers must check isSupported first.
                throw new IllegalStateException("This should never be called.");
        }
    }
}
