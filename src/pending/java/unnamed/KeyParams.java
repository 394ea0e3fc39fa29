/*
 * Message type with two int fields, keySize (field number 2) and version (field number 3). At
 * class load one default instance is created and registered with RootContainer. parseFrom and
 * newBuilder both start from that instance. dynamicMethod answers the base class's requests by
 * index, returning a schema, a new instance, a builder, the default instance or a lazily made
 * shared parser.
 */
package unnamed;

public final class KeyParams extends RootContainer {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static final KeyParams DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    static {
        KeyParams keyParams = new KeyParams();
        DEFAULT_INSTANCE = keyParams;
        RootContainer.registerDefaultInstance(KeyParams.class, keyParams);
    }

    /**
     * Writes the field directly with no range check. Only keySize has a setter in this class.
     */
    public static void setKeySize(KeyParams keyParams, int value) {
        keyParams.keySize_ = value;
    }

    public static KeyParams parseFrom(ByteSequence request, ExtensionLookup callback) {
        return (KeyParams) RootContainer.parseMessage(DEFAULT_INSTANCE, request, callback);
    }

    public static KeyParamsBuilder newBuilder() {
        return (KeyParamsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int value) {
        switch (ModeArrayProvider.toMethodIndex(value)) {
            case 0:
                return (byte) 1;
            case 2:
                // The schema names the backing fields in order, keySize_ then version_.
                return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new KeyParams();
            case 4:
                return new KeyParamsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy init: the volatile read skips the lock once a parser exists.
                // The second read under the class lock makes sure only one parser is created.
                MessageParser parser = PARSER;
                if (parser != null) {
                    return parser;
                }

                synchronized (KeyParams.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new InstanceBasedParser();
                        PARSER = parser;
                    }

                    return parser;
                }

            // Index 1 and any unlisted index throw a NullPointerException.
            case 1:
                throw null;
            default:
                throw null;
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
