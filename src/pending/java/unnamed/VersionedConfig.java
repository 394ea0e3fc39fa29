/*
 * Protobuf-lite message holding an int version (field 1) and a ConfigParams params (field 2).
 * Static helpers parse, create builders and set params, while dynamicMethod lets the runtime fetch
 * the default instance, new instances, builders, schema info or the parser by mode.
 */
package unnamed;

public final class VersionedConfig extends ProtoLiteMessage {
    private static final VersionedConfig DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Bit 0 records whether params_ has been set; setParams turns it on.
     */
    private int bitField0_;
    private ConfigParams params_;
    private int version_;

    static {
        VersionedConfig versionedConfig = new VersionedConfig();
        DEFAULT_INSTANCE = versionedConfig;
        ProtoLiteMessage.registerDefaultInstance(VersionedConfig.class, versionedConfig);
    }

    public static VersionedConfig parseFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        return (VersionedConfig) ProtoLiteMessage.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    /**
     * Static and takes the target message; versionedConfig.getClass() throws NullPointerException
     * on a null message before any field is written.
     */
    public static void setParams(VersionedConfig versionedConfig, ConfigParams configParams) {
        versionedConfig.getClass();
        versionedConfig.params_ = configParams;
        // For example bitField0_ 0 becomes 1, and a second call leaves it at 1.
        versionedConfig.bitField0_ = 1 | versionedConfig.bitField0_;
    }

    public static VersionedConfigBuilder newBuilder() {
        return (VersionedConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Modes 0, 2, 3, 4, 5 and 6 each return a value, with mode 0 giving byte 1; any other mode
        // reaches throw null, which throws NullPointerException.
        int mode = ModeArrayProvider.getMode(i);
        if (mode != 0) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode != 4) {
                        if (mode != 5) {
                            if (mode == 6) {
                                // Double-checked lazy creation: the volatile PARSER is read again
                                // under the class lock, so only one ReflectionParser is installed.
                                MessageParser messageParser = PARSER;
                                if (messageParser == null) {
                                    synchronized (VersionedConfig.class) {
                                        messageParser = PARSER;
                                        if (messageParser == null) {
                                            messageParser = new ReflectionParser();
                                            PARSER = messageParser;
                                        }
                                    }
                                }
                                return messageParser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new VersionedConfigBuilder(DEFAULT_INSTANCE);
                }
                return new VersionedConfig();
            }
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "params_"});
        }
        return (byte) 1;
    }

    public final ConfigParams getParams() {
        ConfigParams configParams = this.params_;
        // An unset params_ reads as ConfigParams' default instance instead of null.
        if (configParams == null) {
            return ConfigParams.getDefaultInstance();
        }
        return configParams;
    }

    public final int getVersion() {
        return this.version_;
    }
}
