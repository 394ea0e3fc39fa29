/*
 * Message type with an int version, a byte-sequence keyValue and a KeyParams params, built on
 * RootContainer. One DEFAULT_INSTANCE is registered when the class loads. dynamicMethod answers
 * the framework's requests for field layout, new instances, builders, the default instance and a
 * lazily created parser. Bit 0 of bitField0_ records that params was set, and getParams returns
 * the KeyParams default while the field is null.
 */
package unnamed;

public final class VersionedKeyValue extends RootContainer {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Only bit 0 (value 1) is set in this class, by setParams.
     */
    private int bitField0_;
    private int version_;
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    /**
     * Starts as ByteSequence.EMPTY, not null.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;
    private KeyParams params_;

    static {
        RootContainer.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteSequence byteSequence, ExtensionSet extensionSet) {
        return (VersionedKeyValue) RootContainer.parseMessage(DEFAULT_INSTANCE, byteSequence, extensionSet);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParser();
    }

    /**
     * Unlike setParams, this leaves bitField0_ unchanged.
     */
    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ArrayByteSequence keyValue) {
        versionedKeyValue.keyValue_ = keyValue;
    }

    public static void setParams(VersionedKeyValue versionedKeyValue, KeyParams keyParams) {
        versionedKeyValue.params_ = keyParams;
        versionedKeyValue.bitField0_ |= 1;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int i10) {
        // Kinds map to results as follows: 0 gives byte 1, 2 the field layout, 3 a new empty
        // message, 4 a builder, 5 the default instance and 6 the parser. Kind 1 or any other value
        // reaches throw null, which throws NullPointerException.
        int kind = ModeArrayProvider.methodIndex(i10);
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind == 6) {
                                MessageParser parser = PARSER;
                                // Double-checked locking on the volatile PARSER creates at most
                                // one DefaultParser, even with concurrent callers.
                                if (parser == null) {
                                    synchronized (VersionedKeyValue.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new DefaultParser();
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
                }
                return new VersionedKeyValue();
            }
            // Field names in the order the layout reads them: the presence bits first, then the
            // three fields.
            Object[] objArr = {"bitField0_", "version_", "keyValue_", "params_"};
            VersionedKeyValue versionedKeyValue = DEFAULT_INSTANCE;
            return new FieldLayoutInfo(versionedKeyValue, "", objArr);
        }
        return (byte) 1;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final KeyParams getParams() {
        KeyParams keyParams = this.params_;
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }
}
