/*
 * Defines a protobuf-lite message with an int version and a ByteString key value. It is registered
 * with the runtime through one shared default instance. Parsing, builders and the message layout
 * are all served by dynamicMethod, which the runtime calls with a request kind and which answers
 * from DEFAULT_INSTANCE.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * Copy of Tink's generated message com.google.crypto.tink.proto.XChaCha20Poly1305Key
 * (version = 1, key_value = 3) on Tink's shaded protobuf-lite runtime.
 */

public final class XChaCha20Poly1305Key extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Volatile so the lazily built parser is seen fully built by other threads in the
     * double-checked lock below.
     */
    private static volatile Parser PARSER;
    private static final XChaCha20Poly1305Key DEFAULT_INSTANCE = new XChaCha20Poly1305Key();
    private int version_ = 0;
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        // Lets the runtime look up the default instance by class. This runs after DEFAULT_INSTANCE
        // is assigned, because that field is declared earlier.
        registerDefaultInstance(XChaCha20Poly1305Key.class, DEFAULT_INSTANCE);
    }

    public static XChaCha20Poly1305Key parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Parses a fresh message from the bytes, using the default instance for the field layout.
        return (XChaCha20Poly1305Key) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Writes the field directly on the given message, with no builder and no copy.
     */
    public static void setKeyValue(XChaCha20Poly1305Key message, ByteString keyValue) {
        message.keyValue_ = keyValue;
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return (GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers the runtime's per-kind requests for this message type
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The ordinal picks the runtime's request kind, in MethodToInvoke order.
        switch (method.ordinal()) {
            case 0:
                // Reports the message as initialized, since it has no required fields.
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // Lists the two fields in order, so the runtime maps them onto version_ and
                // keyValue_.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                // A new empty message for the runtime to fill, for example while parsing.
                return new XChaCha20Poly1305Key();
            case 4:
                return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE) {
                };
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The first caller that finds no parser builds it inside the class lock. A thread
                // that was waiting sees it on the second read and returns it.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (XChaCha20Poly1305Key.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser newParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = newParser;
                            return newParser;
                        }
                    }
                }
                return parser;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
